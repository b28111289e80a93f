/*
 * Requests SMS codes from three screens that share the tv_code_time button. On LoginActivity an
 * empty number and a short number are refused locally with toasts, and the label keeps its text. A
 * valid number gets a six-digit code on the server, after which the button turns unclickable and
 * counts down in seconds until it reads its first label again. LoginActivity2 lets an 11-character
 * number with a non-digit reach the server, and the server's refusal returns as a toast.
 * ChangeTelActivity reads the number from its new-phone field.
 */
package com.alrotec.lawyer_admin.activity.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.ChangeTelActivity;

import org.junit.Test;

import java.time.Duration;

/** "获取验证码" on the two login screens and on the change-phone screen. */
public class SmsCodeTest extends AppTestBase {

    /** Types the number and taps 获取验证码; waits for the answer's toast. */
    private TextView askCode(Activity a, int phoneId, String tel) {
        ((EditText) a.findViewById(phoneId)).setText(tel);
        TextView button = a.findViewById(R.id.tv_code_time);
        click(button);
        // Returned so the caller can check the countdown on the same view.
        return button;
    }

    @Test
    public void codeIsSentAfterPhoneChecksAndCountsDown() {
        LoginActivity login = open(LoginActivity.class);
        askCode(login, R.id.ed_phone, "");
        assertEquals("请输入手机号！", lastToast());
        askCode(login, R.id.ed_phone, "1380000");
        assertEquals("手机号输入错误！", lastToast());
        // Local refusals leave the label unchanged, so no countdown has started.
        assertEquals("获取验证码", text(login, R.id.tv_code_time));

        TextView button = askCode(login, R.id.ed_phone, "13800000001");
        waitFor(() -> "验证码发送成功！".equals(lastToast()));
        assertTrue(server.codes.get("13800000001").matches("\\d{6}"));
        assertFalse(button.isClickable());
        assertTrue(button.getText().toString().matches("\\d+秒"));
        // idleFor advances Robolectric's main-looper clock, so 61 s of simulated time end the
        // countdown without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isClickable());

        // the field takes 11 characters; the server refuses ones that aren't 11 digits
        LoginActivity2 login2 = open(LoginActivity2.class);
        askCode(login2, R.id.ed_phone, "1380000000-");
        waitFor(() -> "请输入正确的手机号".equals(lastToast()));
        // No code is stored for a number the server refused.
        assertFalse(server.codes.containsKey("1380000000-"));
        askCode(login2, R.id.ed_phone, "13800000003");
        waitFor(() -> server.codes.containsKey("13800000003") && "验证码发送成功！".equals(lastToast()));

        ChangeTelActivity change = open(ChangeTelActivity.class);
        askCode(change, R.id.tv_phone_new, "13900000009");
        waitFor(() -> "验证码发送成功！".equals(lastToast()));
        assertTrue(server.codes.containsKey("13900000009"));
        assertTrue(text(change, R.id.tv_code_time).matches("\\d+秒"));
    }
}
