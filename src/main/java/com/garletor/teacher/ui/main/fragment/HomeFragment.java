/*
 * Shows a course list in two switchable groups, ten records a page, with pull-to-refresh and
 * load-more. position picks the group (1 or 2). It is passed to CourseAdapter as its flag and to
 * CoursePresenter.getCourseList. page and isRefresh record what the last request asked for, so the
 * IView callbacks can replace or append records and undo a failed page step. Each load opens the
 * base progress dialog, and disLoad closes it together with the refresh and load-more indicators.
 * A full refresh runs on view setup and again on every onResume.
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
import com.garletor.teacher.adapter.CourseAdapter;
import com.garletor.teacher.entity.CourseEntity;
import com.garletor.teacher.net.IView;
import com.garletor.teacher.presenter.CoursePresenter;
import com.garletor.teacher.util.SPUtils;
import com.garletor.teacher.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements IView, View.OnClickListener {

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

    private CourseAdapter courseAdapter;
    private List<CourseEntity.Courses> mData = new ArrayList<>();
    private CoursePresenter coursePresenter;
    /**
     * User id read once in initData and sent with every course request.
     */
    public int userId;

    /**
     * Mode of the request in flight. onSuccess and onFailed read it afterwards, so loadData sets
     * it before sending.
     */
    private boolean isRefresh = true;
    /**
     * 1-based page of the last request.
     */
    private int page = 1;
    /**
     * Course group: 1 when ll_select is chosen, 2 for ll_select_no; it starts on the first group.
     */
    public int position = 1;

    @Override
    protected int layoutResID() {
        return R.layout.fragment_tab_home;
    }

    @Override
    protected void initData() {
        userId = SPUtils.getInstance().getInt("userid");
        coursePresenter = new CoursePresenter(this);

        initView();
        initListener();
        loadData(true);
    }

    private void initView() {
        tv_select.setText("未上课程");
        tv_select_no.setText("已上课程");
        ll_select.setOnClickListener(this);
        ll_select_no.setOnClickListener(this);

        courseAdapter = new CourseAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(courseAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select:
                position = 1;
                // Drops the other group's records before the first page of this group is
                // requested.
                mData.clear();
                loadData(true);

                tv_select_no.setTextColor(Color.parseColor("#801c1c1e"));
                view_select_no.setVisibility(View.INVISIBLE);
                tv_select_no.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_select.setTextColor(Color.parseColor("#1c1c1e"));
                view_select.setVisibility(View.VISIBLE);
                tv_select.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;

            case R.id.ll_select_no:
                position = 2;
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
        // Gives the adapter the current group before each request.
        CourseAdapter.setFlag(position);
        this.isRefresh = isRefresh;
        // Example: a refresh sets page to 1, and two load-mores then ask for 2 and 3. If page 3
        // fails, onFailed steps back to 2, so the next load-more asks for 3 again.
        if (isRefresh) {
            page = 1;
        } else {
            page = page + 1;
        }

        // Ten records per page; "course_list" comes back as the requestCode.
        coursePresenter.getCourseList(userId, page, 10, position, "course_list");
    }

    private void initListener() {
        // Pull-down restarts at page 1, and pull-up asks for the next page.
        refreshLayout.setOnRefreshListener(refreshlayout -> loadData(true));
        //加载更多监听
        refreshLayout.setOnLoadMoreListener(refreshlayout -> loadData(false));
    }

    @Override
    public void onSuccess(String result, String message, Object object, String requestCode) {
        // After the view is gone (its fields unbound) the answer has nowhere to show.
        if (requestCode.equals("course_list") && refreshLayout != null) {
            CourseEntity data = (CourseEntity) object;
            if (data != null) {
                List<CourseEntity.Courses> records = data.getRecords();
                // A non-empty page re-enables load-more. A null or empty page marks no more data
                // and leaves mData unchanged, or empty after a refresh.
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
                
                // The empty view replaces the refresh layout when nothing is left to show, e.g.
                // after a refresh that returned no records.
                if (mData.size() == 0) {
                    ll_nodata.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    ll_nodata.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                }
            }
            // Runs even when data is null, so every matching answer hands the adapter the current
            // list.
            courseAdapter.refresh(mData);
        }

        // Reached for any request code, so the indicators and the dialog always close.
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
        // Each return to the fragment reloads page 1 of the current group; the clear drops
        // appended pages before the new first page arrives.
        mData.clear();
        loadData(true);
    }

    private void disLoad() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        dismissProgressDialog();
    }
}
