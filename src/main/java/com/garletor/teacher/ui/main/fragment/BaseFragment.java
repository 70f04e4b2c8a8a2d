/*
 * Shared base for tab fragments: it inflates a subclass layout, binds its views, prepares a
 * progress dialog and can listen on RxBus. The lifecycle order matters. onAttach hands any
 * arguments to handlerArguments. onCreateView inflates layoutResID, binds and subscribes.
 * onViewCreated sets context and then calls initData. onDestroyView drops the subscription,
 * dismisses the dialog and unbinds. Subclasses may therefore use bound views and context only from
 * initData onward.
 */
package com.garletor.teacher.ui.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garletor.teacher.rxbus.RxBus;
import com.garletor.teacher.rxbus.RxEvent;
import com.garletor.teacher.ui.widget.ProgressDialog;
import com.garletor.teacher.util.AndroidScheduler;

import rx.Subscription;
import rx.schedulers.Schedulers;

public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected LayoutInflater layoutInflater;
    private ProgressDialog progressDialog;
    private Subscription subscribe;
    /**
     * Set in onCreateView and used in onDestroyView; unbinding sets the subclass's bound fields to
     * null.
     */
    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments!=null){
            // Runs during attach, before any view exists, so handlers must not touch views.
            handlerArguments(arguments);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(layoutResID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        progressDialog = ProgressDialog.createDialog(getActivity());
        // A new dialog is made for each view, and isCancel governs both back-key and outside-touch
        // cancelling.
        progressDialog.setCancelable(isCancel());
        progressDialog.setCanceledOnTouchOutside(isCancel());

        // Events are delivered on the main thread and null events are dropped. The subscription is
        // registered with RxBus under this fragment and ends with its view in onDestroyView.
        if (isRegistRxBus()){
            //注册事件
            subscribe =RxBus.getInstance()
                    .toObservable(RxEvent.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidScheduler.mainThread())
                    .subscribe(rxEvent -> {
                        if (rxEvent != null) {
                            receiveEvent(rxEvent);
                        }
                    });
            RxBus.getInstance().addSubscription(this, subscribe);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // context is set only here, so it stays null until the view is created, and the progress
        // methods return early while it is null.
        context = getContext();
        layoutInflater = LayoutInflater.from(context);

        // Called after context and layoutInflater are set, so subclasses can use both.
        initData();
    }

    /**
     * 布局ID
     * */
    protected abstract int layoutResID();

    /**
     * 初始化数据
     * */
    protected abstract void initData();

    /**
     * 子类处理receive事件
     */
    protected void receiveEvent(RxEvent event) {}

    protected void handlerArguments(Bundle arguments) {}

    /**
     * 显示加载进度条
     */
    protected void showProgressDialog() {
        Activity activity = getActivity();
        // Returns without showing when the host is gone or finishing, so no dialog is opened over
        // an activity that is going away.
        if (context == null || activity == null || activity.isFinishing()) {
            return;
        }
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 进度条关闭
     */
    protected void dismissProgressDialog() {
        // Treats the stored context as the Activity and returns early when context was never set.
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    //是否可以点击屏幕取消加载
    protected boolean isCancel() {
        return true;
    }

    /**
     * Defaults to true; a subclass returning false gets no subscription and no receiveEvent calls.
     */
    protected boolean isRegistRxBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The subscription ends with each view, and the next onCreateView subscribes again.
        RxBus.getInstance().unSubscribe(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // After this the subclass's view fields read null; late presenter callbacks in subclasses
        // check refreshLayout for that reason.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
