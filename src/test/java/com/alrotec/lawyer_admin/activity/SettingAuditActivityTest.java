/*
 * Walks the certification form from a saved record to submission against the test server. turn,
 * toast and layout cover input that Robolectric does not simulate: a wheel fling, text read from a
 * custom toast view, and a layout pass that creates list rows. pickPhoto drives the photo sheet,
 * hands the activity a gallery result, and waits for the upload the caller names. The single test
 * checks loading, the rule requiring a main specialty, the wheel, popup and date pickers, three
 * uploads, and the record and audit status stored on submit.
 */
package com.alrotec.lawyer_admin.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

public class SettingAuditActivityTest extends AppTestBase {

    /** Turns a wheel to a value as a user's fling does: the value plus the change callback. */
    private static void turn(NumberPicker wheel, int value) {
        // The old value is read before setValue so the listener receives the real change.
        // NumberPicker.setValue does not call the OnValueChangeListener, so the callback is
        // invoked by hand.
        int old = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    /** blankj's ToastUtils shows a Toast with its own view; the text sits in android:id/message. */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // When there is no toast, or the toast has no view, this falls back to lastToast(), so
        // plain toasts are read too.
        return t == null || t.getView() == null ? lastToast() : ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static void layout(View v) {
        // This is the same exact measure and layout as in the detail test, so the popup's
        // RecyclerView creates view holders before positions are looked up.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** Taps a photo slot, picks "相册" in the sheet and hands back one compressed image, as PictureSelector does. */
    private void pickPhoto(SettingAuditActivity a, int slot, BooleanSupplier uploaded) throws Exception {
        Thread.sleep(850); // PictureSelector ignores a second open within 800 ms
        click(a.findViewById(slot));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's content root holds one item container. Its child 1 is the gallery entry, so
        // any change to the order of the sheet's entries shifts this index.
        ViewGroup items = (ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
        click(items.getChildAt(1));
        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        // The chooser must be started with PictureSelector's request code, or the result passed
        // below would not be routed to the photo handler.
        assertEquals(PictureConfig.CHOOSE_REQUEST, gallery.requestCode);
        File img = File.createTempFile("pic", ".jpg");
        // The temp file gets a few fixed bytes so that the upload has non-empty content.
        Files.write(img.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(img.getPath());
        // The original path and the compressed path both point at the one temp file, so whichever
        // path the activity reads reaches real content.
        media.setCompressed(true);
        media.setCompressPath(img.getPath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(list));
        // The caller's condition decides when the upload has finished, here the matching activity
        // field holding a server "/files/u" path.
        waitFor(uploaded);
    }

    @Test
    public void loadsSavedCertificationEditsItAndSubmits() throws Exception {
        JSONObject saved = server.profs.getJSONObject("L1001");
        // Clearing firstSpecialty leaves ed_spec empty after loading, which makes the first submit
        // stop with the main-specialty toast.
        saved.put("firstSpecialty", new JSONArray()); // a saved record without a main specialty
        loginAs("13800000001", "123456");
        shadowOf((Application) context()).grantPermissions(Manifest.permission.CAMERA);
        SettingAuditActivity a = open(SettingAuditActivity.class);
        // The name field filling in marks the saved record as loaded; the other fields are checked
        // only after it.
        waitFor(() -> "张律师".equals(text(a, R.id.ed_name)));
        assertEquals("北京明法律师事务所", text(a, R.id.ed_lawyer));
        assertEquals("11101201910000001", text(a, R.id.ed_practice_number));
        assertEquals("2010", text(a, R.id.ed_time));
        assertEquals("", text(a, R.id.ed_spec));
        assertEquals("劳动纠纷;合同纠纷;", text(a, R.id.ed_spec1));

        click(a.findViewById(R.id.tv_confirm));
        assertEquals("请选择主推专长", toast());

        // main specialty: the wheel of top-level categories
        ((EditText) a.findViewById(R.id.ed_name)).setText("张三");
        click(a.findViewById(R.id.ed_spec));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        // Wheel position 3 shows 刑事辩护, and that choice is submitted below as main specialty id 4.
        turn((NumberPicker) ((ViewGroup) picker.findViewById(R.id.optionspicker)).getChildAt(0), 3);
        click(picker.findViewById(R.id.tv_finish));
        assertEquals("刑事辩护", text(a, R.id.ed_spec));

        // secondary specialties: the popup starts with the saved ones ticked; confirming them as they are
        // keeps them, and a toggle that was cancelled is not committed by the next confirm
        click(a.findViewById(R.id.ed_spec1));
        PopupWindow popup = shadowOf((Application) context()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView rows = popup.getContentView().findViewById(R.id.rlv_list);
        layout(rows);
        // The popup lists five secondary categories. The test keeps using the same popup and rows
        // objects after each reopen, so it relies on the activity showing one popup instance each
        // time.
        assertEquals(5, rows.getAdapter().getItemCount());
        click(popup.getContentView().findViewById(R.id.tv_finish));
        assertEquals("劳动纠纷;合同纠纷;", text(a, R.id.ed_spec1));
        click(a.findViewById(R.id.ed_spec1));
        layout(rows);
        // Position 4 is toggled and then cancelled, so the next plain confirm must still give only
        // the two saved names.
        click(rows.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.layout));
        click(popup.getContentView().findViewById(R.id.iv_cancel));
        click(a.findViewById(R.id.ed_spec1));
        click(popup.getContentView().findViewById(R.id.tv_finish));
        assertEquals("劳动纠纷;合同纠纷;", text(a, R.id.ed_spec1));

        // untick 劳动纠纷, tick 交通事故
        click(a.findViewById(R.id.ed_spec1));
        layout(rows);
        // Layout runs again before each click because a click can rebind rows, and the holder for
        // the next position must be current. After these two toggles, the submitted secondary ids
        // are 3 and 5, in that order.
        click(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout));
        layout(rows);
        click(rows.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.layout));
        click(popup.getContentView().findViewById(R.id.tv_finish));
        assertFalse(popup.isShowing());
        assertEquals("合同纠纷;交通事故;", text(a, R.id.ed_spec1));

        // start date: year wheel to 2012, then the themed choose button
        click(a.findViewById(R.id.ed_time));
        Dialog date = ShadowDialog.getLatestDialog();
        // The date dialog's content root is a LinearLayout. Its child 1 holds the wheels, with the
        // year first, and its child 2 is the choose button.
        LinearLayout root = (LinearLayout) ((ViewGroup) date.findViewById(android.R.id.content)).getChildAt(0);
        turn((NumberPicker) ((ViewGroup) root.getChildAt(1)).getChildAt(0), 2012);
        Button choose = (Button) root.getChildAt(2);
        // The button must take the app's color_007eff instead of the dialog's default colour.
        assertEquals(ContextCompat.getColor(a, R.color.color_007eff), choose.getCurrentTextColor());
        click(choose);
        // Only the year is set; month and day come from the wheels' current positions. The check
        // therefore uses a pattern and reports the actual text on failure.
        assertTrue(text(a, R.id.ed_time), text(a, R.id.ed_time).matches("2012-\\d\\d-\\d\\d"));

        // three photos: head picture, licence page, annual inspection page
        pickPhoto(a, R.id.iv_logo, () -> a.headPic != null && a.headPic.contains("/files/u"));
        pickPhoto(a, R.id.iv_pic1, () -> a.certPic != null && a.certPic.contains("/files/u"));
        pickPhoto(a, R.id.iv_pic2, () -> a.assessmentYear != null && a.assessmentYear.contains("/files/u"));

        click(a.findViewById(R.id.tv_confirm));
        // A successful submit finishes the activity; the toast and the stored record are checked
        // only after that.
        waitFor(a::isFinishing);
        assertEquals("提交成功，等待审核", toast());
        JSONObject pr = server.profs.getJSONObject("L1001");
        assertEquals("张三", pr.getString("realName"));
        // startYear is stored as the full date text from ed_time, not only the year.
        assertEquals(text(a, R.id.ed_time), pr.getString("startYear"));
        assertEquals(4, pr.getJSONArray("firstSpecialty").getJSONObject(0).getIntValue("id"));
        JSONArray second = pr.getJSONArray("secondSpecialty");
        assertEquals(2, second.size());
        assertEquals(3, second.getJSONObject(0).getIntValue("id"));
        assertEquals(5, second.getJSONObject(1).getIntValue("id"));
        assertEquals(a.headPic, pr.getString("headPic"));
        assertEquals(a.certPic, pr.getString("certPic"));
        assertEquals(a.assessmentYear, pr.getString("assessmentPic"));
        assertEquals(1, pr.getIntValue("id"));
        assertEquals(1, lawyer("L1001").getIntValue("auditStatus"));
    }
}
