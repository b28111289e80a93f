/*
 * Checks the backend's token rule through the app's own HttpMoths: a request with no saved token,
 * or an unknown one, answers 401, and a request after login answers 200.
 */
package com.alrotec.lawyer_admin.network;

import static org.junit.Assert.assertEquals;

import com.alrotec.lawyer_admin.AppTestBase;
import com.alrotec.lawyer_admin.utils.ConstantVersion3;
import com.alrotec.lawyer_admin.utils.SpUtil;

import org.junit.Test;

/** The backend replacement's token rule, through the app's own HttpMoths. */
public class BackendRulesTest extends AppTestBase {
    /**
     * Volatile because the callback writes it on a different thread from the one that polls it in
     * waitFor.
     */
    private volatile int code;

    private int codeOf(String path) {
        // 0 means no answer yet. The code from onResponse then ends the wait; the other callbacks
        // leave it at 0.
        code = 0;
        HttpMoths.getIntance().startServerRequests(path).subscribe(new BaseServer() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onResponse(String data, int c, String msg) {
                code = c;
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFailed(String msg) {
            }
        });
        // Only onResponse ends this wait. A request that ends in onError or onFailed leaves it
        // waiting until the waitFor limit.
        waitFor(() -> code != 0);
        return code;
    }

    @Test
    public void requestsWithoutAKnownTokenAre401() {
        assertEquals(401, codeOf(ConstantVersion3.USER_LOGIN_INFO_URL));
        SpUtil.putString(context(), "user_token", "unknown");
        assertEquals(401, codeOf(ConstantVersion3.USER_LOGIN_INFO_URL));
        loginAs("13800000001", "123456");
        assertEquals(200, codeOf(ConstantVersion3.USER_LOGIN_INFO_URL));
    }
}
