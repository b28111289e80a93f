// Stand-in for CustomPopwindow (com.example.zhouwei.library), which can't be had here; written from the app's calls.
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class CustomPopWindow {
    private final PopupWindow popupWindow;
    private final Window window;
    private final float bgDarkAlpha;

    private CustomPopWindow(PopupWindowBuilder b) {
        // Width and height are passed as given, so an unset size yields a zero-size window; the
        // library falls back to wrap-content when either is 0.
        popupWindow = new PopupWindow(b.view, b.width, b.height, b.focusable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setTouchable(b.touchable);
        popupWindow.setOutsideTouchable(b.outsideTouchable);
        if (!b.outsideDismiss) popupWindow.setTouchInterceptor((v, e) -> e.getAction() == MotionEvent.ACTION_OUTSIDE);
        window = b.backgroundDark && b.context instanceof Activity ? ((Activity) b.context).getWindow() : null;
        bgDarkAlpha = b.bgDarkAlpha;
        popupWindow.setOnDismissListener(() -> dim(1f));
    }

    private void dim(float alpha) {
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void showAsDropDown(View anchor, int xOff, int yOff) {
        dim(bgDarkAlpha);
        popupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        dim(bgDarkAlpha);
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dissmiss() {
        popupWindow.dismiss();
        dim(1f);
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View view;
        private int width, height;
        private boolean focusable, touchable = true, outsideTouchable = true, outsideDismiss = true, backgroundDark;
        private float bgDarkAlpha = 0.7f;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder setTouchable(boolean touchable) {
            this.touchable = touchable;
            return this;
        }

        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean dismiss) {
            outsideDismiss = dismiss;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            outsideTouchable = touchable;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            bgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            backgroundDark = dark;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
