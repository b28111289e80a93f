package com.alrotec.lawyer_admin.utils;

/**
 * The envelope of every backend answer: {"code":int,"msg":String,"data":T}.
 */
public class DataReturnModel<T> {
    public int code;
    public String msg;
    public T data;

    public T getData() {
        return data;
    }
}
