/*
 * Handles incoming CIM push messages. Each message first goes to the CIM listeners; a system
 * notification is posted only while the app is in the background. The tap target depends on the
 * message: action "1" opens TalkUserActivity for the sender, unless GlobalVariable.USER_TALK_ING
 * is set, in which case it opens HomeActivity, and so does every other action. All branches share
 * the same builder settings, channel, request code and notification id.
 */
package com.alrotec.lawyer_admin.reveiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.farsunset.cim.sdk.android.CIMEventBroadcastReceiver;
import com.farsunset.cim.sdk.android.CIMListenerManager;
import com.farsunset.cim.sdk.android.model.Message;
import com.alrotec.lawyer_admin.GApp;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.HomeActivity;
import com.alrotec.lawyer_admin.activity.TalkUserActivity;
import com.alrotec.lawyer_admin.utils.GlobalVariable;

/**
 * 描述:消息接受
 */
public final class CIMPushMessageReceiver extends CIMEventBroadcastReceiver {

    @Override
    public void onMessageReceived(Message message, Intent intent) {
        // Listeners are told about every message, whether or not a notification follows.
        CIMListenerManager.notifyOnMessageReceived(message);
        // When the app is in the foreground, no notification is shown and the listeners alone
        // handle the message.
        if (GApp.getInstance().isAppInBackground()){
            showMessageNotification(message);
        }
    }

    private void showMessageNotification(Message message){
        NotificationManager notificationManager = ContextCompat.getSystemService(GApp.getInstance(), NotificationManager.class);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(GApp.getInstance(), GApp.NOTIFICATION_CHANNEL_ID);
        // "1".equals avoids a null check: a null action is simply not equal and falls through to
        // the HomeActivity branch.
        if("1".equals(message.getAction())){
            // While this flag is true, a chat message still notifies but opens HomeActivity
            // instead of a chat screen.
            if(GlobalVariable.USER_TALK_ING){
                Intent startActivityIntent = new Intent();
                startActivityIntent.setClass(GApp.getInstance(), HomeActivity.class);
                PendingIntent activity = PendingIntent.getActivity(GApp.getInstance(), 1, startActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setAutoCancel(true);
                builder.setSmallIcon(R.mipmap.app_icon);
                builder.setContentIntent(activity);
                builder.setWhen(System.currentTimeMillis());
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
                builder.setContentTitle(GApp.NOTIFICATION_CHANNEL_NAME);
                builder.setContentText(message.getContent());
                notificationManager.notify(0, builder.build());
            }else{
                Intent startActivityIntent = new Intent();
                startActivityIntent.setClass(GApp.getInstance(), TalkUserActivity.class);
                // The chat partner is the message sender, and the message title is passed as the
                // display name.
                startActivityIntent.putExtra("receiver",message.getSender());
                startActivityIntent.putExtra("receiverName",message.getTitle());
                // All branches use request code 1 with FLAG_UPDATE_CURRENT. A matching pending
                // intent already held by the system is reused, and its extras are replaced with
                // this sender and title.
                PendingIntent activity = PendingIntent.getActivity(GApp.getInstance(), 1, startActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setAutoCancel(true);
                builder.setSmallIcon(R.mipmap.app_icon);
                builder.setContentIntent(activity);
                builder.setWhen(System.currentTimeMillis());
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
                builder.setContentTitle(GApp.NOTIFICATION_CHANNEL_NAME);
                builder.setContentText(message.getContent());
                // Fixed id 0 means each new notification replaces the previous one, so only the
                // latest message stays in the shade.
                notificationManager.notify(0, builder.build());
            }
        }else{
            Intent startActivityIntent = new Intent();
            startActivityIntent.setClass(GApp.getInstance(), HomeActivity.class);
            PendingIntent activity = PendingIntent.getActivity(GApp.getInstance(), 1, startActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setAutoCancel(true);
            builder.setSmallIcon(R.mipmap.app_icon);
            builder.setContentIntent(activity);
            builder.setWhen(System.currentTimeMillis());
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
            builder.setContentTitle(GApp.NOTIFICATION_CHANNEL_NAME);
            builder.setContentText(message.getContent());
            notificationManager.notify(0, builder.build());
        }
    }
}
