// Stand-in for the MobPush SDK, which can't be had here; written from the app's calls.
// There is no MobPush server here: the added receivers are kept, and nothing is pushed to them.
package com.mob.pushsdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobPush {
    private static final List<MobPushReceiver> RECEIVERS = new CopyOnWriteArrayList<>();

    public static void addPushReceiver(MobPushReceiver receiver) {
        if (!RECEIVERS.contains(receiver)) RECEIVERS.add(receiver);
    }
}
