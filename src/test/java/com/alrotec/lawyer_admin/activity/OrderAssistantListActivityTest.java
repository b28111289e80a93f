/*
 * Tests the order notice list. The first test checks a seeded notice's row text and that its
 * confirm button starts chat. The second seeds 40 consultations with one notice each, then checks
 * that the first load, a resume reload and load-more end with 40 distinct rows in order. The
 * private scrollToEnd jumps to the last adapter position to trigger load-more.
 */
package com.alrotec.lawyer_admin.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.bean.QuestionListBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

public class OrderAssistantListActivityTest extends AppTestBase {

    @Test
    public void listsOrderNoticesAndStartsOneIntoChat() {
        loginAs("13800000001", "123456");
        OrderAssistantListActivity a = open(OrderAssistantListActivity.class);
        // The seed holds three notices for this lawyer.
        waitFor(() -> a.listDataQuestion.size() == 3);
        RecyclerView rv = a.findViewById(R.id.rlv_list);
        // A fixed size and layout create the row views so the first row can be read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("快速咨询", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("待服务", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("离婚时对方隐瞒财产怎么办？", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());

        // Tapping the row's confirm button must start chat with user U2001; the returned intent is
        // then checked for the partner's name.
        Intent chat = startsChat(a, row.findViewById(R.id.tv_confirm), "U2001", 11);
        assertEquals("李先生", chat.getStringExtra("receiverName"));
    }

    @Test
    public void loadMoreAfterResumeReloadNeitherSkipsNorRepeats() {
        for (int i = 0; i < 40; i++) {
            JSONObject c = new JSONObject();
            // Each added consultation gets a notice pointing at it through consultingId, with the
            // same time.
            c.put("id", 900 + i); c.put("type", 3); c.put("status", 5); c.put("userUid", "U2003"); c.put("lawyerUid", "L1001");
            c.put("content", "问题" + i); c.put("createTime", String.format("2020-01-01 10:%02d:00", i));
            server.cons.add(c);
            JSONObject n = new JSONObject();
            n.put("id", 100 + i); n.put("lawyerUid", "L1001"); n.put("consultingId", 900 + i); n.put("read", true); n.put("createTime", c.getString("createTime"));
            server.notices.add(n);
        }
        loginAs("13800000001", "123456");
        ActivityController<OrderAssistantListActivity> ctl = Robolectric.buildActivity(OrderAssistantListActivity.class).setup();
        OrderAssistantListActivity a = ctl.get();
        waitFor(() -> a.listDataQuestion.size() == 10);
        // A plain pause and resume reloads the shown rows plus one page, so 10 becomes 20.
        ctl.pause().resume();
        waitFor(() -> a.listDataQuestion.size() == 20);
        scrollToEnd(a.findViewById(R.id.rlv_list));
        waitFor(() -> a.listDataQuestion.size() >= 40);
        // idle lets a late extra page land, so the size check would catch repeated rows.
        idle();
        Set<Integer> ids = new HashSet<>();
        for (QuestionListBean.QuestionModel q : a.listDataQuestion) ids.add(q.getId());
        assertEquals(40, a.listDataQuestion.size());
        assertEquals(40, ids.size());
        // 问题39 at row 3 and 问题3 at row 39 fix where the added rows sit: newest first, after three
        // rows ahead of them.
        assertEquals("问题39", a.listDataQuestion.get(3).getContent());
        assertEquals("问题3", a.listDataQuestion.get(39).getContent());
        ctl.pause().stop().destroy();
    }

    /** Scrolls the list to its last row, as a user does to load more. */
    private static void scrollToEnd(RecyclerView rv) {
        // Jumping to the last adapter position and laying out makes that row visible, which the
        // list treats as reaching the end.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        idle();
    }
}
