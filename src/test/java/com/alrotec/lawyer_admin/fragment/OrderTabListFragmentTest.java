/*
 * Robolectric tests for the order-list tab fragments. Most tests log in, open OrderListActivity
 * and poll until the tab fragment for a given status has loaded a known number of items. Each then
 * lays out that fragment's RecyclerView to get real rows, and checks row text and the screen a tap
 * starts. One test drives OrderMyListAdapter directly, with no activity, to check that recycled
 * rows rebind correctly. The last test starts a reload that fails and destroys the activity
 * through an ActivityController in the same run.
 */
package com.alrotec.lawyer_admin.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.CaseDetailActivity;
import com.alrotec.lawyer_admin.activity.OrderListActivity;
import com.alrotec.lawyer_admin.activity.TalkUserActivity;
import com.alrotec.lawyer_admin.adapter.OrderMyListAdapter;
import com.alrotec.lawyer_admin.bean.CassetListBean;
import com.alrotec.lawyer_admin.bean.QuestionListBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.Arrays;

public class OrderTabListFragmentTest extends AppTestBase {

    /**
     * The RecyclerView creates and binds view holders only during a layout pass, so the list is
     * measured and laid out at a fixed 1080x1920 first. Without that pass,
     * findViewHolderForAdapterPosition gives null.
     */
    static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // Only positions that fit in the laid-out height get a holder. A position beyond them
        // gives null here, and the dereference then throws a NullPointerException.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String text(View row, int id) {
        // Throws if the id is missing from the row or is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Sets only type and status; every other field keeps its default. That is enough for the
     * adapter's per-status button logic.
     */
    public static QuestionListBean.QuestionModel order(int type, int status) {
        QuestionListBean.QuestionModel m = new QuestionListBean.QuestionModel();
        m.setType(type);
        m.setStatus(status);
        return m;
    }

    /** Binds one row to the item at from, then to the one at to: it shows the layout's button, as a new row does. */
    public static <H extends RecyclerView.ViewHolder> void reboundButtonIsFresh(RecyclerView.Adapter<H> adapter, int from, int to, int id) {
        // A bare FrameLayout serves as the parent, and the view type is 0. The same holder is then
        // bound twice, which is how the RecyclerView reuses a row.
        H h = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(h, from);
        adapter.onBindViewHolder(h, to);
        TextView button = h.itemView.findViewById(id);
        // Holds only if the second bind resets both the text and the colour that the first bind
        // may have changed.
        assertEquals("去回复", button.getText().toString());
        assertEquals(button.getContext().getColor(R.color.color_white), button.getCurrentTextColor());
    }

    /**
     * Returns the first attached tab whose status matches, or null while none exists yet. Callers'
     * waitFor conditions check for null before they read the list.
     */
    public static OrderTabListFragment tab(OrderListActivity a, int status) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderTabListFragment && ((OrderTabListFragment) f).status == status) return (OrderTabListFragment) f;
        }
        return null;
    }


    @Test
    public void quickOrdersStartAndChat() {
        loginAs("13800000001", "123456");
        OrderListActivity a = open(OrderListActivity.class);
        // The status-2 tab is ready once it holds exactly three questions, one for each of the
        // rows read below.
        waitFor(() -> tab(a, 2) != null && tab(a, 2).listDataQuestion.size() == 3);
        OrderTabListFragment quick = tab(a, 2);
        // The three row views are captured once. The checks further down, including the countdown
        // poll, read these same views as the adapter updates them.
        View waiting = row(quick.recyclerView, 0), serving = row(quick.recyclerView, 1), done = row(quick.recyclerView, 2);
        assertEquals("离婚时对方隐瞒财产怎么办？", text(waiting, R.id.tv_title));
        assertEquals("待服务", text(waiting, R.id.tv_status));
        assertEquals("去回复", text(waiting, R.id.tv_btn));
        assertEquals("去回复", text(serving, R.id.tv_btn));   // the layout's word, which the adapter puts back on every bind
        assertEquals("服务完成", text(done, R.id.tv_status));
        // Polls the same row until the countdown has written its prefix over the status text.
        waitFor(() -> text(serving, R.id.tv_status).startsWith("剩余时间："));   // countdown ticking

        startsChat(a, waiting.findViewById(R.id.tv_btn), "U2001", 11);

        // getNextStartedActivity consumes the queued intent, so this reads the launch caused by
        // this tap, not an earlier one.
        click(serving.findViewById(R.id.tv_btn));
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(TalkUserActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(12, chat.getIntExtra("consultId", 0));
        // The tap on the serving order must also leave record 12, as cons(12) returns it, with
        // status 4.
        assertEquals(4, cons(12).getIntValue("status"));
    }

    @Test
    public void phoneOrdersAndAcceptedCases() {
        loginAs("13800000001", "123456");
        // defaultIndex 2 makes the activity open on a different page. The test then waits for the
        // tab whose status is 4.
        Intent in = new Intent(context(), OrderListActivity.class).putExtra("defaultIndex", 2);
        OrderListActivity a = open(OrderListActivity.class, in);
        waitFor(() -> tab(a, 4) != null && tab(a, 4).listDataQuestion.size() == 3);
        View r = row(tab(a, 4).recyclerView, 0);
        assertEquals("订单号:T20240031", text(r, R.id.tv_title));
        assertEquals("取保候审需要什么条件？", text(r, R.id.tv_content));

        // Moves the pager to index 3, and idle runs the queued main-thread work before the wait
        // for the status-5 tab.
        a.<androidx.viewpager.widget.ViewPager>findViewById(R.id.order_vp).setCurrentItem(3);
        idle();
        waitFor(() -> tab(a, 5) != null && tab(a, 5).listDataCase.size() == 1);
        View c = row(tab(a, 5).recyclerView, 0);
        click(c.findViewById(R.id.layout));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CaseDetailActivity.class.getName(), next.getComponent().getClassName());
        // The case goes to the detail screen as a Serializable extra named "data", and it must
        // keep id 4.
        assertEquals(4, ((CassetListBean.CaseModel) next.getSerializableExtra("data")).getId());
    }

    @Test
    public void recycledRowShowsTheButtonOfItsNewOrder() {
        // Three orders: type 2 with statuses 0 and 5, then type 3 with status 4. The list mode
        // passed to the adapter is 2.
        OrderMyListAdapter adapter = new OrderMyListAdapter(context(), Arrays.asList(order(2, 0), order(2, 5), order(3, 4)), 2);
        reboundButtonIsFresh(adapter, 0, 1, R.id.tv_btn);   // under review ("删除"), then done
        reboundButtonIsFresh(adapter, 0, 2, R.id.tv_btn);   // under review, then in service
    }

    @Test
    public void listFailingAfterTheScreenIsGoneShowsNothing() throws IOException {
        loginAs("13800000001", "123456");
        // Built through a controller, not open, so that the test can later move the activity
        // through pause, stop and destroy.
        ActivityController<OrderListActivity> c = Robolectric.buildActivity(OrderListActivity.class).setup();
        waitFor(() -> tab(c.get(), 2) != null && tab(c.get(), 2).listDataQuestion.size() == 3);
        OrderTabListFragment quick = tab(c.get(), 2);
        // The first action is the list reload; the second tears down the activity in the order
        // pause, stop, destroy.
        InfoCenterFragmentTest.connectionDrops(() -> quick.getInfo(true, false), () -> c.pause().stop().destroy());
        // The fragment must end detached. The test fails if handling the failed reload throws
        // against the destroyed screen.
        assertNull(quick.getActivity());
    }
}
