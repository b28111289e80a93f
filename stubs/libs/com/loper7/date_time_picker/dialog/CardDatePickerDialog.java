// Stand-in for DateTimePicker (com.loper7.date_time_picker), which can't be had here; written from the app's calls.
package com.loper7.date_time_picker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** One wheel per display type (0 year, 1 month, 2 day, 3 hour, 4 minute, 5 second), starting at now, never past the max time. */
public class CardDatePickerDialog extends Dialog {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Calendar cal = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Builder b;

    /**
     * This is a plain Dialog placed where the theme puts it; the library's dialog is a bottom
     * sheet.
     */
    private CardDatePickerDialog(Builder b) {
        super(b.context);
        this.b = b;
        Context context = b.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(b.title);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        LinearLayout row = new LinearLayout(context);
        for (int type : b.displayTypes) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> select(type, newVal));
            wheels[type] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        Button choose = new Button(context);
        choose.setText(b.chooseText);
        // Only the choose button's text takes the theme color; the library also tints the wheels'
        // selected text with it.
        if (b.themeColor != 0) choose.setTextColor(b.themeColor);
        choose.setOnClickListener(v -> {
            dismiss();
            if (b.onChoose != null) b.onChoose.invoke(cal.getTimeInMillis());
        });
        root.addView(choose);
        setContentView(root);
        cal.setTimeInMillis(Math.min(cal.getTimeInMillis(), b.maxTime));
        refresh();
    }

    private void select(int type, int value) {
        if (type == 2) {
            cal.set(Calendar.DAY_OF_MONTH, value);
        } else {
            int day = cal.get(Calendar.DAY_OF_MONTH);
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(FIELDS[type], type == 1 ? value - 1 : value);
            cal.set(Calendar.DAY_OF_MONTH, Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        cal.setTimeInMillis(Math.min(cal.getTimeInMillis(), b.maxTime));
        refresh();
    }

    private void refresh() {
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(b.maxTime);
        for (int type = 0; type < FIELDS.length; type++) {
            NumberPicker wheel = wheels[type];
            if (wheel == null) continue;
            String label = b.labels[type];
            wheel.setMinValue(type == 0 ? 1900 : type < 3 ? 1 : 0);
            wheel.setMaxValue(type == 0 ? max.get(Calendar.YEAR) : cal.getActualMaximum(FIELDS[type]) + (type == 1 ? 1 : 0));
            wheel.setValue(cal.get(FIELDS[type]) + (type == 1 ? 1 : 0));
            wheel.setFormatter(value -> value + label);
            wheel.setWrapSelectorWheel(b.wrap);
        }
    }

    public static class Builder {
        private final Context context;
        private String title, chooseText;
        private long maxTime = Long.MAX_VALUE;
        private int[] displayTypes = {0, 1, 2, 3, 4};
        private int themeColor;
        private String[] labels = {"", "", "", "", "", ""};
        private boolean wrap;
        private Function1<? super Long, Unit> onChoose;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMaxTime(long maxTime) {
            this.maxTime = maxTime;
            return this;
        }

        /** The stand-in has no back-to-now button. */
        public Builder showBackNow(boolean show) {
            return this;
        }

        /** The stand-in has no line describing the focused date. */
        public Builder showFocusDateInfo(boolean show) {
            return this;
        }

        public Builder setDisplayType(int... types) {
            displayTypes = types;
            return this;
        }

        public Builder setThemeColor(int color) {
            themeColor = color;
            return this;
        }

        public Builder setLabelText(String year, String month, String day, String hour, String min, String second) {
            labels = new String[]{year, month, day, hour, min, second};
            return this;
        }

        public Builder setWrapSelectorWheel(boolean wrap) {
            this.wrap = wrap;
            return this;
        }

        public Builder setOnChoose(String text, Function1<? super Long, Unit> listener) {
            chooseText = text;
            onChoose = listener;
            return this;
        }

        public CardDatePickerDialog build() {
            return new CardDatePickerDialog(this);
        }
    }
}
