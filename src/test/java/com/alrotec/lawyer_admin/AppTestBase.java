package com.alrotec.lawyer_admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.alrotec.lawyer_admin.activity.TalkUserActivity;
import com.alrotec.lawyer_admin.activity.login.LoginActivity;
import com.alrotec.lawyer_admin.utils.SpUtil;

import com.blankj.utilcode.util.ToastUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Starts the backend replacement once per test class and drives screens against it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
    protected static BackendServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0, 0);
        System.setProperty("lawyer.api", "http://127.0.0.1:" + server.httpPort());
        System.setProperty("lawyer.push", "127.0.0.1:" + server.pushPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in through the password screen's own request path, storing the token as the app does. */
    protected void loginAs(String tel, String password) {
        LoginActivity login = open(LoginActivity.class);
        login.doLogin(tel, password);
        waitFor(() -> !SpUtil.getString(context(), "user_uid").isEmpty());
        while (shadowOf(login).getNextStartedActivity() != null) {
            // the home screen that the login opens is not the test's to see
        }
    }

    protected <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(context(), type));
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        idle();
        return c.get();
    }

    /** Opens the activity that the given one started last, as Android would. */
    protected <T extends Activity> T openNext(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return open(type, next);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers arrive on okhttp's threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Text of the latest blankj ToastUtils toast (drawn in its own view, not seen by ShadowToast's text). */
    protected static String blankjToast() {
        try {
            Field f = ToastUtils.class.getDeclaredField("sWeakToast");
            f.setAccessible(true);
            Object toast = ((WeakReference<?>) f.get(null)).get();
            Field v = Class.forName("com.blankj.utilcode.util.ToastUtils$AbsToast").getDeclaredField("mToastView");
            v.setAccessible(true);
            return ((TextView) ((View) v.get(toast)).findViewById(android.R.id.message)).getText().toString();
        } catch (Exception | Error e) {
            return null;
        }
    }

    /** The lawyer the backend replacement holds under this uid. */
    protected static JSONObject lawyer(String uid) {
        for (Object o : server.lawyers) if (uid.equals(((JSONObject) o).getString("uid"))) return (JSONObject) o;
        throw new AssertionError(uid);
    }

    /** The consultation the backend replacement holds under this id. */
    protected static JSONObject cons(int id) {
        for (Object o : server.cons) if (((JSONObject) o).getIntValue("id") == id) return (JSONObject) o;
        return null;
    }

    /** Taps a waiting consultation's button: its chat opens and the backend holds it in service. */
    protected static Intent startsChat(Activity from, View button, String receiver, int consultId) {
        click(button);
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent chat = shadowOf(from).getNextStartedActivity();
        assertEquals(TalkUserActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(receiver, chat.getStringExtra("receiver"));
        assertEquals(consultId, chat.getIntExtra("consultId", -1));
        assertEquals(4, cons(consultId).getIntValue("status"));
        return chat;
    }

    /** Measures and lays out the activity's window to the whole display, as a frame would. */
    protected static View layOut(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return root;
    }

    /** Lays the screen out and checks that the view lies whole inside the display. */
    protected static void assertOnScreen(Activity a, int id) {
        View root = layOut(a), v = a.findViewById(id);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        assertTrue(at[1] + "+" + v.getHeight() + " of " + root.getHeight(),
                v.getHeight() > 0 && at[1] >= 0 && at[1] + v.getHeight() <= root.getHeight());
    }

    protected static void click(View v) {
        v.performClick();
        idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
