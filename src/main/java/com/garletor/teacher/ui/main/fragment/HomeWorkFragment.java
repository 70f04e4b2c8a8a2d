/*
 * Shows homework lists in two switchable groups, ten records a page, with pull-to-refresh and
 * load-more, using the same layout as the course tab. position picks the group. It is given to
 * HomeWorkAdapter as its flag and sent to CoursePresenter.getTeaHomeWorkList. page and isRefresh
 * remember the request, so onSuccess can replace or append records and onFailed can step the page
 * back. Each load opens the base progress dialog, and disLoad closes it along with the refresh
 * indicators. A first-page load runs from initData and again on every onResume.
 */
package com.garletor.teacher.ui.main.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garletor.teacher.R;
import com.garletor.teacher.adapter.HomeWorkAdapter;
import com.garletor.teacher.entity.HomeWorkEntity;
import com.garletor.teacher.net.IView;
import com.garletor.teacher.presenter.CoursePresenter;
import com.garletor.teacher.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkFragment extends BaseFragment implements IView, View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.ll_select)
    LinearLayout ll_select;
    @BindView(R.id.ll_select_no)
    LinearLayout ll_select_no;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.view_select)
    View view_select;
    @BindView(R.id.tv_select_no)
    TextView tv_select_no;
    @BindView(R.id.view_select_no)
    View view_select_no;

    private HomeWorkAdapter homeWorkAdapter;
    private List<HomeWorkEntity.WorkBean> mData = new ArrayList<>();
    private CoursePresenter coursePresenter;

    //0:未批改作业 1:已批改作业
    public int position = 0;
    /**
     * Set in loadData before the request; the callbacks read it to choose between replacing and
     * appending.
     */
    private boolean isRefresh = true;
    /**
     * 1-based page of the last request; a load-more adds one, and a failed load-more takes it
     * back.
     */
    private int page = 1;

    @Override
    protected int layoutResID() {
        return R.layout.fragment_tab_home;
    }

    @Override
    protected void initData() {
        coursePresenter = new CoursePresenter(this);
        initView();
        initListener();
        loadData(true);
    }

    private void initView() {
        tv_select.setText("未批改");
        tv_select_no.setText("已批改");
        ll_select.setOnClickListener(this);
        ll_select_no.setOnClickListener(this);

        homeWorkAdapter = new HomeWorkAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(homeWorkAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select:
                // ll_select chooses group 0 and ll_select_no group 1; the list is emptied before
                // the new group's first page is requested.
                position = 0;
                mData.clear();
                loadData(true);

                // The other tab's label is dimmed, unbolded and its underline hidden, while this
                // tab's label is bolded and underlined.
                tv_select_no.setTextColor(Color.parseColor("#801c1c1e"));
                view_select_no.setVisibility(View.INVISIBLE);
                tv_select_no.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_select.setTextColor(Color.parseColor("#1c1c1e"));
                view_select.setVisibility(View.VISIBLE);
                tv_select.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;

            case R.id.ll_select_no:
                position = 1;
                mData.clear();
                loadData(true);

                tv_select.setTextColor(Color.parseColor("#801c1c1e"));
                view_select.setVisibility(View.INVISIBLE);
                tv_select.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_select_no.setTextColor(Color.parseColor("#1c1c1e"));
                view_select_no.setVisibility(View.VISIBLE);
                tv_select_no.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
        }
    }

    /*
       加载数据
      @param isRefresh 是否刷新
      */
    private void loadData(boolean isRefresh) {
        showProgressDialog();
        HomeWorkAdapter.setFlag(position);
        this.isRefresh = isRefresh;
        // Example: after a refresh page is 1 and a load-more asks for 2. If that fails, page
        // returns to 1, so the next load-more asks for 2 again.
        if (isRefresh) {
            page = 1;
        } else {
            page = page + 1;
        }
        // The first argument 1 is passed as given; "homework_list" comes back as the requestCode.
        coursePresenter.getTeaHomeWorkList(1, page, 10, position, "homework_list");
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(refreshlayout -> loadData(true));
        //加载更多监听
        refreshLayout.setOnLoadMoreListener(refreshlayout -> loadData(false));
    }

    @Override
    public void onSuccess(String result, String message, Object object, String requestCode) {
        // After the view is gone (its fields unbound) the answer has nowhere to show.
        if (requestCode.equals("homework_list") && refreshLayout != null) {
            HomeWorkEntity data = (HomeWorkEntity) object;
            List<HomeWorkEntity.WorkBean> records = data.getRecords();
            // A non-empty page re-enables load-more. A null or empty page marks no more data and
            // leaves mData as it was, or empty after a refresh.
            if (records != null && records.size() > 0) {
                refreshLayout.setNoMoreData(false);
                if (isRefresh) {
                    mData.clear();
                    mData.addAll(records);
                } else {
                    mData.addAll(records);
                }
            } else {
                if (isRefresh) {
                    mData.clear();
                }
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

            // With no records left the empty view replaces the list, e.g. after refreshing a group
            // that has no homework.
            if (mData.size() == 0) {
                ll_nodata.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                ll_nodata.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }

            homeWorkAdapter.refresh(mData);
        }

        // Reached for every request code, so the indicators close even for answers that did not
        // match.
        disLoad();
    }

    @Override
    public void onFailed(String code, String message) {
        // A failed load-more asks for the same page again next time.
        if (!isRefresh) {
            page--;
        }
        ToastUtils.showLongToastSafe(message);
        disLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1 of the current group and drops appended pages first.
        mData.clear();
        loadData(true);
    }

    /**
     * refreshLayout is null once the view is unbound, so a late answer skips the indicators; the
     * progress dialog is closed either way.
     */
    private void disLoad() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        dismissProgressDialog();
    }
}
