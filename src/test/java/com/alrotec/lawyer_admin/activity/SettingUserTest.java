/*
 * Tests the user settings screen against the test server. childWithText searches a view tree depth
 * first and returns the first TextView whose text equals the given string, or null. The tests
 * cover saving a nickname and an avatar, and when the profile is fetched again. They also cover a
 * name saved while the profile request is held at the server, an expired token sending the user to
 * login, and the entry rows and logout.
 */
package com.alrotec.lawyer_admin.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.login.LoginActivity;
import com.alrotec.lawyer_admin.activity.login.WebviewActivity;
import com.alrotec.lawyer_admin.utils.GlobalVariable;
import com.alrotec.lawyer_admin.utils.SpUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

public class SettingUserTest extends AppTestBase {


    private static View childWithText(View v, String text) {
        // contentEquals compares against the CharSequence itself, so styled text is matched by its
        // characters alone.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        // Children are searched in index order and the search stops at the first match, so a
        // duplicate label later in the tree is never returned.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = childWithText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }


    @Test
    public void nicknameAndAvatarAreSaved() throws Exception {
        loginAs("13800000001", "123456");
        // An ActivityController is kept here, unlike with open, so the test can drive pause,
        // resume and destroy itself later.
        ActivityController<SettingUserActivity> c = Robolectric.buildActivity(SettingUserActivity.class).setup();
        SettingUserActivity a = c.get();
        waitFor(() -> "13800000001".equals(text(a, R.id.tv_phone)));

        click(a.findViewById(R.id.tv_name));
        // Confirming with an empty field is refused with a toast, and the dialog stays up for the
        // real entry.
        click(a.materialDialogReply.getView().findViewById(R.id.tv_confrim));
        assertEquals("请输入昵称", blankjToast());
        ((EditText) a.materialDialogReply.getView().findViewById(R.id.ed_content)).setText("王律师");
        click(a.materialDialogReply.getView().findViewById(R.id.tv_confrim));
        waitFor(() -> "王律师".equals(lawyer("L1001").getString("nickName")));
        // The label is checked separately from the server record; it counts only once the screen
        // has taken the new name too.
        waitFor(() -> "王律师".equals(text(a, R.id.tv_name)));
        assertFalse(a.materialDialogReply.isShowing());

        // avatar: camera permission granted, pick 相册, the picker hands back one compressed image
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(a.findViewById(R.id.iv_logo));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's entry is found by its text instead of by child index.
        click(childWithText(sheet.getWindow().getDecorView(), "相册"));
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        File img = File.createTempFile("avatar", ".jpg");
        Files.write(img.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(img.getPath());
        media.setCompressed(true);
        media.setCompressPath(img.getPath());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // Both the upload and the profile save are done once headPic holds a "/files/" path; the
        // toast then confirms that the save replied.
        waitFor(() -> lawyer("L1001").getString("headPic").contains("/files/"));
        waitFor(() -> "操作成功".equals(blankjToast()));

        // back from the picker the profile is not fetched again, but on a later return it is
        lawyer("L1001").put("nickName", "王大律师");
        // The nickname is changed on the server only, so the label can change only through a fresh
        // profile fetch.
        c.pause().resume();
        c.pause().resume();
        waitFor(() -> "王大律师".equals(text(a, R.id.tv_name)));
        // Ending the lifecycle through the controller keeps the activity from outliving the test.
        c.pause().stop().destroy();
    }

    @Test
    public void nameSavedBeforeTheProfileArrivesAndExpiredLoginOpensLogin() {
        loginAs("13800000001", "123456");
        // Inside the block, the dialog is filled and confirmed before any reply can arrive.
        // Leaving the block lets the held requests through.
        synchronized (server) { // the profile request waits at the server while the name is saved
            SettingUserActivity a = open(SettingUserActivity.class);
            click(a.findViewById(R.id.tv_name));
            ((EditText) a.materialDialogReply.getView().findViewById(R.id.ed_content)).setText("李律师");
            click(a.materialDialogReply.getView().findViewById(R.id.tv_confrim));
        }
        // The saved name must survive the profile reply that arrives after it, so the server
        // record ends with 李律师.
        waitFor(() -> "李律师".equals(lawyer("L1001").getString("nickName")));

        // The server does not know this token, so the next profile request fails with the
        // expired-login toast, and that toast leads to login.
        SpUtil.putString(context(), "user_token", "expired");
        SettingUserActivity b = open(SettingUserActivity.class);
        waitFor(() -> "登录已失效，请重新登录".equals(lastToast()));
        openNext(b, LoginActivity.class);
    }

    @Test
    public void entriesOpenTheirScreensAndLogoutClearsUser() {
        loginAs("13800000001", "123456");
        // TOKEN_VALID is set true first so the assertion after logout shows that logout itself
        // clears it.
        GlobalVariable.TOKEN_VALID = true;
        SettingUserActivity a = open(SettingUserActivity.class);
        // ids and screens are paired by index; each click must start exactly the matching
        // activity.
        int[] ids = {R.id.tv_phone, R.id.tv3, R.id.tv_logout};
        Class<?>[] screens = {ChangeTelActivity.class, ChangePwdActivity.class, SettingLogoutActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(a.findViewById(ids[i]));
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        click(a.findViewById(R.id.tv_private));
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        // Both agreement rows open the same web screen and differ only in the title extra.
        assertEquals("隐私政策", web.getStringExtra("title"));
        click(a.findViewById(R.id.tv_user));
        assertEquals("用户协议", shadowOf(a).getNextStartedActivity().getStringExtra("title"));

        click(a.findViewById(R.id.tv_confirm));
        // Logout goes through a confirmation dialog. Its confirm button clears the saved token,
        // the uid and the flag, then finishes the screen.
        click(a.logoutDialog.getView().findViewById(R.id.tv_confirm));
        assertEquals("", SpUtil.getString(a, "user_token"));
        assertEquals("", SpUtil.getString(a, "user_uid"));
        assertFalse(GlobalVariable.TOKEN_VALID);
        assertTrue(a.isFinishing());
        openNext(a, LoginActivity.class);
    }
}
