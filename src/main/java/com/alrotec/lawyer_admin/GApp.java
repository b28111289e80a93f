/*
 * Holds process-wide state that other code reads through statics. On start it stores itself and
 * the application context, creates the message notification channel, measures the screen in dp and
 * the status bar in pixels, sets up DialogX, and builds Glide options that show the app icon while
 * loading, on error and for a null source. It also receives every activity's lifecycle events and
 * counts started activities, so callers can ask whether the app is in the background. The statics
 * are only filled in onCreate, so any read before it runs sees null or 0.
 */
package com.alrotec.lawyer_admin;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.RequestOptions;
import com.kongzue.dialogx.DialogX;

import java.util.concurrent.atomic.AtomicInteger;

public class GApp extends Application implements Application.ActivityLifecycleCallbacks {
    public static GApp gApp;
    public static int screenWidth;
    public static int screenHeight;
    private static Context context;
    public static int statusBarHeight;
    public static RequestOptions options;

    public static String NOTIFICATION_CHANNEL_ID = "NEW_MESSAGE_NOTIFICATION_admin";
    public static String NOTIFICATION_CHANNEL_NAME = "新消息通知";

    public static GApp getInstance() {
        return gApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        gApp = this;
        context = getApplicationContext();
        // Registering before any activity exists lets the counter see every start/stop pair from
        // the first screen on.
        registerActivityLifecycleCallbacks(this);
        createNotificationChannel();

        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        float density = displayMetrics.density;
        // Converts pixels to dp by dividing by the density and truncating: 1080 px at density 3.0
        // gives 360 dp, and 1080 px at 2.75 gives 392.7, stored as 392.
        screenWidth = (int) (width / density);  // 屏幕宽度(dp)
        screenHeight = (int) (height / density);

        DialogX.init(this);
        // Looks up the platform's status_bar_height dimen by name. If it is missing, the id is 0
        // and statusBarHeight keeps its default of 0.
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        options = new RequestOptions();
        options.placeholder(R.mipmap.app_icon)
                .error(R.mipmap.app_icon)
                .fallback(R.mipmap.app_icon);
    }

    public static Context getAppContext() {
        return context;
    }


    /**
     * Channels exist only from API 26, so older devices return early. On later launches the
     * existing id is found and the channel is left untouched.
     */
    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        // Get an instance of NotificationManager
        NotificationManager mNotificationManager =
                ContextCompat.getSystemService(this, NotificationManager.class);
        if (mNotificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {

            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.setShowBadge(true);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Number of activities currently between onStart and onStop. It is atomic so it can be read
     * from any thread.
     */
    private final AtomicInteger activeCounter = new AtomicInteger();

    /**
     * During in-app navigation the next activity starts before the previous one stops, so the
     * count goes 1, 2, 1 and never touches 0. It reaches 0 only when the last visible activity
     * stops.
     */
    public boolean isAppInBackground() {
        return activeCounter.get() == 0; // 如果没有生命周期处于started状态的activity，则判断当前处于后台；
    }


    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        activeCounter.getAndIncrement();
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        activeCounter.decrementAndGet();
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
