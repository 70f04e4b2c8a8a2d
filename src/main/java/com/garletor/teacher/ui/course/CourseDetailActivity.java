/*
 * Screen showing one course's details: it reads the course id, time and length from the starting
 * Intent and shows the time and length at once. It then asks CoursePresenter for the rest under
 * the tag "course_detail". The presenter answers through the IView callbacks: onSuccess fills the
 * name, avatar, user and tenant names, tip message and student list. Both callbacks hide the
 * progress dialog that getData showed.
 */
package com.garletor.teacher.ui.course;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garletor.teacher.R;
import com.garletor.teacher.adapter.StudentAdapter;
import com.garletor.teacher.entity.CourseDetailEntity;
import com.garletor.teacher.net.IView;
import com.garletor.teacher.presenter.CoursePresenter;
import com.garletor.teacher.ui.base.BaseActivity;
import com.garletor.teacher.ui.widget.CircleImageView;
import com.garletor.teacher.ui.widget.HorizontalListView;
import com.garletor.teacher.util.BaseUtil;
import com.garletor.teacher.util.OnClickUtils;
import com.garletor.teacher.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailActivity extends BaseActivity implements IView {
    @BindView(R.id.tv_course_time)
    TextView tv_course_time;
    @BindView(R.id.tv_course_limit)
    TextView tv_course_limit;
    @BindView(R.id.tv_course_name)
    TextView tv_course_name;
    @BindView(R.id.iv_avater)
    CircleImageView iv_avater;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_dept_name)
    TextView tv_dept_name;
    @BindView(R.id.lv_student)
    HorizontalListView lv_student;
    @BindView(R.id.tv_course_message)
    TextView tv_course_message;
    private int courseId;
    private CoursePresenter coursePresenter;
    private StudentAdapter studentAdapter;
    /**
     * The adapter keeps this same list, so results are copied into it rather than replacing it.
     */
    private List<CourseDetailEntity.studentVo> studentVoList=new ArrayList<>();
    /**
     * Ignores the given color and always uses green, so the base class's colorId has no effect on
     * this screen.
     */
    @Override
    public void setWindowColor(int windowColor) {
        super.setWindowColor(R.color.green);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Becomes -1 when the Intent has no "id" extra, and that value is still sent to the
        // presenter.
        courseId = intent.getIntExtra("id", -1);
        String course_time = intent.getStringExtra("course_time");
        int course_limit = intent.getIntExtra("course_limit", 0);
        tv_course_time.setText("上课时间："+course_time);
        // A course_limit of 45 shows as "课程时间：45分钟"; a missing extra shows 0.
        tv_course_limit.setText("课程时间："+course_limit+"分钟");
        studentAdapter=new StudentAdapter(context,studentVoList,2);
        lv_student.setAdapter(studentAdapter);
        getData();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // finish only runs when OnClickUtils.isFastDoubleClick returns false for this id.
        if (R.id.iv_back == view.getId() && !OnClickUtils.isFastDoubleClick(R.id.iv_back)) {
            finish();
        }
    }

    private void getData() {
        showProgress();
        // A new presenter is made on every call, with this activity as the view that receives the
        // result.
        coursePresenter = new CoursePresenter(this);
        coursePresenter.getCourseDetail(courseId, "course_detail");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_course_detail;
    }

    @Override
    public void onSuccess(String code, String msg, Object data, String tag) {
        // Only the course_detail tag is handled; any other tag falls straight through to
        // dismissProgress.
        if (tag.equals("course_detail")) {
            CourseDetailEntity courseDetailEntity = (CourseDetailEntity) data;
            if (courseDetailEntity!=null){
                tv_course_name.setText(courseDetailEntity.getCourseName());
                BaseUtil.loadCircleImage(iv_avater,courseDetailEntity.getAvatar());
                tv_user_name.setText(courseDetailEntity.getRealname());
                tv_dept_name.setText(courseDetailEntity.getTenantName());
                tv_course_message.setText(courseDetailEntity.getTipMessage());
                // A null student list leaves the current rows in place; a non-null one, even an
                // empty one, replaces them.
                if (courseDetailEntity.getStudentVoList()!=null){
                    studentVoList.clear();
                    studentVoList.addAll(courseDetailEntity.getStudentVoList());
                    studentAdapter.notifyDataSetChanged();
                }
            }
        }
        dismissProgress();
    }

    @Override
    public void onFailed(String code, String msg) {
        dismissProgress();
        ToastUtils.showLongToastSafe(msg);
    }


}
