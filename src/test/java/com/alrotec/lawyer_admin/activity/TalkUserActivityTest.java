/*
 * Drives the lawyer-side chat screen under Robolectric against the backend server the base class
 * supplies, covering text, image, video and file sends, an incoming push and pull-to-refresh.
 * openChat logs in as L1001, opens the chat with client U2001 and waits until the screen's list
 * matches history(), so each test counts from that size rather than from fixed numbers.
 * clientSends and call post through the server's HTTP API as the client would. stored appends
 * straight to the server's list, so only a later fetch shows the message. row forces a layout so a
 * list row exists before its views are clicked. Documents serves local files by path to the file
 * picker path.
 */
package com.alrotec.lawyer_admin.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.bean.InfoBean;
import com.alrotec.lawyer_admin.utils.GlobalVariable;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import backend.BackendServer;

public class TalkUserActivityTest extends AppTestBase {

    /** A client's message through the server's own send path (clients have no login: another lawyer's token carries it). */
    public static void clientSends(BackendServer server, String client, String lawyer, String content) {
        try {
            String base = "http://127.0.0.1:" + server.httpPort();
            // Clients have no login, so a token is taken from the password grant of another lawyer
            // account and then used to send as the client. Action "1" with format "0" is a plain
            // text message, the same shape stored() builds.
            String token = JSON.parseObject(call(base + "/law-client/lawyer/oauth/token?grantType=password&username=13800000003&password=e14fcd72fc01736928c70c08a0328de5", null, null))
                    .getJSONObject("data").getString("token");
            JSONObject body = new JSONObject();
            body.put("action", "1"); body.put("sender", client); body.put("receiver", lawyer); body.put("content", content); body.put("format", "0");
            assertEquals(200, JSON.parseObject(call(base + "/law-client/api/message/send", token, body.toJSONString())).getIntValue("code"));
        } catch (Exception e) {
            // Any HTTP, parse or assertion failure is rethrown as AssertionError, so callers need
            // no throws clause and the calling test fails.
            throw new AssertionError(e);
        }
    }

