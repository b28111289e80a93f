/*
 * Subclasses FileProvider unchanged, giving the app a separate provider class to register.
 */
package com.alrotec.lawyer_admin.utils;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
