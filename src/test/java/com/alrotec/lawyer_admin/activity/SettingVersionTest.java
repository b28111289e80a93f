/*
 * Opens the version screen without logging in and checks its title and the version line, expected
 * as V1.0.2.
 */
package com.alrotec.lawyer_admin.activity;

import static org.junit.Assert.*;

import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.R;

import org.junit.Test;

public class SettingVersionTest extends AppTestBase {

    @Test
    public void versionIsShown() {
        SettingVersionActivity a = open(SettingVersionActivity.class);
        assertEquals("版本信息", text(a, R.id.titleTv));
        assertEquals("当前版本：V1.0.2", text(a, R.id.tv_version));
    }
}
