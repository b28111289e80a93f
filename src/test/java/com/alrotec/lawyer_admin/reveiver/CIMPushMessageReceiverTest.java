/*
 * One end-to-end test of push messages arriving while the app is in the background. It logs in
 * through LoginActivity and opens HomeActivity until the test server shows the lawyer's push
 * account as bound. It then stops the home screen without destroying it and has a client send a
 * message. The message must produce exactly one notification whose tap intent opens the chat with
 * the sender, carrying the sender's id and display name.
 */
package com.alrotec.lawyer_admin.reveiver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.GApp;
import com.alrotec.lawyer_admin.activity.HomeActivity;
import com.alrotec.lawyer_admin.activity.TalkUserActivity;
import com.alrotec.lawyer_admin.activity.TalkUserActivityTest;
import com.alrotec.lawyer_admin.activity.login.LoginActivity;
import com.alrotec.lawyer_admin.utils.GlobalVariable;
import com.alrotec.lawyer_admin.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CIMPushMessageReceiverTest extends AppTestBase {

    @Test
    public void messageInBackgroundPostsNotificationOpeningChatWithSender() {
        // Both static chat flags are cleared first, so a value left by an earlier test cannot
        // affect this one.
        GlobalVariable.USER_TALK_VALID = false;
        GlobalVariable.USER_TALK_ING = false;
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.get().doLogin("13800000001", "123456");
        // The login has finished once a user uid has been saved.
        waitFor(() -> !SpUtil.getString(context(), "user_uid").isEmpty());
        login.pause().stop().destroy();
        // the home screen connects and binds the push account, then the app goes to the background
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> server.bound.containsKey("L1001"));
        // Pause and stop without destroy, so the app counts as in the background while the home
        // screen still exists.
        home.pause().stop();
        assertTrue(GApp.getInstance().isAppInBackground());

        TalkUserActivityTest.clientSends(server, "U2002", "L1001", "律师，明天方便通话吗？");
        NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be posted for the one message.
        waitFor(() -> shadowOf(nm).size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("律师，明天方便通话吗？", shadowOf(n).getContentText().toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(TalkUserActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("U2002", open.getStringExtra("receiver"));
        // The sender's display name is not among the arguments of the send call above, yet the
        // intent must carry it.
        assertEquals("陈女士", open.getStringExtra("receiverName"));
        // The home screen was stopped, not destroyed, so it is destroyed here at the end of the
        // test.
        home.destroy();
    }
}
