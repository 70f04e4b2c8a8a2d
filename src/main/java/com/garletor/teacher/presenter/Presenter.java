package com.garletor.teacher.presenter;

/**
 * Contract for presenters that bind to a view and later release it.
 */
public interface Presenter<T> {
    void attachView(T mRootView);//绑定

    void detachView();//解绑
}
