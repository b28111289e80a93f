/*
 * Drives the change-password screen through its local checks, then through a wrong old password
 * that the fake server rejects, then through a successful change whose MD5 hash the server then
 * stores for the logged-in lawyer.
 */
package com.alrotec.lawyer_admin.activity;

import static org.junit.Assert.*;

import android.widget.EditText;

import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.utils.MD5Util;

import org.junit.Test;

public class ChangePwdTest extends AppTestBase {

    /**
     * Sets all three fields and taps confirm on every call, so input from an earlier case never
     * carries into a later one.
     */
    private void submit(ChangePwdActivity a, String old, String pwd, String pwd2) {
        ((EditText) a.findViewById(R.id.ed_old_pwd)).setText(old);
        ((EditText) a.findViewById(R.id.ed_pwd)).setText(pwd);
        ((EditText) a.findViewById(R.id.ed_pwd2)).setText(pwd2);
        click(a.findViewById(R.id.tv_confirm));
    }

    @Test
    public void checksThenServerHoldsNewPassword() {
        loginAs("13800000003", "123456");
        ChangePwdActivity a = open(ChangePwdActivity.class);
        assertEquals("修改密码", text(a, R.id.titleTv));
        // The empty and mismatched cases are asserted right after the click, so they are rejected
        // before any request. The wrong old password needs the server's answer, hence waitFor.
        submit(a, "", "654321", "654321");
        assertEquals("请输入原密码！", lastToast());
        submit(a, "123456", "654321", "654320");
        assertEquals("两次密码不一致！", lastToast());
        submit(a, "111111", "654321", "654321");
        waitFor(() -> "原密码错误".equals(lastToast()));

        submit(a, "123456", "654321", "654321");
        waitFor(() -> "密码修改成功！".equals(lastToast()));
        // A successful change closes the screen.
        assertTrue(a.isFinishing());
        assertEquals(MD5Util.MD5("654321"), lawyer("L1003").getString("password"));
    }
}
