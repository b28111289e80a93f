// Stand-in for the MobPush SDK, which can't be had here; written from the app's calls (it only logs the message).
package com.mob.pushsdk;

public class MobPushNotifyMessage {
}
