package com.alrotec.lawyer_admin.utils;

/**
 * Process-wide login and chat state.
 */
public class GlobalVariable {
    public static boolean TOKEN_VALID;
    public static boolean USER_TALK_VALID;
    public static boolean USER_TALK_ING;
}
