package com.alrotec.lawyer_admin.network;

/**
 * Answers of one request, on the main thread: an answered request gets onResponse with the
 * envelope's code and msg, then onSuccess; an HTTP failure onFailed; a transport failure onError.
 */
public abstract class BaseServer {
    public abstract void onSuccess(String data);

    public abstract void onResponse(String data, int code, String msg);

    public abstract void onError();

    public abstract void onFailed(String msg);
}
