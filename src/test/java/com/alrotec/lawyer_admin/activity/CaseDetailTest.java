/*
 * Walks a logged-in lawyer from the case list into a case's detail and accepts the case there. It
 * then checks both the screen and the case stored by the backend replacement. The same detail
 * intent is reopened to check that the contact is shown after acceptance and that tapping the
 * phone number starts a call to it.
 */
package com.alrotec.lawyer_admin.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.utils.ConstantVersion3;
import com.alrotec.lawyer_admin.R;

import org.junit.Test;

import java.util.List;

/** The case detail, from a list row: details, accept, contact once accepted, call. */
public class CaseDetailTest extends AppTestBase {

    @Test
    public void acceptsThenShowsTheContactAndCalls() {
        ConstantVersion3.ADDRESS = ""; // no located city: the list opens unfiltered
        loginAs("13800000001", "123456");
        CasEntrustedListActivity list = open(CasEntrustedListActivity.class);
        waitFor(() -> CaseEntrustedListTest.ids(list).equals(List.of(1, 2, 3)));
        click(CaseEntrustedListTest.row(list.rlv_list, 2));
        // The intent is peeked rather than consumed, so openNext can still take it, and it can be
        // reused later to reopen the detail.
        Intent next = shadowOf(list).peekNextStartedActivity();
        CaseDetailActivity d = openNext(list, CaseDetailActivity.class);
        waitFor(() -> !d.getProcessDialog().isShowing()); // the detail's own answer is in
        assertEquals("装修合同纠纷，装修公司延期交付并拒绝赔偿", text(d, R.id.tv_title));
        assertEquals("委托详情", text(d, R.id.titleTv));
        assertTrue(text(d, R.id.tv_case_address).contains("杭州市"));
        assertTrue(text(d, R.id.tv_case_type).contains("买卖合同"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.layout_bottom).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.layout_name).getVisibility());

        click(d.findViewById(R.id.tv_confirm));
        waitFor(() -> "操作成功".equals(blankjToast()));
        assertEquals(View.GONE, d.findViewById(R.id.layout_bottom).getVisibility());
        // The server's third stored case must now carry the logged-in lawyer's uid and status 2.
        assertEquals("L1001", server.cases.getJSONObject(2).getString("lawyerUid"));
        assertEquals(2, server.cases.getJSONObject(2).getIntValue("status"));

        // Opened again, the accepted case shows its contact; tapping the number calls it.
        CaseDetailActivity again = open(CaseDetailActivity.class, next);
        // Waiting on the phone text confirms that the reopened screen's own answer has arrived
        // before the other fields are checked.
        waitFor(() -> text(again, R.id.tv_phone).equals("13900000013"));
        assertEquals("周先生", text(again, R.id.tv_name));
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_name).getVisibility());
        // Granting CALL_PHONE before the tap lets it start the call directly, and the next started
        // intent shows that call.
        shadowOf(again.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(again.findViewById(R.id.tv_phone));
        Intent call = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000013", call.getDataString());
    }
}
