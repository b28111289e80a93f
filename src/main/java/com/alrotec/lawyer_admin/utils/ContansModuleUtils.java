package com.alrotec.lawyer_admin.utils;

/**
 * Declares no fields or methods.
 */
public class ContansModuleUtils {
}
