package com.alrotec.lawyer_admin.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.utils.ConstantVersion3;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.bean.CassetListBean;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

/** The legal-aid case list (case mode, opened by HomeFragment without extras). */
public class CaseEntrustedListTest extends AppTestBase {

    /** Lays the list out and returns the row view at pos, as a user would tap it. */
    static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static List<Integer> ids(CasEntrustedListActivity a) {
        return a.listDataCase.stream().map(CassetListBean.CaseModel::getId).collect(Collectors.toList());
    }


    static JSONObject serverCase(int id) {
        return server.cases.stream().map(o -> (JSONObject) o).filter(c -> c.getIntValue("id") == id).findFirst().get();
    }

    @Test
    public void filtersByCityAndCategoryThenAcceptsACase() {
        ConstantVersion3.ADDRESS = ""; // no located city: the list opens unfiltered
        loginAs("13800000001", "123456");
        CasEntrustedListActivity a = open(CasEntrustedListActivity.class, new Intent(context(), CasEntrustedListActivity.class));
        waitFor(() -> ids(a).equals(List.of(1, 2, 3)));
        assertEquals("我的委托", text(a, R.id.tv_right));
        View first = row(a.rlv_list, 0);
        assertEquals("工厂拖欠二十名工人工资，需要律师代理集体劳动仲裁", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("广州市", ((TextView) first.findViewById(R.id.tv_address)).getText().toString());

        // City: 广东 -> 全部 keeps the province's open cases only.
        click(a.findViewById(R.id.tv_adress));
        click(row(a.rlvList, 3));
        click(row(a.rlvTwoList, 0));
        waitFor(() -> ids(a).equals(List.of(1)));
        assertEquals("广东", text(a, R.id.tv_adress));
        // Back to 全国, then category 婚姻家庭 -> 离婚纠纷.
        click(a.findViewById(R.id.tv_adress));
        click(row(a.rlvList, 0));
        click(row(a.rlvTwoList, 0));
        waitFor(() -> ids(a).size() == 3);
        assertEquals("全国", text(a, R.id.tv_adress));
        click(a.findViewById(R.id.tv_type));
        click(row(a.rlvList2, 1));
        click(row(a.rlvTwoList2, 1));
        waitFor(() -> ids(a).equals(List.of(2)));
        assertEquals("离婚纠纷", text(a, R.id.tv_type));

        // Accept the case from its row button: the server holds it as L1001's, the list drops it.
        TextView btn = row(a.rlv_list, 0).findViewById(R.id.tv_status);
        assertEquals("接受委托", btn.getText().toString());
        click(btn);
        waitFor(() -> "操作成功".equals(blankjToast()));
        assertEquals(2, serverCase(2).getIntValue("status"));
        assertEquals("L1001", serverCase(2).getString("lawyerUid"));
        waitFor(() -> ids(a).isEmpty());

        // A stale row whose case another lawyer took meanwhile is refused.
        click(a.findViewById(R.id.tv_type));
        click(row(a.rlvList2, 0));
        click(row(a.rlvTwoList2, 0));
        waitFor(() -> ids(a).equals(List.of(1, 3)));
        serverCase(3).put("status", 2);
        serverCase(3).put("lawyerUid", "L1003");
        click(row(a.rlv_list, 1).findViewById(R.id.tv_status));
        waitFor(() -> "该案件已被接受".equals(blankjToast()));
        assertEquals("L1003", serverCase(3).getString("lawyerUid"));
    }
}
