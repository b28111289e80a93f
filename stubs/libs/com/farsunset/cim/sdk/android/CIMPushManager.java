// Stand-in for the CIM push client SDK (cim-android-sdk), which can't be had here; written from the app's calls.
// One TCP connection, one JSON object per line (UTF-8), to the host:port in system property lawyer.push
// (unset: 127.0.0.1 and the port passed in); the host passed in by the app is never dialled.
// Events reach CIMListenerManager on the main thread; a pushed message goes as an explicit broadcast to each
// receiver declared for CIMEventBroadcastReceiver.ACTION_MESSAGE_RECEIVED (straight to the listeners if none is).
package com.farsunset.cim.sdk.android;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.farsunset.cim.sdk.android.model.Message;
import com.farsunset.cim.sdk.android.model.ReplyBody;
import com.farsunset.cim.sdk.android.model.SentBody;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class CIMPushManager {
    private static Socket socket;
    private static Writer out;
    private static boolean connecting;

    public static synchronized void connect(Context context, String host, int port) {
        if (connecting) return;
        if (socket != null) {
            main(() -> CIMListenerManager.notifyOnConnectFinished(true));
            return;
        }
        connecting = true;
        Context app = context.getApplicationContext();
        new Thread(() -> run(app, port)).start();
    }

    public static void bind(Context context, String account) {
        SentBody body = new SentBody("client_bind").put("account", account);
        new Thread(() -> {
            try {
                synchronized (CIMPushManager.class) {
                    if (out == null) return;
                    out.write(body + "\n");
                    out.flush();
                }
                main(() -> CIMListenerManager.notifyOnSendFinished(body));
            } catch (IOException ignored) {
                // the reading thread sees the broken connection and reports it closed
            }
        }).start();
    }

    private static void run(Context app, int port) {
        String[] address = System.getProperty("lawyer.push", "127.0.0.1:" + port).split(":");
        Socket s = new Socket();
        BufferedReader in;
        try {
            s.connect(new InetSocketAddress(address[0], Integer.parseInt(address[1])), 10000);
            in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            synchronized (CIMPushManager.class) {
                socket = s;
                out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
                connecting = false;
            }
        } catch (IOException e) {
            synchronized (CIMPushManager.class) {
                connecting = false;
            }
            main(CIMListenerManager::notifyOnConnectFailed);
            return;
        }
        main(() -> CIMListenerManager.notifyOnConnectFinished(true));
        try {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.trim().isEmpty()) receive(app, JSON.parseObject(line));
            }
        } catch (IOException ignored) {
            // closed
        }
        synchronized (CIMPushManager.class) {
            socket = null;
            out = null;
        }
        try {
            s.close();
        } catch (IOException ignored) {
        }
        main(CIMListenerManager::notifyOnConnectionClosed);
    }

    private static void receive(Context app, JSONObject o) {
        if ("reply".equals(o.getString("type"))) {
            ReplyBody body = new ReplyBody(o.getString("key"), o.getString("code"));
            main(() -> CIMListenerManager.notifyOnReplyReceived(body));
        } else if ("message".equals(o.getString("type"))) {
            Message m = new Message(o.getString("action"), o.getString("sender"), o.getString("receiver"),
                    o.getString("title"), o.getString("content"));
            main(() -> {
                Intent intent = new Intent(CIMEventBroadcastReceiver.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName());
                List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
                if (receivers.isEmpty()) CIMListenerManager.notifyOnMessageReceived(m);
                for (ResolveInfo r : receivers) {
                    app.sendBroadcast(new Intent(intent).setClassName(r.activityInfo.packageName, r.activityInfo.name).putExtra("message", m));
                }
            });
        }
    }

    private static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
