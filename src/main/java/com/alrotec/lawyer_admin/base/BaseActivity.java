/*
 * Base activity that registers each instance with ActivityCollector on creation and removes it on
 * destruction, and gives every screen a loading dialog that the user cannot dismiss. onCreate
 * registers first and then builds the dialog through setProcessDialog(), so a subclass that
 * overrides that method changes the dialog for its screen. onDestroy dismisses the dialog if it is
 * showing and clears the field before unregistering, so after destruction getProcessDialog()
 * returns null.
 */
package com.alrotec.lawyer_admin.base;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.utils.ActivityCollector;

public class BaseActivity extends AppCompatActivity {

    /**
     * Shared with subclasses, which show and dismiss it around their work; it holds null once
     * onDestroy has run.
     */
    public MaterialDialog processDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setProcessDialog();
    }

    /**
     * Builds the dialog from R.layout.dialog_loading; touching outside, cancel and the first back
     * press all leave it open, so whoever shows it must also dismiss it.
     */
    protected void setProcessDialog() {
        setProcessDialog(new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_loading, false)
                .canceledOnTouchOutside(false)
                .build());
        getProcessDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置背景全透明
        getProcessDialog().setCancelable(false);
        getProcessDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 拦截返回键，加载中不允许关闭
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    // Any other key, and repeated back events from a held key, fall through to the
                    // dialog's default handling.
                    return false; // 默认返回 false
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a showing dialog before dropping it keeps its window from outliving the
        // activity; the null check covers a subclass that cleared or never built the dialog.
        if (getProcessDialog() != null) {
            if (getProcessDialog().isShowing()) {
                getProcessDialog().dismiss();
            }
            setProcessDialog(null);
        }
        ActivityCollector.removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void setProcessDialog(MaterialDialog processDialog) {
        this.processDialog = processDialog;
    }

    public MaterialDialog getProcessDialog() {
        return processDialog;
    }

}