    /**
     * Sends a GET when body is null and otherwise a POST of the JSON body, because
     * setDoOutput(true) switches HttpURLConnection to POST. The token travels in a header named
     * token. getInputStream throws an IOException on a 4xx or 5xx status, so an error answer
     * surfaces as an exception, not as a body.
     */
    private static String call(String url, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (token != null) c.setRequestProperty("token", token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream o = c.getOutputStream()) { o.write(body.getBytes(StandardCharsets.UTF_8)); }
        }
        try (InputStream in = c.getInputStream()) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }

    private TalkUserActivity openChat() {
        // The flag is static and outlives a test, so it is reset before every opening, whatever an
        // earlier test left in it.
        GlobalVariable.USER_TALK_VALID = false;
        loginAs("13800000001", "123456");
        // The same receiver, name and consultId 12 are what InfoCenterFragmentTest expects a
        // conversation row to pass.
        Intent i = new Intent(context(), TalkUserActivity.class).putExtra("receiver", "U2001").putExtra("receiverName", "李先生").putExtra("consultId", 12);
        TalkUserActivity a = open(TalkUserActivity.class, i);
        // the server is shared by this class's tests: the history is the seed's four messages plus what earlier tests sent
        waitFor(() -> a.dataList.size() >= 4 && a.dataList.size() == history());
        return a;
    }

    /**
     * A message counts when it goes either way between U2001 and L1001. Because && binds tighter
     * than ||, the condition reads (U2001 to L1001) or (L1001 to U2001). Messages added through
     * stored() count as well, since they sit in the same list.
     */
    private static int history() {
        int n = 0;
        for (Object o : server.msgs) {
            JSONObject m = (JSONObject) o;
            if ("U2001".equals(m.getString("sender")) && "L1001".equals(m.getString("receiver")) || "L1001".equals(m.getString("sender")) && "U2001".equals(m.getString("receiver"))) n++;
        }
        return n;
    }

    /**
     * Measures and lays out the list at a fixed 1080×1920 so the RecyclerView creates holders,
     * then scrolls to pos. It lays out a second time because scrollToPosition only takes effect on
     * the next layout pass. findViewHolderForAdapterPosition returns null for a position that is
     * still not bound, and the trailing itemView would then throw.
     */
    private static View row(TalkUserActivity a, int pos) {
        RecyclerView rv = a.findViewById(R.id.rlv_list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** ToastUtils (utilcode) puts its text in the toast's own view, not through Toast.setText. */
    public static boolean toastShows(String text) {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        // Matches either the text the base class recorded for lastToast or any TextView inside the
        // latest toast's custom view. The view is searched only when a toast with a view exists.
        return text.equals(lastToast()) || t != null && t.getView() != null && shows(t.getView(), text);
    }

    /**
     * Depth-first search that stops at the first TextView whose whole text equals text.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static JSONObject lastMsg() {
        // Throws on an empty list, since size() - 1 is then -1.
        return server.msgs.getJSONObject(server.msgs.size() - 1);
    }

    @Test
    public void historyCountdownSendTextAndReceivePush() {
        TalkUserActivity a = openChat();
        assertTrue(text(a, R.id.tv_time).startsWith("本次服务剩余时间："));
        // Index 3 is the fourth seeded message whatever earlier tests added, because later
        // messages come after it in the list.
        assertEquals("房产可以在离婚协议里写明归属，也可以约定折价补偿。", a.dataList.get(3).getContent());

        // An empty field is refused with a toast and nothing is sent. The counts taken next
        // confirm that the screen still matches the server.
        click(a.findViewById(R.id.btn_send));
        waitFor(() -> toastShows("请输入聊天内容"));
        int sent = server.msgs.size(), shown = a.dataList.size();
        assertEquals(shown, history());

        ((EditText) a.findViewById(R.id.et_content)).setText("明天带上材料来所里");
        click(a.findViewById(R.id.btn_send));
        // A send grows the screen's list and the server's list by exactly one each and clears the
        // input field.
        waitFor(() -> a.dataList.size() == shown + 1);
        assertEquals(sent + 1, server.msgs.size());
        assertEquals("明天带上材料来所里", lastMsg().getString("content"));
        assertEquals("L1001", lastMsg().getString("sender"));
        assertEquals("U2001", lastMsg().getString("receiver"));
        assertEquals("", text(a, R.id.et_content));

        // The client's message is posted only after the server's bound map holds L1001, so it is
        // sent after this screen has registered with the server.
        waitFor(() -> server.bound.containsKey("L1001"));
        clientSends(server, "U2001", "L1001", "好的，谢谢律师");
        waitFor(() -> a.dataList.size() == shown + 2);
        // The pushed message lands right after the one just sent, at index shown + 1.
        InfoBean in = a.dataList.get(shown + 1);
        assertEquals("U2001", in.getSender());
        assertEquals("好的，谢谢律师", in.getContent());
    }

    @Test
    public void sendImageVideoFileAndOpenThem() throws Exception {
        TalkUserActivity a = openChat();
        int n = a.dataList.size();
        ShadowActivity sa = shadowOf(a);
        File img = new File(a.getCacheDir(), "photo.png");
        // Only the uploaded name and URL are checked later, so a few bytes behind the PNG
        // signature are enough as content.
        Files.write(img.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});

        // image: the picker answers with a compressed LocalMedia
        click(a.findViewById(R.id.rlPhoto));
        LocalMedia m = new LocalMedia();
        m.setCompressed(true);
        m.setCompressPath(img.getAbsolutePath());
        // receiveResult replays the picker's answer to the request that the photo tap started. The
        // media is marked compressed and carries the compress path of photo.png.
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m))));
        waitFor(() -> a.dataList.size() == n + 1);
        // Format "1" marks an image, and the content is the uploaded file's URL under /files/.
        assertEquals("1", lastMsg().getString("format"));
        assertTrue(lastMsg().getString("content").contains("/files/"));
        assertEquals("photo.png", lastMsg().getJSONObject("fileInfo").getString("name"));
        row(a, n).findViewById(R.id.iv_pic).performClick();
        idle();
        // Tapping the thumbnail opens a preview dialog. It is dismissed so that it is no longer
        // showing once the test moves on.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // video: the picker answers with the real path (it ignores a second open within 800 ms)
        Thread.sleep(850);
        click(a.findViewById(R.id.rlVideo));
        LocalMedia v = new LocalMedia();
        v.setRealPath(img.getAbsolutePath());
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(v))));
        waitFor(() -> a.dataList.size() == n + 2);
        // Format "3" marks a video, even though the file is the same PNG as before.
        assertEquals("3", lastMsg().getString("format"));

        // file: the system chooser answers with a content Uri from a documents provider
        File doc = new File(a.getFilesDir(), "contract.txt");
        Files.write(doc.toPath(), "合同".getBytes(StandardCharsets.UTF_8));
        // Registers Documents under the authority test.documents, which is the authority the Uri
        // below names.
        Robolectric.buildContentProvider(Documents.class).create("test.documents");
        click(a.findViewById(R.id.rlFile));
        ShadowActivity.IntentForResult pick = sa.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The document id is the file's absolute path, which Documents turns back into a File for
        // both the name query and openFile.
        sa.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(DocumentsContract.buildDocumentUri("test.documents", doc.getPath())));
        waitFor(() -> a.dataList.size() == n + 3);
        String url = lastMsg().getString("content");
        assertEquals("4", lastMsg().getString("format"));
        assertEquals("contract.txt", a.dataList.get(n + 2).getFileInfo().getName());
        // Format "4" marks a file. The name comes from the provider's DISPLAY_NAME, and the bytes
        // are read back from the server's URL to check that the upload round-trips.
        assertEquals("合同", new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8));
        View fileRow = row(a, n + 2);
        assertEquals("contract.txt", ((android.widget.TextView) fileRow.findViewById(R.id.tv_file_name)).getText().toString());
        // Tapping the file row starts an ACTION_VIEW on the uploaded URL rather than on the local
        // Uri.
        fileRow.findViewById(R.id.ly_file).performClick();
        Intent view = sa.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());

        // camera: a photo taken after the file goes out as an image
        a.onActivityResult(909, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m))));
        waitFor(() -> a.dataList.size() == n + 4);
        assertEquals("1", lastMsg().getString("format"));
    }

    /** A message the server holds for this chat, not pushed to it. */
    private static void stored(String content) {
        JSONObject m = new JSONObject();
        m.put("action", "1"); m.put("sender", "U2001"); m.put("receiver", "L1001"); m.put("content", content); m.put("format", "0");
        // Stamped with the current time, like a freshly sent message.
        m.put("timestamp", System.currentTimeMillis());
        // Added straight to the server's list, so nothing pushes it to an open chat and a screen
        // sees it only on its next fetch.
        server.msgs.add(m);
    }

    @Test
    public void pullToRefreshKeepsTheWholeConversation() {
        // Sixteen extra messages lengthen the conversation before opening. After the pull the list
        // must equal the old n plus one, so a refresh that dropped to a single page of messages
        // would fail the count.
        for (int i = 0; i < 16; i++) stored("第" + i + "条");
        TalkUserActivity a = openChat();
        int n = a.dataList.size();
        stored("还在吗");
        a.rlvListl.scrollToPosition(0); // the user scrolls to the top and pulls down
        idle();
        long t = SystemClock.uptimeMillis();
        // A synthetic down, a drag of 290 px and an up, all sharing down time t, form the
        // pull-down that starts SmartRefreshLayout's refresh.
        a.smartRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        a.smartRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        a.smartRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 600, 0));
        waitFor(() -> a.dataList.size() != n);
        assertEquals(n + 1, a.dataList.size());
        // The message stored after opening appears last, at index n.
        assertEquals("还在吗", a.dataList.get(n).getContent());
    }

    /** A documents provider whose document ids are file paths, as a picker hands files back. */
    public static class Documents extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Returns a single DISPLAY_NAME column holding the file's last path segment, whatever
            // projection is asked for.
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            c.addRow(new Object[]{new File(DocumentsContract.getDocumentId(uri)).getName()});
            return c;
        }

        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Always read-only, whatever mode is requested.
            return ParcelFileDescriptor.open(new File(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public String getType(Uri uri) { return "text/plain"; }
        /**
         * Writes are not supported: insert returns null, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
