/*
 * Builds OkHttp requests against a base URL chosen per call and hands their results to BaseServer
 * callbacks on the main thread. getIntance returns one shared instance whose client serves every
 * call. startServerRequests makes a GET and startServerRequest makes a JSON POST from a map. Both
 * return a ServerCall, and nothing goes out until subscribe enqueues it.
 */
package com.alrotec.lawyer_admin.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrotec.lawyer_admin.GApp;
import com.alrotec.lawyer_admin.utils.ConstantVersion3;
import com.alrotec.lawyer_admin.utils.SpUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests to the backend: the path is put after the system property lawyer.api when set, else
 * after ConstantVersion3.URL, and the stored user_token goes along as a Bearer header.
 */
public class HttpMoths {
    private static HttpMoths intance;
    /**
     * Created when the class loads. OkHttp callbacks run on its worker threads, so every result is
     * posted through this handler to the main looper.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final OkHttpClient client = new OkHttpClient();

    /**
     * synchronized, so two threads calling at first use still share one instance.
     */
    public static synchronized HttpMoths getIntance() {
        if (intance == null) {
            intance = new HttpMoths();
        }
        return intance;
    }

    public static Request.Builder request(String path) {
        // Read on every request, so changing the property redirects later calls. When it is unset
        // or empty, ConstantVersion3.URL is used. Base and path are joined as they are, with no
        // slash added between them.
        String base = System.getProperty("lawyer.api");
        Request.Builder builder = new Request.Builder().url((TextUtils.isEmpty(base) ? ConstantVersion3.URL : base) + path);
        // Read fresh each time, so a stored or cleared token applies from the next request on. An
        // empty token sends no header.
        String token = SpUtil.getString(GApp.getAppContext(), ConstantVersion3.USER_TOKEN);
        if (!TextUtils.isEmpty(token)) {
            builder.header("Authorization", "Bearer " + token);
        }
        return builder;
    }

    /**
     * No body and no method are set, so the builder's default GET is used.
     */
    public ServerCall startServerRequests(String path) {
        return new ServerCall(client.newCall(request(path).build()));
    }

    public ServerCall startServerRequest(String path, HashMap<String, Object> body) {
        // The map becomes fastjson text, sent as the UTF-8 JSON body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(body));
        return new ServerCall(client.newCall(request(path).post(requestBody).build()));
    }

    public static class ServerCall {
        private final Call call;

        ServerCall(Call call) {
            this.call = call;
        }

        /**
         * An OkHttp Call can be enqueued only once, so subscribe may be called only once per
         * ServerCall.
         */
        public void subscribe(final BaseServer server) {
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mainHandler.post(server::onError);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    final String body;
                    try {
                        // string() reads and closes the body. A read error is routed through
                        // onFailure, so the caller gets onError as for a network failure.
                        body = response.body().string();
                    } catch (IOException e) {
                        onFailure(call, e);
                        return;
                    }
                    // Built here, off the main thread, so the posted task never touches the
                    // response, for example "404 Not Found".
                    final String failure = response.code() + " " + response.message();
                    JSONObject envelope = null;
                    // A non-2xx reply leaves envelope null and ends in onFailed.
                    if (response.isSuccessful()) {
                        try {
                            // Text that is not a JSON object leaves envelope null, so a 200 reply
                            // without JSON also ends in onFailed with "200 OK".
                            envelope = JSON.parseObject(body);
                        } catch (RuntimeException e) {
                            // not an envelope: reported as a failure
                        }
                    }
                    final JSONObject model = envelope;
                    mainHandler.post(() -> {
                        if (model == null) {
                            server.onFailed(failure);
                        } else {
                            // getIntValue gives 0 for a missing code. onResponse then onSuccess
                            // both run with the same raw body whatever the code is.
                            server.onResponse(body, model.getIntValue("code"), model.getString("msg"));
                            server.onSuccess(body);
                        }
                    });
                }
            });
        }
    }
}
