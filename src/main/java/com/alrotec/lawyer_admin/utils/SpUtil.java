/*
 * Reads and writes app settings and the logged-in user's data in the private SharedPreferences
 * file "lawyer_admin", which is reopened from the given context on every call. All writes use
 * apply, so memory updates at once and the disk write happens in the background. getString answers
 * an empty string for absent keys.
 */
package com.alrotec.lawyer_admin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alrotec.lawyer_admin.bean.LawyerBean;

/**
 * Stored values of the app, in one SharedPreferences file.
 */
public class SpUtil {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("lawyer_admin", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    /**
     * Keeps the whole profile as JSON and its audit status; the callers store the other fields.
     */
    public static void saveUser(Context context, LawyerBean user) {
        // A null user throws at getAuditStatus before apply is reached, so nothing is written in
        // that case.
        sp(context).edit().putString(ConstantVersion3.USER_JSON, JSON.toJSONString(user))
                .putInt(ConstantVersion3.USER_Audit, user.getAuditStatus()).apply();
    }

    /**
     * Logging out removes the ten user keys in one batch, applied together, and leaves every other
     * stored setting in place.
     */
    public static void clearveUser(Context context) {
        SharedPreferences.Editor editor = sp(context).edit();
        for (String key : new String[]{ConstantVersion3.USER_UID, ConstantVersion3.USER_NICKNAME, ConstantVersion3.USER_TEL,
                ConstantVersion3.USER_LOGO, ConstantVersion3.USER_TOKEN, ConstantVersion3.USER_JSON, ConstantVersion3.USER_NAME,
                ConstantVersion3.USER_ID, ConstantVersion3.USER_auditStatus, ConstantVersion3.USER_Audit}) {
            editor.remove(key);
        }
        editor.apply();
    }
}
