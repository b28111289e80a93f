/*
 * Checks that list screens keep paging correctly after the screen is left and resumed. Each test
 * seeds the fake server with extra rows and waits for the first page. It then cycles the activity
 * lifecycle so the resume reload fetches the rows already shown plus one page. Finally it scrolls
 * to the end to trigger load-more and checks that the final rows have no gaps and no repeats.
 * scrollToEnd drives the load-more, and settle waits for the list to stop changing before anything
 * is compared.
 */
package com.alrotec.lawyer_admin.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.bean.InfoBean;
import com.alrotec.lawyer_admin.fragment.InfoCenterFragment;
import com.alrotec.lawyer_admin.fragment.OrderTabListFragmentTest;
import com.alrotec.lawyer_admin.utils.GlobalVariable;
import com.alrotec.lawyer_admin.utils.SpUtil;
import com.alrotec.lawyer_admin.utils.ConstantVersion3;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.function.IntSupplier;
import java.util.stream.Collectors;

/** Load-more after the resume reload follows on from the rows shown. */
public class CaseListPagingTest extends AppTestBase {

    /**
     * Gives the list a fixed 1080 by 400 size and lays it out, so scrolling has real rows to move
     * over. Scrolling by a million pixels lands on the last row, which makes the list ask for
     * more, and idle lets the resulting work run.
     */
    static void scrollToEnd(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 400);
        rv.scrollBy(0, 1_000_000);
        idle();
    }

    /** Waits until the rows have stayed the same, with no loading dialog up, for half a second. */
    static void settle(CasEntrustedListActivity a) {
        // Reports -2 while the progress dialog is showing, so settle treats the list as still
        // loading even when the row count has not moved yet.
        settle(() -> a.getProcessDialog() != null && a.getProcessDialog().isShowing() ? -2 : a.listDataCase.size());
    }

    /** Waits until the row count (negative while loading) has stayed the same for half a second. */
    static void settle(IntSupplier rows) {
        // One-element arrays let the lambda below update the last seen count and the time it first
        // appeared. -1 differs from any value the suppliers here return, so the first poll always
        // starts the clock.
        int[] last = {-1};
        long[] since = {0};
        waitFor(() -> {
            int n = rows.getAsInt();
            if (n != last[0]) { last[0] = n; since[0] = System.currentTimeMillis(); }
            // Done only when the count is not negative and has been unchanged for over 500 ms. Any
            // change restarts the clock, so a page that arrives late is still waited for.
            return n >= 0 && System.currentTimeMillis() - since[0] > 500;
        });
    }

    @Test
    public void loadMoreAfterResumeReloadNeitherSkipsNorRepeats() {
        // Adds 32 open cases with ids 100 to 131, whose times run from 00:59 down to 00:28, so a
        // higher id means an older case.
        for (int i = 0; i < 32; i++) {
            JSONObject c = new JSONObject();
            c.put("id", 100 + i); c.put("status", 1); c.put("entrustRank", 1); c.put("cityId", 4401); c.put("categoryId", 201);
            c.put("problem", "案件" + i); c.put("caseAmount", 1000); c.put("entrustFee", 100); c.put("remark", "无");
            c.put("createTime", String.format("2000-01-01 00:%02d:00", 59 - i));
            server.cases.add(c);
        }
        // The expected order is every status-1 case on the fake server, newest first. The
        // fixed-width time strings sort the same way as the times they hold.
        List<Integer> expected = server.cases.stream().map(o -> (JSONObject) o).filter(c -> c.getIntValue("status") == 1)
                .sorted(Comparator.comparing((JSONObject c) -> c.getString("createTime")).reversed())
                .map(c -> c.getIntValue("id")).collect(Collectors.toList());
        // 35 rather than 32 means the server's seed already holds three status-1 cases.
        assertEquals(35, expected.size());

        ConstantVersion3.ADDRESS = ""; // no located city: the list opens unfiltered
        loginAs("13800000001", "123456");
        ActivityController<CasEntrustedListActivity> c = Robolectric.buildActivity(CasEntrustedListActivity.class,
                new Intent(context(), CasEntrustedListActivity.class)).setup();
        try {
            CasEntrustedListActivity a = c.get();
            // The first page gives at least ten rows; settle then lets any follow-up load finish,
            // so before holds a stable count.
            waitFor(() -> a.listDataCase.size() >= 10);
            settle(a);
            // Leave the screen and come back: the resume reload keeps the rows plus one page.
            int before = a.listDataCase.size();
            // Stopping, restarting and resuming the activity triggers the resume reload that this
            // test is about.
            c.pause().stop().restart().start().resume();
            waitFor(() -> a.listDataCase.size() == before + 10);
            settle(a);
            // Scroll to the end: load-more appends the next rows in the server's order.
            scrollToEnd(a.rlv_list);
            // With before at 10, this is 20 rows after the reload and 30 after load-more. The cap
            // of 35 covers a first load that already held more rows.
            waitFor(() -> a.listDataCase.size() == Math.min(35, before + 20));
            settle(a);
            List<Integer> shown = CaseEntrustedListTest.ids(a);
            // The shown rows must equal the first rows of the expected order. A skipped row would
            // shift the later ids and a repeated one would appear twice, so either one breaks
            // equality.
            assertEquals(expected.subList(0, shown.size()), shown);
        } finally {
            // Destroying in finally keeps a failed test from leaving its activity running.
            c.pause().stop().destroy();
        }
    }

    @Test
    public void myOrdersTabLoadsEveryRowOnceAfterComingBack() {
        for (int i = 0; i < 18; i++) {   // 21 quick consultations with the seed's 3
            JSONObject c = new JSONObject();
            c.put("id", 700 + i); c.put("type", 2); c.put("status", 5); c.put("userUid", "U2003"); c.put("lawyerUid", "L1001");
            c.put("categoryId", 101); c.put("content", "快速" + i); c.put("createTime", String.format("2001-01-01 00:%02d:00", i));
            server.cons.add(c);
        }
        loginAs("13800000001", "123456");
        ActivityController<OrderListActivity> c = Robolectric.buildActivity(OrderListActivity.class).setup();
        try {
            OrderListActivity a = c.get();
            // Waits for tab 2's fragment and its view, because the list inside it exists only
            // after the fragment's view is created.
            waitFor(() -> OrderTabListFragmentTest.tab(a, 2) != null && OrderTabListFragmentTest.tab(a, 2).getView() != null);
            RecyclerView quick = OrderTabListFragmentTest.tab(a, 2).getView().findViewById(R.id.order_list);
            waitFor(() -> quick.getAdapter().getItemCount() == 10);
            c.pause().stop().restart().start().resume();
            // The resume reload refetches the ten rows shown plus one page, giving twenty.
            waitFor(() -> quick.getAdapter().getItemCount() == 20);
            settle(() -> quick.getAdapter().getItemCount());
            scrollToEnd(quick);
            // The last page brings the total to at least 21; settle then makes sure no extra page
            // lands afterwards.
            waitFor(() -> quick.getAdapter().getItemCount() >= 21);
            settle(() -> quick.getAdapter().getItemCount());
            // every row as shown, all laid out at once
            quick.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
            quick.layout(0, 0, 1080, 100_000);
            List<String> titles = new ArrayList<>();
            // findViewHolderForAdapterPosition gives a holder only for rows that are laid out,
            // which is why the 100000-pixel layout above is needed.
            for (int i = 0; i < quick.getAdapter().getItemCount(); i++) {
                titles.add(((TextView) quick.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title)).getText().toString());
            }
            assertEquals(21, titles.size());
            // Rows repeated by paging would show the same title twice and make the set smaller
            // than the list.
            assertEquals(21, new HashSet<>(titles).size());
        } finally {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void messagesTabLoadsEveryPartnerOnceAfterComingBack() {
        for (int i = 0; i < 118; i++) {   // 120 conversation partners with the seed's 2
            JSONObject m = new JSONObject();
            // Senders run from U30 to U3117 and are all distinct strings, so each message is from
            // a separate conversation partner.
            m.put("action", "1"); m.put("sender", "U3" + i); m.put("receiver", "L1001"); m.put("content", "您好" + i);
            m.put("format", "0"); m.put("timestamp", 1000L + i);
            server.msgs.add(m);
        }
        GlobalVariable.USER_TALK_VALID = false;
        loginAs("13800000001", "123456");
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        try {
            HomeActivity home = c.get();
            // Waits for audit state 2 stored by the profile load. With the values 1 and 0 the
            // messages tab shows a toast or a dialog instead of opening.
            waitFor(() -> SpUtil.getInt(context(), "user_Audit", 0) == 2);
            click(home.findViewById(R.id.ll_tab_two));
            InfoCenterFragment f = null;
            for (Fragment x : home.getSupportFragmentManager().getFragments()) if (x instanceof InfoCenterFragment) f = (InfoCenterFragment) x;
            // A final copy of the fragment is needed for the lambdas below.
            InfoCenterFragment info = f;
            waitFor(() -> info.dataList.size() == 54);   // the first load asks one page beside the 4 rows shown before it
            c.pause().stop().restart().start().resume();
            // The resume reload must reach exactly 108 rows before load-more is tried.
            waitFor(() -> info.dataList.size() == 108);
            settle(() -> info.dataList.size());
            scrollToEnd(info.getView().findViewById(R.id.rlv_list));
            waitFor(() -> info.dataList.size() >= 120);
            settle(() -> info.dataList.size());
            // Each row's receiver serves as the partner key. 120 distinct values means every
            // partner appears once and none is missing.
            List<String> partners = info.dataList.stream().map(InfoBean::getReceiver).collect(Collectors.toList());
            assertEquals(120, partners.size());
            assertEquals(120, new HashSet<>(partners).size());
        } finally {
            c.pause().stop().destroy();
        }
    }
}
