/*
 * Opens the system announcements screen without a login, checks its title, and checks that the
 * back button finishes it.
 */
package com.alrotec.lawyer_admin.activity;

import static org.junit.Assert.*;

import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.R;

import org.junit.Test;

public class SystemInfomationListActivityTest extends AppTestBase {
    @Test
    public void showsTitleAndBackCloses() {
        SystemInfomationListActivity a = open(SystemInfomationListActivity.class);
        assertEquals("系统公告", text(a, R.id.titleTv));
        click(a.findViewById(R.id.ivBack));
        assertTrue(a.isFinishing());
    }
}
