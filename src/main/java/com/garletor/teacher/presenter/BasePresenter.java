/*
 * Keeps a presenter's view reference and a lazily created CompositeSubscription. Each request
 * Observable runs on the io scheduler and reports on the main-thread scheduler. Subclasses pass an
 * ApiStore call and a subscriber to addSubscription. detachView drops the view and cancels
 * whatever is still pending.
 */
package com.garletor.teacher.presenter;

import com.garletor.teacher.net.ApiStore;
import com.garletor.teacher.net.HttpClient;
import com.garletor.teacher.util.AndroidScheduler;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter<T> implements Presenter<T> {

    public T iView;
    private CompositeSubscription compositeSubscription;
    /**
     * Each presenter instance builds its own ApiStore proxy from HttpClient.getRetrofit rather
     * than from RetrofitHelper.
     */
    protected ApiStore iHttpUrl = HttpClient.getRetrofit("https://school.example").create(ApiStore.class);

    public BasePresenter(T iView) {
        attachView(iView);
    }

    @Override
    public void attachView(T iView) {
        this.iView = iView;
    }

    @Override
    public void detachView() {
        this.iView = null;
        onUnsubscribe();
    }

    public void onUnsubscribe() {
        if (compositeSubscription != null && compositeSubscription.hasSubscriptions()) {
            // Once an RxJava CompositeSubscription is unsubscribed, it cancels anything added to
            // it later right away. After this branch runs, later addSubscription calls on this
            // presenter are therefore cancelled at once.
            compositeSubscription.unsubscribe();
        }
    }

    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(subscriber));
    }

}
