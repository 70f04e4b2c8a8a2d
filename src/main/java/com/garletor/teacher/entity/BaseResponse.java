package com.garletor.teacher.entity;

/**
 * Envelope of every server answer: code 0 is success, msg is shown to the user as is.
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
