/*
 * Checks the messages tab of HomeActivity: its notice counter, the conversation list, opening a
 * chat from a row, a refresh on a pushed message, and the two notice lists. connectionDrops points
 * the app's API base at a local socket, then runs start while that address is in force. It
 * restores the address and runs gone, and only then accepts the waiting connection and closes it.
 * It then waits for OkHttp's dispatcher to have no running calls and idles the looper so the
 * failure callbacks run. The second test uses it to fail a list request only after the activity is
 * destroyed.
 */
package com.alrotec.lawyer_admin.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.HomeActivity;
import com.alrotec.lawyer_admin.activity.OrderAssistantListActivity;
import com.alrotec.lawyer_admin.activity.SystemInfomationListActivity;
import com.alrotec.lawyer_admin.activity.TalkUserActivity;
import com.alrotec.lawyer_admin.activity.TalkUserActivityTest;
import com.alrotec.lawyer_admin.network.HttpMoths;
import com.alrotec.lawyer_admin.utils.GlobalVariable;
import com.alrotec.lawyer_admin.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

public class InfoCenterFragmentTest extends AppTestBase {

    /** The requests that start makes reach a server that hangs up on them once gone has run; their answers are then run. */
    static void connectionDrops(Runnable start, Runnable gone) throws IOException {
        // Saved here and restored in the finally block, so the real base comes back even if start
        // throws.
        String api = System.getProperty("lawyer.api");
        // Port 0 picks a free loopback port, with a backlog of 50.
        try (ServerSocket drop = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // accept waits at most 10 s and then throws SocketTimeoutException if no request has
            // arrived.
            drop.setSoTimeout(10000);
            System.setProperty("lawyer.api", "http://127.0.0.1:" + drop.getLocalPort());
            try {
                start.run();
            } finally {
                System.setProperty("lawyer.api", api);
            }
            // gone runs before the connection is accepted, so the request is still unanswered when
            // it runs. accept().close() then ends that connection without any reply.
            gone.run();
            drop.accept().close();
        }
        // Polls until OkHttp has no calls in flight, then idles the main looper so posted failure
        // callbacks run before the caller's assertions.
        waitFor(() -> HttpMoths.getIntance().client.dispatcher().runningCallsCount() == 0);
        idle();
    }

    @Test
    public void messagesTabShowsNoticesAndConversationsOpensChatAndRefreshesOnPush() {
        GlobalVariable.USER_TALK_VALID = false;
        loginAs("13800000001", "123456");
        HomeActivity home = open(HomeActivity.class);
        // The tab is tapped only once the stored audit status is 2.
        waitFor(() -> SpUtil.getInt(context(), "user_Audit", 0) == 2);
        click(home.findViewById(R.id.ll_tab_two));
        InfoCenterFragment f = null;
        // Picks the InfoCenterFragment from the manager's fragments. info is copied into a final
        // variable because the lambdas below need one.
        for (Fragment x : home.getSupportFragmentManager().getFragments()) if (x instanceof InfoCenterFragment) f = (InfoCenterFragment) x;
        InfoCenterFragment info = f;
        assertNotNull(info);
        // Two conversations and a count of 3 on tv_num2 come from the seed.
        waitFor(() -> info.dataList.size() == 2 && "3".equals(((TextView) info.getView().findViewById(R.id.tv_num2)).getText().toString()));
        assertEquals(View.VISIBLE, info.getView().findViewById(R.id.tv_num2).getVisibility());

        // conversations, newest first, as rows
        RecyclerView rv = info.rlvList;
        // Fixed-size measure and layout so that row 0 has a holder to read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("李先生", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("房产可以在离婚协议里写明归属，也可以约定折价补偿。", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        row.findViewById(R.id.layout).performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(TalkUserActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("U2001", chat.getStringExtra("receiver"));
        assertEquals("李先生", chat.getStringExtra("receiverName"));
        // 12 is the consultId that TalkUserActivityTest opens the same chat with.
        assertEquals(12, chat.getIntExtra("consultId", -1));

        // a message pushed while the tab shows refreshes the list
        waitFor(() -> server.bound.containsKey("L1001"));
        TalkUserActivityTest.clientSends(server, "U2003", "L1001", "您好，想咨询一下遗产继承");
        // The message from U2003 grows the list from 2 to 3 and comes first, since the newest
        // conversation leads.
        waitFor(() -> info.dataList.size() == 3);
        assertEquals("U2003", info.dataList.get(0).getReceiver());
        assertEquals("您好，想咨询一下遗产继承", info.dataList.get(0).getContent());

        // order notices: marked read on the server, their list opens; the system notices open too
        click(info.getView().findViewById(R.id.allLayout_order));
        assertEquals(OrderAssistantListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // After the order tile tap, every notice on the server must become marked read.
        waitFor(() -> server.notices.stream().allMatch(n -> ((JSONObject) n).getBooleanValue("read")));
        click(info.getView().findViewById(R.id.allLayout));
        assertEquals(SystemInfomationListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listFailingAfterTheScreenIsGoneShowsNothing() throws IOException {
        loginAs("13800000001", "123456");
        // Built with a controller so the test can pause, stop and destroy the activity later.
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> SpUtil.getInt(context(), "user_Audit", 0) == 2);
        click(c.get().findViewById(R.id.ll_tab_two));
        InfoCenterFragment info = (InfoCenterFragment) c.get().getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof InfoCenterFragment).findFirst().get();
        waitFor(() -> info.dataList.get(0).getReceiver() != null);   // the conversations have replaced the notice rows
        // getInfo(true, false) starts a list request against the dropping socket, and the activity
        // is destroyed before that connection closes.
        connectionDrops(() -> info.getInfo(true, false), () -> c.pause().stop().destroy());
        // After destruction the fragment has no activity. connectionDrops has already run the
        // failure callbacks by this point.
        assertNull(info.getActivity());
    }
}
