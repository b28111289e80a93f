package com.alrotec.lawyer_admin.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Moves a title bar below the translucent status bar.
 */
public class StatusBarUtil {
    private static int statusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Pads the view's top by the status bar's height and, where its height is fixed, grows it by
     * as much.
     */
    public static void setPaddingSmart(Context context, View view) {
        int height = statusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += height;
            view.setLayoutParams(lp);
        }
        setPaddingSmart2(context, view);
    }

    /**
     * Pads the view's top by the status bar's height only.
     */
    public static void setPaddingSmart2(Context context, View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight(context), view.getPaddingRight(), view.getPaddingBottom());
    }
}
