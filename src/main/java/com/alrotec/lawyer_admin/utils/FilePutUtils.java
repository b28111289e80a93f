/*
 * Posts a local file as a multipart form to a backend path through the shared HttpMoths client,
 * and reports the outcome asynchronously to a Handler. Both public entry points share upload. The
 * flag only decides whether success carries the first URL in the answer's data array or the whole
 * data object as a FileUploadBean. The OkHttp callback runs on a worker thread, so results reach
 * the caller only through the Handler's message queue.
 */
package com.alrotec.lawyer_admin.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrotec.lawyer_admin.bean.FileUploadBean;
import com.alrotec.lawyer_admin.network.HttpMoths;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads one file as multipart part "file" to the backend path and answers the handler with a
 * Message whose Bundle has "state" ("success"/"error") and "pic" (the URL, or the error text), or
 * for uploadAvatarFile "data" (FileUploadBean) on success.
 */
public class FilePutUtils {
    public static void uploadAvatar(String path, String file, Handler handler) {
        upload(path, file, handler, false);
    }

    public static void uploadAvatarFile(String path, String file, Handler handler) {
        upload(path, file, handler, true);
    }

    private static void upload(String path, String file, final Handler handler, final boolean fileInfo) {
        File f = new File(file);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), f)).build();
        HttpMoths.getIntance().client.newCall(HttpMoths.request(path).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(handler, "error", e.getMessage(), null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx HTTP status is reported as the code and reason joined by a space,
                    // for example "500 Internal Server Error", without reading the body.
                    if (!response.isSuccessful()) {
                        answer(handler, "error", response.code() + " " + response.message(), null);
                        return;
                    }
                    JSONObject model = JSON.parseObject(response.body().string());
                    // The envelope's own code must also be 200; otherwise the server's msg is
                    // passed on as the error text.
                    if (model.getIntValue("code") != 200) {
                        answer(handler, "error", model.getString("msg"), null);
                    } else {
                        answer(handler, "success", fileInfo ? null : model.getJSONArray("data").getString(0),
                                fileInfo ? model.getObject("data", FileUploadBean.class) : null);
                    }
                } catch (Exception e) {
                    // A missing body, unparsable JSON or a data field of the wrong shape lands
                    // here, so the handler still gets an error answer instead of nothing.
                    answer(handler, "error", e.getMessage(), null);
                }
            }
        });
    }

    private static void answer(Handler handler, String state, String pic, FileUploadBean data) {
        Message msg = handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        bundle.putString("pic", pic);
        // data is put even when null, so readers get a null Serializable for uploadAvatar and on
        // every error.
        bundle.putSerializable("data", data);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
}
