/*
 * Tests how HttpMoths maps each HTTP outcome to BaseServer callbacks, using a JDK HttpServer on a
 * free local port. Each test records the callbacks as strings and compares their order. @Before
 * starts the server, points the "lawyer.api" system property at it and saves the token "t1";
 * @After stops the server and clears the property. With the looper PAUSED, callbacks posted to the
 * main thread run only when the test idles the main looper, which is why run polls and idles.
 */
package com.alrotec.lawyer_admin.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alrotec.lawyer_admin.utils.SpUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** HttpMoths' envelope-to-callback contract against a small HTTP server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HttpMothsTest {
    private HttpServer server;
    private final List<String> calls = new ArrayList<>();
    private volatile String seen;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 means the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answer("/ok", 200, "{\"code\":200,\"msg\":\"ok\",\"data\":1}");
        answer("/expired", 200, "{\"code\":401,\"msg\":\"login\"}");
        answer("/broken", 500, "oops");
        server.start();
        System.setProperty("lawyer.api", "http://127.0.0.1:" + server.getAddress().getPort());
        // Saved under "user_token" so that the POST test can expect the header "Bearer t1".
        SpUtil.putString(RuntimeEnvironment.getApplication(), "user_token", "t1");
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("lawyer.api");
    }

    private void answer(String path, int status, String body) {
        server.createContext(path, exchange -> {
            // Runs on the server's thread, so seen is volatile. Only the last request's method,
            // Authorization header and body are kept.
            seen = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Authorization") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    /**
     * JUnit creates a new test instance for each test, so calls starts empty in every test.
     */
    private List<String> run(HttpMoths.ServerCall call) throws InterruptedException {
        call.subscribe(new BaseServer() {
            @Override
            public void onSuccess(String data) {
                calls.add("success");
            }

            @Override
            public void onResponse(String data, int code, String msg) {
                calls.add("response " + code + " " + msg);
            }

            @Override
            public void onError() {
                calls.add("error");
            }

            @Override
            public void onFailed(String msg) {
                calls.add("failed " + msg);
            }
        });
        // Polls for up to 10 s, idling the main looper every 20 ms, until the first callback
        // arrives. The later 200 ms pause and idle pick up a second callback such as success after
        // response. If none arrives, the list stays empty and the assertion fails.
        long end = System.currentTimeMillis() + 10000;
        while (calls.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        return calls;
    }

    @Test
    public void envelope200GivesResponseThenSuccess() throws Exception {
        // The query string does not affect routing: the server matches "/ok" by path.
        assertEquals(List.of("response 200 ok", "success"), run(HttpMoths.getIntance().startServerRequests("/ok?x=1")));
    }

    @Test
    public void envelope401ComesAsCode401() throws Exception {
        // An envelope code of 401 in an HTTP 200 reply still ends in onSuccess, after onResponse
        // has reported the code.
        assertEquals(List.of("response 401 login", "success"), run(HttpMoths.getIntance().startServerRequests("/expired")));
    }

    @Test
    public void http500GivesFailed() throws Exception {
        // An HTTP 500 gives only onFailed, with the status code and reason phrase as the message.
        // Neither onResponse nor onSuccess runs.
        assertEquals(List.of("failed 500 Internal Server Error"), run(HttpMoths.getIntance().startServerRequests("/broken")));
    }

    @Test
    public void refusedConnectionGivesError() throws Exception {
        int port;
        // Binds a free port and closes it at the end of the try, so nothing listens there and the
        // connection is refused.
        try (ServerSocket free = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            port = free.getLocalPort();
        }
        // Replaces the address set in @Before, for this test only; @After clears it.
        System.setProperty("lawyer.api", "http://127.0.0.1:" + port);
        assertEquals(List.of("error"), run(HttpMoths.getIntance().startServerRequests("/ok")));
    }

    @Test
    public void postSendsTokenAndJsonBody() throws Exception {
        HashMap<String, Object> body = new HashMap<>();
        body.put("id", 7);
        run(HttpMoths.getIntance().startServerRequest("/ok", body));
        // The map goes out as the JSON body of a POST, together with the saved token.
        assertEquals("POST Bearer t1 {\"id\":7}", seen);
    }
}
