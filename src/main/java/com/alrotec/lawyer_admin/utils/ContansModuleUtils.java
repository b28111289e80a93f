/*
 * Declares an empty public class with no fields or methods.
 */
package com.alrotec.lawyer_admin.utils;

public class ContansModuleUtils {
}
