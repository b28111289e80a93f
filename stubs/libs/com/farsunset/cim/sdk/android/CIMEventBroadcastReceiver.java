// Stand-in for the CIM push client SDK (cim-android-sdk), which can't be had here; written from the app's calls.
// CIMPushManager sends each pushed message to the subclasses the manifest declares for ACTION_MESSAGE_RECEIVED.
package com.farsunset.cim.sdk.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.farsunset.cim.sdk.android.model.Message;

public abstract class CIMEventBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE_RECEIVED = "com.farsunset.cim.MESSAGE_RECEIVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            onMessageReceived((Message) intent.getSerializableExtra("message"), intent);
        }
    }

    public abstract void onMessageReceived(Message message, Intent intent);
}
