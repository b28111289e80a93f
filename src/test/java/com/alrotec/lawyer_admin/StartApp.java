/*
 * Launches the app the way the launcher would and records what its first screen shows. The
 * launcher activity is found through the package manager and opened. Its next result-bound start
 * counts as a consent screen when that start has a non-negative request code. Agreeing there is
 * fed back to the splash screen, and the splash's next start becomes the first screen. That screen
 * gets a fixed three seconds to receive backend answers. Then its visible texts are printed and
 * its drawn window is saved as a PNG.
 */
package com.alrotec.lawyer_admin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app against the backend replacement as Android would: resolves the launcher activity
 * from the manifest, goes through the first-run consent (agree) to the first screen, prints the
 * texts shown there and writes a screenshot to target/start.png. Run with:
 * mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // setPackage limits resolution to this app's own launcher activity.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context().getPackageName());
        ResolveInfo launcher = context().getPackageManager().resolveActivity(main, 0);
        // Setting the component turns the query intent into an explicit intent for the resolved
        // activity.
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        Activity splash = open(type, main);

        // the first run asks for consent; agree as the user would
        ShadowActivity.IntentForResult next = shadowOf(splash).getNextStartedActivityForResult();
        Intent asked = next.intent;
        // A negative request code means the splash started its next screen without asking for a
        // result, so that intent is already the first screen.
        if (next.requestCode >= 0) {
            Activity consent = open(Class.forName(asked.getComponent().getClassName()).asSubclass(Activity.class), asked);
            print(consent.getClass().getSimpleName(), consent);
            click(consent.findViewById(R.id.tv_confirm));
            // The consent screen's result code is handed back to the splash, and the code then
            // expects the splash's next plain start to be the first screen.
            shadowOf(splash).receiveResult(asked, shadowOf(consent).getResultCode(), null);
            asked = shadowOf(splash).getNextStartedActivity();
        }
        Activity first = open(Class.forName(asked.getComponent().getClassName()).asSubclass(Activity.class), asked);
        // This is a fixed wait rather than waitFor, because no single condition marks the screen
        // as loaded. Idling every 50 ms lets answers posted from worker threads run.
        long end = System.currentTimeMillis() + 3000; // let the first answers of the backend arrive
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(50);
        }
        print(first.getClass().getSimpleName(), first);

        View root = layOut(first);
        // The window must be laid out first, or its width and height are zero and createBitmap
        // throws.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void print(String title, Activity a) {
        StringBuilder sb = new StringBuilder("== " + title + " ==\n");
        texts(a.getWindow().getDecorView(), sb);
        System.out.println(sb);
    }

    private static void texts(View v, StringBuilder sb) {
        // Invisible and gone views are skipped along with all their children, so only text a user
        // could see is printed.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }
}
