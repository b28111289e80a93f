/*
 * Checks the public question list from start to finish: the opening order of the seeded questions,
 * the answered-only filter, a category filter that keeps the answered-only choice, and that
 * tapping a row opens its detail. ids reads listData, the question list, not listDataCase, which
 * the case tests read.
 */
package com.alrotec.lawyer_admin.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.bean.QuestionListBean;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

/** Public questions (CasEntrustedListActivity with isEntrusted=false, as HomeFragment opens it). */
public class PublicQuestionListTest extends AppTestBase {

    static List<Integer> ids(CasEntrustedListActivity a) {
        return a.listData.stream().map(QuestionListBean.QuestionModel::getId).collect(Collectors.toList());
    }

    @Test
    public void listsFiltersAndOpensAQuestion() {
        loginAs("13800000001", "123456");
        Intent i = new Intent(context(), CasEntrustedListActivity.class);
        i.putExtra("isEntrusted", false);
        CasEntrustedListActivity a = open(CasEntrustedListActivity.class, i);
        // The exact order matters: seeded questions 4, 3, 2 and 1 come first, and 5 comes last.
        waitFor(() -> ids(a).equals(List.of(4, 3, 2, 1, 5)));
        assertEquals("我的回复", text(a, R.id.tv_right));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_reply).getVisibility());
        View first = CaseEntrustedListTest.row(a.rlv_list, 0);
        assertEquals("被电动车撞伤，对方没有保险，赔偿怎么算？", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("待回复", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());

        // Answered only.
        click(a.findViewById(R.id.tv_reply));
        // Only questions 2, 1 and 5 remain once answered-only is on, and the first row shows its
        // reply count instead of 待回复.
        waitFor(() -> ids(a).equals(List.of(2, 1, 5)));
        assertEquals("1人回复", ((TextView) CaseEntrustedListTest.row(a.rlv_list, 0).findViewById(R.id.tv_status)).getText().toString());
        // Category 婚姻家庭 -> 离婚纠纷, still answered only.
        click(a.findViewById(R.id.tv_type));
        // Row 1 of the first category list, then row 1 of its second-level list, picks 离婚纠纷. The
        // answered filter still applies, leaving only question 1.
        click(CaseEntrustedListTest.row(a.rlvList2, 1));
        click(CaseEntrustedListTest.row(a.rlvTwoList2, 1));
        waitFor(() -> ids(a).equals(List.of(1)));
        assertEquals("离婚纠纷", text(a, R.id.tv_type));

        click(CaseEntrustedListTest.row(a.rlv_list, 0));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(QuickDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen gets the question's id in the id extra.
        assertEquals(1, next.getIntExtra("id", 0));
    }
}
