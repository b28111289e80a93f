/*
 * Exercises the consultation list screen reached from the home tiles. tile keeps clicking a tile
 * until the profile has loaded and a list intent is started, then returns that intent for the test
 * to open. Rows are read through QuickDetailActivityTest.row. The tests check each tile's list and
 * actions, that paging after a reload on resume neither skips nor repeats items, and that a
 * recycled row shows the button of its new order. Tests run in name order.
 */
package com.alrotec.lawyer_admin.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.alrotec.lawyer_admin.fragment.OrderTabListFragmentTest.order;
import static com.alrotec.lawyer_admin.fragment.OrderTabListFragmentTest.reboundButtonIsFresh;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.adapter.SystemSendListAdapter;
import com.alrotec.lawyer_admin.bean.QuestionListBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
public class SystemSendListActivityTest extends AppTestBase {

    /**
     * Row-level counterpart of the base text helper: it takes a row view instead of an activity.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Clicks a home tile until the profile has loaded and the tile opens its list. */
    private Intent tile(HomeActivity home, int id) {
        View v = home.homeFragment.getView().findViewById(id);
        // A one-element array lets the lambda record the intent, since a local it captures must be
        // effectively final.
        Intent[] list = new Intent[1];
        waitFor(() -> {
            click(v);
            // Every started intent is drained on each try, so intents from earlier clicks do not
            // linger. Only the last list intent is kept.
            for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && SystemSendListActivity.class.getName().equals(i.getComponent().getClassName())) list[0] = i;
            }
            return list[0] != null;
        });
        return list[0];
    }

    @Test
    public void tilesOpenListsStartAndChat() {
        loginAs("13800000001", "123456");
        HomeActivity home = open(HomeActivity.class);
        Intent quick = tile(home, R.id.tv_system_send);
        assertEquals(SystemSendListActivity.class.getName(), quick.getComponent().getClassName());
        // The quick tile passes type as the string "2" and marks the list as system-sent.
        assertEquals("2", quick.getStringExtra("type"));
        assertTrue(quick.getBooleanExtra("isSystem", false));
        SystemSendListActivity q = open(SystemSendListActivity.class, quick);
        waitFor(() -> q.listDataQuestion.size() >= 1);
        View r = QuickDetailActivityTest.row(q.recyclerView, 0);
        assertEquals("快速咨询", text(r, R.id.tv_title));
        assertEquals("待服务", text(r, R.id.tv_status));
        // A waiting quick consultation row has no action button.
        assertEquals(View.GONE, r.findViewById(R.id.tv_confirm).getVisibility());

        Intent waiting = tile(home, R.id.tv_system_send2);
        SystemSendListActivity w = open(SystemSendListActivity.class, waiting);
        waitFor(() -> w.listDataQuestion.size() >= 2);
        r = QuickDetailActivityTest.row(w.recyclerView, 1);
        assertEquals("在线咨询", text(r, R.id.tv_title));
        assertEquals("加班费公司不给怎么计算和主张？", text(r, R.id.tv_content));
        assertEquals("去回复", text(r, R.id.tv_confirm));   // the layout's word, which the adapter puts back on every bind
        startsChat(w, r.findViewById(R.id.tv_confirm), "U2002", 21);

        Intent serving = tile(home, R.id.tv_system_send3);
        assertEquals(4, serving.getIntExtra("status", 0));
        SystemSendListActivity s = open(SystemSendListActivity.class, serving);
        waitFor(() -> s.listDataQuestion.size() == 3);      // 12, 21 (just started), 22
        r = QuickDetailActivityTest.row(s.recyclerView, 0);
        click(r.findViewById(R.id.tv_confirm));
        Intent chat = shadowOf(s).getNextStartedActivity();
        assertEquals(TalkUserActivity.class.getName(), chat.getComponent().getClassName());
        // The chat receives the row's consulting id, not its question id.
        assertEquals(s.listDataQuestion.get(0).getConsultingId(), chat.getIntExtra("consultId", 0));
    }


    @Test
    public void loadMoreAfterResumeReloadNeitherSkipsNorRepeats() {
        // The 34 added consultations have createTime values one minute apart. Together with the
        // two seeded rows, they fill four pages of ten.
        for (int i = 0; i < 34; i++) {
            JSONObject c = new JSONObject();
            c.put("id", 600 + i); c.put("type", 3); c.put("status", 3); c.put("userUid", "U2003"); c.put("lawyerUid", "L1001");
            c.put("categoryId", 101); c.put("content", "咨询" + i); c.put("createTime", String.format("2001-01-01 00:%02d:00", i));
            server.cons.add(c);
        }
        loginAs("13800000001", "123456");
        Intent in = new Intent(context(), SystemSendListActivity.class).putExtra("status", 3).putExtra("type", "2,3");
        ActivityController<SystemSendListActivity> c = Robolectric.buildActivity(SystemSendListActivity.class, in).setup();
        SystemSendListActivity a = c.get();
        // The first page gives 10 items and the resume brings the list to 20. The two scrolls must
        // continue from there to 30 and then 36, which is the 2 seeded plus 34 added.
        waitFor(() -> a.listDataQuestion.size() == 10);
        c.pause().resume();
        waitFor(() -> a.listDataQuestion.size() == 20);
        QuestionMyListActivityTest.scrollToEnd(a.recyclerView);
        waitFor(() -> a.listDataQuestion.size() >= 30);
        QuestionMyListActivityTest.scrollToEnd(a.recyclerView);
        waitFor(() -> a.listDataQuestion.size() >= 36);
        idle();
        List<Integer> ids = a.listDataQuestion.stream().map(QuestionListBean.QuestionModel::getId).collect(Collectors.toList());
        // Expected order: 11 and 21 first, then ids 633 down to 600, newest createTime first. A
        // repeated or skipped page would break the sequence.
        List<Integer> expected = new ArrayList<>(List.of(11, 21));
        for (int i = 33; i >= 0; i--) expected.add(600 + i);
        assertEquals(expected, ids);
        c.pause().stop().destroy();
    }

    @Test
    public void recycledRowShowsTheButtonOfItsNewOrder() {
        SystemSendListAdapter adapter = new SystemSendListAdapter(context(), Arrays.asList(order(3, 0), order(3, 1), order(3, 3), order(3, 5)), false);
        for (int before = 0; before <= 1; before++) {   // under review ("删除") or awaiting payment ("去支付")
            reboundButtonIsFresh(adapter, before, 2, R.id.tv_confirm);   // then awaiting service
            reboundButtonIsFresh(adapter, before, 3, R.id.tv_confirm);   // or done
        }
    }
}
