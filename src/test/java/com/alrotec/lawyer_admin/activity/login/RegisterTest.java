/*
 * Registers a new account from the login screen's link and checks the order of the register
 * screen's refusals. After a code is requested and read back from server.codes, mismatched
 * passwords are refused first and a missing agreement second, each with a toast shown at once.
 * With the box ticked, the app stores the new uid and starts HomeActivity. The server's lawyers
 * list then ends with an entry for the phone whose password is the MD5 of the typed one.
 */
package com.alrotec.lawyer_admin.activity.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.HomeActivity;
import com.alrotec.lawyer_admin.utils.MD5Util;
import com.alrotec.lawyer_admin.utils.SpUtil;

import org.junit.Test;

/** 注册 from the login screen: code, two passwords, agreement, then the app. */
public class RegisterTest extends AppTestBase {

    private void type(RegisterActivity r, int id, String s) {
        ((EditText) r.findViewById(id)).setText(s);
    }

    @Test
    public void registersANewLawyer() {
        LoginActivity login = open(LoginActivity.class);
        click(login.findViewById(R.id.tv_register));
        RegisterActivity reg = openNext(login, RegisterActivity.class);
        assertEquals("注册", text(reg, R.id.titleTv));

        type(reg, R.id.ed_phone, "13900000005");
        click(reg.findViewById(R.id.tv_code_time));
        // Both must hold: the server has recorded a code for the number and the success toast has
        // shown.
        waitFor(() -> server.codes.containsKey("13900000005") && "验证码发送成功！".equals(lastToast()));
        type(reg, R.id.ed_code, server.codes.get("13900000005"));
        type(reg, R.id.ed_pwd, "pass01");
        type(reg, R.id.ed_pwd2, "pass02");
        click(reg.findViewById(R.id.tv_register));
        assertEquals("两次密码不一致！", lastToast());
        type(reg, R.id.ed_pwd2, "pass01");
        click(reg.findViewById(R.id.tv_register));
        assertEquals("请阅读并同意相关协议", lastToast());

        click(reg.findViewById(R.id.cb_agree));
        click(reg.findViewById(R.id.tv_register));
        waitFor(() -> !SpUtil.getString(context(), "user_uid").isEmpty());
        assertEquals(HomeActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13900000005", SpUtil.getString(context(), "user_tel"));
        // The new account is expected to be the last entry of server.lawyers.
        JSONObject added = (JSONObject) server.lawyers.get(server.lawyers.size() - 1);
        assertEquals("13900000005", added.getString("tel"));
        assertEquals(MD5Util.MD5("pass01"), added.getString("password"));
        assertEquals(added.getString("uid"), SpUtil.getString(context(), "user_uid"));
    }
}
