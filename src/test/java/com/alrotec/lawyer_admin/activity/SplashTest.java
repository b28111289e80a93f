/*
 * Follows the launcher's first-run flow. With no consent stored, the splash starts the consent
 * screen for a result, and the consent text carries two links that open the agreements. Agreeing
 * returns RESULT_OK1, which the test hands back so the splash starts home and finishes; a second
 * launch then skips consent. Resetting user_priv brings consent back. Cancelling returns
 * RESULT_CANCEL1, after which the splash finishes without starting anything.
 */
package com.alrotec.lawyer_admin.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.activity.login.UserPrivActivityV3;
import com.alrotec.lawyer_admin.activity.login.WebviewActivity;
import com.alrotec.lawyer_admin.utils.SpUtil;

import org.junit.Test;

/** The launcher asks consent on the first run; its links open the agreements; then the app. */
public class SplashTest extends AppTestBase {

    @Test
    public void consentThenHomeAndDisagreeQuits() {
        SplashActivity splash = open(SplashActivity.class);
        // peek leaves the intent queued for openNext. The saved intent is needed later so
        // receiveResult can match the request.
        Intent asked = shadowOf(splash).peekNextStartedActivity();
        UserPrivActivityV3 priv = openNext(splash, UserPrivActivityV3.class);

        // the two links of the consent text open the agreements
        TextView tips = priv.findViewById(R.id.tv_private);
        Spanned text = (Spanned) tips.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] titles = {"服务协议", "隐私政策"};
        // The test relies on getSpans returning the links in text order, so link 0 is the service
        // agreement and link 1 the privacy policy.
        for (int i = 0; i < 2; i++) {
            assertEquals("《" + titles[i] + "》", text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(tips);
            WebviewActivity web = openNext(priv, WebviewActivity.class);
            assertEquals(titles[i], text(web, R.id.titleTv));
        }

        click(priv.findViewById(R.id.tv_confirm));
        assertTrue(priv.isFinishing());
        assertEquals(SplashActivity.RESULT_OK1, shadowOf(priv).getResultCode());
        // A finished activity's result is not delivered to its caller on its own here, so the test
        // passes the code back to the splash.
        shadowOf(splash).receiveResult(asked, SplashActivity.RESULT_OK1, null);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // the next start goes straight on to the app
        SplashActivity again = open(SplashActivity.class);
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // disagreeing on a first run quits
        SpUtil.putBoolean(context(), "user_priv", false);
        SplashActivity third = open(SplashActivity.class);
        Intent asked3 = shadowOf(third).peekNextStartedActivity();
        UserPrivActivityV3 priv3 = openNext(third, UserPrivActivityV3.class);
        click(priv3.findViewById(R.id.tv_cancel));
        assertEquals(SplashActivity.RESULT_CANCEL1, shadowOf(priv3).getResultCode());
        shadowOf(third).receiveResult(asked3, SplashActivity.RESULT_CANCEL1, null);
        // After a cancel, the splash must finish and leave no started activity behind.
        assertTrue(third.isFinishing());
        assertNull(shadowOf(third).getNextStartedActivity());
    }
}
