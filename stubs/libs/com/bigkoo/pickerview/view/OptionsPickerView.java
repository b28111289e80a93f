// Stand-in for Android-PickerView (com.bigkoo.pickerview), which can't be had here; written from the app's calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.NumberPicker;

import com.alrotec.lawyer_admin.R;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * A bottom dialog with the caller's layout; the wheel goes into its view with id optionspicker (or its root).
 * The wheel reads the list given to setPicker again on each show, so later changes to it are shown.
 */
public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final NumberPicker wheel;
    private final OnOptionsSelectListener listener;
    private final boolean cyclic;
    private List<T> items;
    private int selected;

    public OptionsPickerView(Context context, int layoutRes, CustomListener customListener, OnOptionsSelectListener listener,
                             boolean cyclic, int option1, int textSize, boolean outSideCancelable) {
        this.listener = listener;
        this.cyclic = cyclic;
        View root = LayoutInflater.from(context).inflate(layoutRes, null);
        ViewGroup box = root.findViewById(R.id.optionspicker);
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        selected = option1;
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> selected = newVal);
        if (textSize > 0) wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.getResources().getDisplayMetrics()));
        (box != null ? box : (ViewGroup) root).addView(wheel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (customListener != null) customListener.customLayout(root);
        dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setPicker(List<T> items) {
        this.items = items;
        bind();
    }

    private void bind() {
        int n = items == null ? 0 : items.size();
        String[] names = new String[Math.max(n, 1)];
        for (int i = 0; i < n; i++) names[i] = String.valueOf(items.get(i));
        if (n == 0) names[0] = "";
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.min(selected, names.length - 1));
        wheel.setWrapSelectorWheel(cyclic);
    }

    public void show() {
        bind();
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the wheel's current position to the select listener. */
    public void returnData() {
        listener.onOptionsSelect(wheel.getValue(), 0, 0, wheel);
    }
}
