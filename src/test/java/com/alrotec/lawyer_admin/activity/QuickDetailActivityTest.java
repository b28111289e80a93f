/*
 * Drives the quick-consultation detail screen against the test server. openQuestion starts the
 * activity with a question model and waits for its content list to load. row forces the list to
 * lay out so a row's views can be read. One test answers an open question: it checks that an empty
 * reply is refused, and that a sent reply closes the dialog, hides the bottom bar and is stored
 * under the logged-in lawyer. The other test appends a follow-up to an existing answer.
 */
package com.alrotec.lawyer_admin.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.bean.QuestionListBean;

import org.junit.Test;

public class QuickDetailActivityTest extends AppTestBase {

    /**
     * The model is built here and passed with its id as extras. The wait ends only once the
     * activity holds a questionModel with a non-null content list, so callers can read that list
     * straight away.
     */
    private QuickDetailActivity openQuestion(int id, int status, String content) {
        QuestionListBean.QuestionModel m = new QuestionListBean.QuestionModel();
        m.setId(id);
        m.setStatus(status);
        m.setContent(content);
        Intent in = new Intent(context(), QuickDetailActivity.class);
        in.putExtra("id", id);
        in.putExtra("data", m);
        QuickDetailActivity a = open(QuickDetailActivity.class, in);
        waitFor(() -> a.questionModel != null && a.questionModel.getContentList() != null);
        return a;
    }

    /**
     * A RecyclerView may hold no view holders until it is measured and laid out. An exact 1080 by
     * 1920 pass binds the visible rows. For a position outside them,
     * findViewHolderForAdapterPosition returns null, and reading itemView then throws.
     */
    static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }


    @Test
    public void replyToAnOpenQuestion() {
        loginAs("13800000001", "123456");
        QuickDetailActivity a = openQuestion(3, 3, "网购商品质量有问题，商家拒绝退货怎么办？");
        assertEquals("网购商品质量有问题，商家拒绝退货怎么办？", text(a, R.id.tv_title));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_bottom).getVisibility());
        assertEquals(0, a.questionModel.getContentList().size());

        click(a.findViewById(R.id.tv_confirm));
        assertTrue(a.materialDialogReply.isShowing());
        click(a.tvConfirm);                       // empty: the dialog stays, nothing is sent
        assertTrue(a.materialDialogReply.isShowing());
        JSONArray none = cons(3).getJSONArray("answers");
        assertTrue(none == null || none.isEmpty());

        a.edCcontent.setText("可以向市场监管部门投诉。");
        click(a.tvConfirm);
        // The reply counts as sent once the model's content list holds one item; the dialog,
        // bottom bar and row checks that follow rely on that.
        waitFor(() -> a.questionModel.getContentList() != null && a.questionModel.getContentList().size() == 1);
        assertFalse(a.materialDialogReply.isShowing());
        assertEquals(View.GONE, a.findViewById(R.id.layout_bottom).getVisibility());
        assertEquals("可以向市场监管部门投诉。", ((TextView) row(a.rlv_list, 0).findViewById(R.id.tv_content)).getText().toString());
        JSONArray answers = cons(3).getJSONArray("answers");
        assertEquals("L1001", answers.getJSONObject(0).getString("uid"));
        assertEquals("可以向市场监管部门投诉。", answers.getJSONObject(0).getString("content"));
    }

    @Test
    public void followUpOnOwnAnswer() {
        loginAs("13800000001", "123456");
        // Question 2 already carries one answer with one reply. Row 0 therefore shows a nested
        // reply list and the follow-up button.
        QuickDetailActivity a = openQuestion(2, 4, "公司拖欠三个月工资不发，该怎么维权？");
        View r = row(a.rlv_list, 0);
        assertEquals("可以先向当地劳动监察大队投诉，也可以申请劳动仲裁，仲裁不收费。",
                ((TextView) r.findViewById(R.id.tv_content)).getText().toString());
        RecyclerView replies = r.findViewById(R.id.rlv_list);
        assertEquals(1, replies.getAdapter().getItemCount());
        View ask = r.findViewById(R.id.tv_online_question);
        assertEquals(View.VISIBLE, ask.getVisibility());

        click(ask);
        a.edCcontent.setText("需要劳动合同和工资流水。");
        click(a.tvConfirm);
        // The follow-up is added as a second child of the first answer, not as a new answer. The
        // server-side answer count of one confirms this.
        waitFor(() -> a.questionModel.getContentList().get(0).getChildDTO().size() == 2);
        JSONObject answer = cons(2).getJSONArray("answers").getJSONObject(0);
        assertEquals("需要劳动合同和工资流水。", answer.getJSONArray("children").getJSONObject(1).getString("content"));
        assertEquals(1, cons(2).getJSONArray("answers").size());
    }
}
