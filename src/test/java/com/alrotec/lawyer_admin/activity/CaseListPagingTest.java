package com.alrotec.lawyer_admin.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.utils.ConstantVersion3;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/** Job 9, GAPS slip 5: load-more after the resume reload follows on from the rows shown. */
public class CaseListPagingTest extends AppTestBase {

    static void scrollToEnd(CasEntrustedListActivity a) {
        a.rlv_list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        a.rlv_list.layout(0, 0, 1080, 400);
        a.rlv_list.scrollBy(0, 1_000_000);
        idle();
    }

    /** Waits until the rows have stayed the same, with no loading dialog up, for half a second. */
    static void settle(CasEntrustedListActivity a) {
        int[] last = {-1};
        long[] since = {0};
        waitFor(() -> {
            int n = a.getProcessDialog() != null && a.getProcessDialog().isShowing() ? -2 : a.listDataCase.size();
            if (n != last[0]) { last[0] = n; since[0] = System.currentTimeMillis(); }
            return n >= 0 && System.currentTimeMillis() - since[0] > 500;
        });
    }

    @Test
    public void loadMoreAfterResumeReloadNeitherSkipsNorRepeats() {
        for (int i = 0; i < 32; i++) {
            JSONObject c = new JSONObject();
            c.put("id", 100 + i); c.put("status", 1); c.put("entrustRank", 1); c.put("cityId", 4401); c.put("categoryId", 201);
            c.put("problem", "案件" + i); c.put("caseAmount", 1000); c.put("entrustFee", 100); c.put("remark", "无");
            c.put("createTime", String.format("2000-01-01 00:%02d:00", 59 - i));
            server.cases.add(c);
        }
        List<Integer> expected = server.cases.stream().map(o -> (JSONObject) o).filter(c -> c.getIntValue("status") == 1)
                .sorted(Comparator.comparing((JSONObject c) -> c.getString("createTime")).reversed())
                .map(c -> c.getIntValue("id")).collect(Collectors.toList());
        assertEquals(35, expected.size());

        ConstantVersion3.ADDRESS = ""; // no located city: the list opens unfiltered
        loginAs("13800000001", "123456");
        ActivityController<CasEntrustedListActivity> c = Robolectric.buildActivity(CasEntrustedListActivity.class,
                new Intent(context(), CasEntrustedListActivity.class)).setup();
        try {
            CasEntrustedListActivity a = c.get();
            waitFor(() -> a.listDataCase.size() >= 10);
            settle(a);
            // Leave the screen and come back: the resume reload keeps the rows plus one page.
            int before = a.listDataCase.size();
            c.pause().stop().restart().start().resume();
            waitFor(() -> a.listDataCase.size() == before + 10);
            settle(a);
            // Scroll to the end: load-more appends the next rows in the server's order.
            scrollToEnd(a);
            waitFor(() -> a.listDataCase.size() == Math.min(35, before + 20));
            settle(a);
            List<Integer> shown = CaseEntrustedListTest.ids(a);
            assertEquals(expected.subList(0, shown.size()), shown);
        } finally {
            c.pause().stop().destroy();
        }
    }
}
