package com.alrotec.lawyer_admin.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.bean.QuestionListBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
public class QuestionMyListActivityTest extends AppTestBase {

    /** Scrolls the list to its end, where the refresh layout asks for more rows. */
    static void scrollToEnd(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 600);
        rv.scrollBy(0, 1000000);
        idle();
    }

    static View row(RecyclerView rv, int pos) {
        return QuickDetailActivityTest.row(rv, pos);
    }

    @Test
    public void listsOwnAnswersAndOpensOne() {
        loginAs("13800000001", "123456");
        QuestionMyListActivity a = open(QuestionMyListActivity.class);
        // The seed's own answered question 2 is the first row.
        waitFor(() -> a.listData.size() >= 1);
        assertEquals("我的回答", text(a, R.id.titleTv));
        View r = row(a.recyclerView, 0);
        assertEquals("公司拖欠三个月工资不发，该怎么维权？", ((TextView) r.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1位律师已解答", ((TextView) r.findViewById(R.id.tv_status)).getText().toString());

        click(r.findViewById(R.id.tv_btn));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(QuickDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail gets the whole question object as well as its id.
        assertEquals(2, next.getIntExtra("id", 0));
        assertEquals("公司拖欠三个月工资不发，该怎么维权？",
                ((QuestionListBean.QuestionModel) next.getSerializableExtra("data")).getContent());
    }

    @Test
    public void loadMoreAfterResumeReloadNeitherSkipsNorRepeats() {
        for (int i = 0; i < 34; i++) {
            JSONObject c = new JSONObject(), ans = new JSONObject();
            // Each added question carries one answer by L1001, the lawyer logged in below, and its
            // time rises with i.
            c.put("id", 500 + i); c.put("type", 1); c.put("status", 4); c.put("userUid", "U2001");
            c.put("categoryId", 101); c.put("content", "问题" + i); c.put("createTime", String.format("2001-01-01 00:%02d:00", i));
            ans.put("id", 8500 + i); ans.put("uid", "L1001"); ans.put("content", "回答" + i); ans.put("createTime", "2001-01-02 00:00:00");
            ans.put("children", new JSONArray());
            c.put("answers", new JSONArray(new ArrayList<>(List.of(ans))));
            server.cons.add(c);
        }
        loginAs("13800000001", "123456");
        ActivityController<QuestionMyListActivity> c = Robolectric.buildActivity(QuestionMyListActivity.class).setup();
        QuestionMyListActivity a = c.get();
        waitFor(() -> a.listData.size() == 10);
        c.pause().resume();                          // back from a detail screen: reloads 10 + 10 rows
        waitFor(() -> a.listData.size() == 20);
        // Two load-mores follow: 20 rows become 30, then the last 5 rows bring the total to 35.
        scrollToEnd(a.recyclerView);
        waitFor(() -> a.listData.size() >= 30);
        scrollToEnd(a.recyclerView);
        waitFor(() -> a.listData.size() >= 35);
        // idle lets any extra page land before the ids are read, so a repeated page would show up.
        idle();
        List<Integer> ids = a.listData.stream().map(QuestionListBean.QuestionModel::getId).collect(Collectors.toList());
        // Expected: seeded question 2 first, then ids 533 down to 500, newest first, 35 rows in
        // all.
        List<Integer> expected = new ArrayList<>(List.of(2));
        for (int i = 33; i >= 0; i--) expected.add(500 + i);
        assertEquals(expected, ids);
        c.pause().stop().destroy();
    }
}
