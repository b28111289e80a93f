package com.alrotec.lawyer_admin.activity;

import static org.junit.Assert.*;

import com.alibaba.fastjson.JSONObject;
import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.R;

import org.junit.Test;

public class SetQuestionActivityTest extends AppTestBase {

    private static JSONObject me() {
        for (Object o : server.lawyers) if ("L1001".equals(((JSONObject) o).getString("uid"))) return (JSONObject) o;
        throw new AssertionError();
    }


    /** Text of the latest blankj ToastUtils toast (drawn as its own view, not a plain Toast). */
    private static String blankjToast() {
        try {
            java.lang.reflect.Field f = com.blankj.utilcode.util.ToastUtils.class.getDeclaredField("sWeakToast");
            f.setAccessible(true);
            Object toast = ((java.lang.ref.WeakReference<?>) f.get(null)).get();
            java.lang.reflect.Field v = Class.forName("com.blankj.utilcode.util.ToastUtils$AbsToast").getDeclaredField("mToastView");
            v.setAccessible(true);
            return ((android.widget.TextView) ((android.view.View) v.get(toast)).findViewById(android.R.id.message)).getText().toString();
        } catch (Exception | Error e) {
            return null;
        }
    }

    @Test
    public void settingsAreSavedToTheServer() {
        loginAs("13800000001", "123456");
        HomeActivity home = open(HomeActivity.class);
        waitFor(() -> "接单中".equals(text(home, R.id.tv_order_status)));
        click(home.findViewById(R.id.layout_order_status));
        SetQuestionActivity set = openNext(home, SetQuestionActivity.class);
        assertEquals("咨询设置", text(set, R.id.titleTv));

        click(set.findViewById(R.id.iv_notification));
        waitFor(() -> me().getIntValue("isOrder") == 0);
        waitFor(() -> "操作成功".equals(blankjToast()));

        click(set.findViewById(R.id.tv_phone_normal));
        waitFor(() -> me().getIntValue("telConsult") == 0);
        click(set.findViewById(R.id.iv_quick_normal));
        waitFor(() -> me().getIntValue("quickConsult") == 0);
        click(set.findViewById(R.id.tv_online_slow));
        waitFor(() -> me().getIntValue("onlineConsult") == 2);
        // each save keeps the settings made before it
        assertEquals(0, me().getIntValue("isOrder"));
        assertEquals(0, me().getIntValue("telConsult"));
        assertEquals(0, me().getIntValue("quickConsult"));

        click(set.findViewById(R.id.ivBack));
        assertTrue(set.isFinishing());
    }
}
