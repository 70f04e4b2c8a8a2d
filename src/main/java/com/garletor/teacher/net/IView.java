package com.garletor.teacher.net;

/**
 * Screen side of a presenter request: success carries the request tag the screen passed in,
 * failure carries the code and a message to show.
 */
public interface IView {

    void onSuccess(String code, String msg, Object data, String requestTag);

    void onFailed(String code, String msg);
}
