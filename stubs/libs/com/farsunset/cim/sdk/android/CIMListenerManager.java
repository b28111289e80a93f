// Stand-in for the CIM push client SDK (cim-android-sdk), which can't be had here; written from the app's calls.
// Listeners are called on the main thread, in the order of getEventDispatchOrder.
package com.farsunset.cim.sdk.android;

import com.farsunset.cim.sdk.android.model.Message;
import com.farsunset.cim.sdk.android.model.ReplyBody;
import com.farsunset.cim.sdk.android.model.SentBody;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * No method here delivers onNetworkChanged, so listeners never receive it, whereas the SDK reports
 * network changes to them.
 */
public class CIMListenerManager {
    private static final List<CIMEventListener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void registerMessageListener(CIMEventListener listener) {
        if (!LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
            LISTENERS.sort(Comparator.comparingInt(CIMEventListener::getEventDispatchOrder));
        }
    }

    public static void removeMessageListener(CIMEventListener listener) { LISTENERS.remove(listener); }

    public static void notifyOnMessageReceived(Message message) {
        for (CIMEventListener l : LISTENERS) l.onMessageReceived(message);
    }

    static void notifyOnReplyReceived(ReplyBody body) {
        for (CIMEventListener l : LISTENERS) l.onReplyReceived(body);
    }

    static void notifyOnSendFinished(SentBody body) {
        for (CIMEventListener l : LISTENERS) l.onSendFinished(body);
    }

    static void notifyOnConnectFinished(boolean success) {
        for (CIMEventListener l : LISTENERS) l.onConnectFinished(success);
    }

    static void notifyOnConnectFailed() {
        for (CIMEventListener l : LISTENERS) l.onConnectFailed();
    }

    static void notifyOnConnectionClosed() {
        for (CIMEventListener l : LISTENERS) l.onConnectionClosed();
    }
}
