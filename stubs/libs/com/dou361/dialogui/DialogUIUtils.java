// Stand-in for DialogUI (com.dou361.dialogui), which can't be had here; written from the app's calls.
package com.dou361.dialogui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;

import java.util.List;

public class DialogUIUtils {

    public static class BuildBean {
        private final Dialog dialog;

        BuildBean(Dialog dialog) {
            this.dialog = dialog;
        }

        public Dialog show() {
            dialog.show();
            return dialog;
        }
    }

    private static BuildBean build(Context context, LinearLayout content, int gravity, boolean cancelable, boolean outsideTouchable) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        dialog.getWindow().setGravity(gravity);
        return new BuildBean(dialog);
    }

    public static BuildBean showLoading(Context context, CharSequence msg, boolean isHorizontal, boolean cancelable, boolean outsideTouchable, boolean isWhiteBg) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(isHorizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(40, 40, 40, 40);
        content.setBackgroundColor(isWhiteBg ? Color.WHITE : 0xCC000000);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(isWhiteBg ? Color.BLACK : Color.WHITE);
        content.addView(text);
        return build(context, content, Gravity.CENTER, cancelable, outsideTouchable);
    }

    /** A list of the items' titles above a bottom button; a click closes the sheet and reports it. */
    public static BuildBean showSheet(Context context, List<TieBean> items, CharSequence bottomTxt, int gravity, boolean cancelable,
                                      boolean outsideTouchable, DialogUIItemListener listener) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        BuildBean bean = build(context, content, gravity, cancelable, outsideTouchable);
        for (int i = 0; i <= items.size(); i++) {
            final int position = i;
            TextView item = new TextView(context);
            item.setText(i < items.size() ? items.get(i).getTitle() : bottomTxt);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 36, 0, 36);
            item.setOnClickListener(v -> {
                bean.dialog.dismiss();
                if (position < items.size()) listener.onItemClick(item.getText(), position);
                else listener.onBottomBtnClick();
            });
            content.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        bean.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return bean;
    }

    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
