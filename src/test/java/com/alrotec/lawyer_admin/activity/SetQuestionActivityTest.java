/*
 * Checks that each tap on the consultation settings screen, reached from the home order-status
 * row, is written to the lawyer's record on the server. It also checks that earlier settings are
 * left as they were. save taps a control and then waits for the progress dialog to close, which
 * marks the server's reply as arrived.
 */
package com.alrotec.lawyer_admin.activity;

import static org.junit.Assert.*;

import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.R;

import org.junit.Test;

public class SetQuestionActivityTest extends AppTestBase {




    /** Taps a setting and waits until the screen has taken the server's answer. */
    private static void save(SetQuestionActivity set, int id) {
        click(set.findViewById(id));
        waitFor(() -> !set.getProcessDialog().isShowing());
    }

    @Test
    public void settingsAreSavedToTheServer() {
        loginAs("13800000001", "123456");
        HomeActivity home = open(HomeActivity.class);
        // The status text must appear first, so that the settings screen opens with the lawyer's
        // current state loaded.
        waitFor(() -> "接单中".equals(text(home, R.id.tv_order_status)));
        click(home.findViewById(R.id.layout_order_status));
        SetQuestionActivity set = openNext(home, SetQuestionActivity.class);
        assertEquals("咨询设置", text(set, R.id.titleTv));

        save(set, R.id.iv_notification);
        assertEquals(0, lawyer("L1001").getIntValue("isOrder"));
        assertEquals("操作成功", blankjToast());
        save(set, R.id.tv_phone_normal);
        assertEquals(0, lawyer("L1001").getIntValue("telConsult"));
        save(set, R.id.iv_quick_normal);
        assertEquals(0, lawyer("L1001").getIntValue("quickConsult"));
        // The slow online option stores 2 instead of 0, so onlineConsult takes a value different
        // from the on/off switches above.
        save(set, R.id.tv_online_slow);
        assertEquals(2, lawyer("L1001").getIntValue("onlineConsult"));
        // each save keeps the settings made before it
        assertEquals(0, lawyer("L1001").getIntValue("isOrder"));
        assertEquals(0, lawyer("L1001").getIntValue("telConsult"));
        assertEquals(0, lawyer("L1001").getIntValue("quickConsult"));

        click(set.findViewById(R.id.ivBack));
        assertTrue(set.isFinishing());
    }
}
