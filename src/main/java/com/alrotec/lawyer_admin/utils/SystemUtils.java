/*
 * Gathers small Android helpers. They hide the keyboard, start call, browser and file-picking
 * intents, switch a TextView's weight, size and color, and encode a Bitmap to PNG bytes. Each
 * helper acts at once on the objects given and keeps no state.
 */
package com.alrotec.lawyer_admin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

public class SystemUtils {
    public static void hideSoftKey(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the view, so the view must be attached to a window for the
        // keyboard to close.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Calls the number (the caller holds CALL_PHONE).
     */
    public static void doPone(Context context, String phone) {
        // ACTION_CALL dials at once, unlike ACTION_DIAL. Without CALL_PHONE, startActivity throws
        // a SecurityException.
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    public static void openBrowser(Context context, String url) {
        // If no installed app handles the parsed Uri, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens the system file chooser; the result comes with request code 5002.
     */
    public static void pickFile(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, 5002);
    }

    public static void setTextBold(TextView textView) {
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public static void setTextUnBold(TextView textView) {
        textView.setTypeface(Typeface.DEFAULT);
    }

    public static void updateTextView(TextView textView, int color, int sp) {
        textView.setTextColor(color);
        // The size is in scale-independent pixels, so a value of 16 follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so quality 100 has no effect. Recycling waits until after compression,
        // because a recycled bitmap can no longer be read.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
