/*
 * A static registry of live activities. Every finish method walks a copy of the list, so removals
 * made while activities finish cannot disturb the loop.
 */
package com.alrotec.lawyer_admin.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities alive now (BaseActivity adds and removes itself), to finish them by class name.
 */
public class ActivityCollector {
    /**
     * An ArrayList: adding the same activity twice stores it twice, and remove drops only the
     * first occurrence.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    public static void finishOtherActivity(String className) {
        for (Activity activity : new ArrayList<>(activities)) {
            // getName() is the fully qualified class name, so passing a simple name such as
            // "HomeActivity" matches nothing, and every activity would be finished.
            if (!activity.getClass().getName().equals(className)) {
                activity.finish();
            }
        }
    }

    public static void finishOneActivity(String className) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().getName().equals(className)) {
                activity.finish();
            }
        }
    }
}
