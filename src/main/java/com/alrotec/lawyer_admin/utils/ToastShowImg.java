/*
 * Shows the text briefly as a plain Android Toast from the given context.
 */
package com.alrotec.lawyer_admin.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastShowImg {
    public static void showText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
