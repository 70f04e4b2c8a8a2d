/*
 * Binds course entries into rows that show up to three avatars, a state label, time and name, plus
 * three click targets that open the detail, upload or report, and class screens. A static flag
 * shared by every instance and set through setFlag picks the row mode. With 1, the row shows
 * courseware upload status and the class button. Any other value shows a report link and hides
 * that button. Each click handler starts an activity with the course id and other fields read from
 * the bound model.
 */
package com.garletor.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garletor.teacher.R;
import com.garletor.teacher.adapter.base.BaseRecyclerAdapter;
import com.garletor.teacher.adapter.base.SmartViewHolder;
import com.garletor.teacher.entity.CourseEntity;
import com.garletor.teacher.ui.course.CourseClassActivity;
import com.garletor.teacher.ui.course.CourseDetailActivity;
import com.garletor.teacher.ui.course.CourseReportActivity;
import com.garletor.teacher.ui.course.UploadActivity;
import com.garletor.teacher.ui.widget.CircleImageView;
import com.garletor.teacher.util.BaseUtil;

public class CourseAdapter extends BaseRecyclerAdapter<CourseEntity.Courses> {

    private Context context;
    /**
     * Read both while binding and later inside the upload click handler, so changing it after
     * binding alters what an already shown row does on click.
     */
    private static int flag; //标识 判断页面

    public static void setFlag(int flags) {
        flag = flags;
    }

    public CourseAdapter(Context context) {
        super(R.layout.item_course_list);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, final CourseEntity.Courses model, int position) {
        TextView btCourse, tvDetail, tvUpload, tvState;
        CircleImageView avaterImg1, avaterImg2, avaterImg3;

        btCourse = (TextView) holder.findViewById(R.id.bt_course);
        tvDetail = (TextView) holder.findViewById(R.id.tv_course_detail);
        tvUpload = (TextView) holder.findViewById(R.id.tv_course_upload);
        tvState = (TextView) holder.findViewById(R.id.tv_course_state);
        avaterImg1 = (CircleImageView) holder.findViewById(R.id.iv_avater1);
        avaterImg2 = (CircleImageView) holder.findViewById(R.id.iv_avater2);
        avaterImg3 = (CircleImageView) holder.findViewById(R.id.iv_avater3);

        // One avatar view is shown per entry for 1 to 3 entries, the first three for more, and 0
        // hides all three.
        if (model.getAvaterList().length == 1) {
            avaterImg1.setVisibility(View.VISIBLE);
            avaterImg2.setVisibility(View.GONE);
            avaterImg3.setVisibility(View.GONE);
            BaseUtil.loadCircleImage(avaterImg1, model.getAvaterList()[0]);
        } else if (model.getAvaterList().length == 2) {
            avaterImg1.setVisibility(View.VISIBLE);
            avaterImg2.setVisibility(View.VISIBLE);
            avaterImg3.setVisibility(View.GONE);
            BaseUtil.loadCircleImage(avaterImg1, model.getAvaterList()[0]);
            BaseUtil.loadCircleImage(avaterImg2, model.getAvaterList()[1]);
        } else if (model.getAvaterList().length >= 3) {
            avaterImg1.setVisibility(View.VISIBLE);
            avaterImg2.setVisibility(View.VISIBLE);
            avaterImg3.setVisibility(View.VISIBLE);
            BaseUtil.loadCircleImage(avaterImg1, model.getAvaterList()[0]);
            BaseUtil.loadCircleImage(avaterImg2, model.getAvaterList()[1]);
            BaseUtil.loadCircleImage(avaterImg3, model.getAvaterList()[2]);
        } else if (model.getAvaterList().length == 0) {
            avaterImg1.setVisibility(View.GONE);
            avaterImg2.setVisibility(View.GONE);
            avaterImg3.setVisibility(View.GONE);
        }


        // ware is final so the upload listener can use the value captured at bind time. A ware of
        // 0 gets the green upload prompt and opens UploadActivity on click. Any other value shows
        // the uploaded label in gray.
        int state = model.getState();
        final int ware = model.getCourseware();
        // The same tvUpload view serves both modes, so its text and color are set in every branch
        // here to overwrite what a recycled row showed.
        if (flag == 1) {
            if (ware == 0) {
                tvUpload.setText("上传课件");
                tvUpload.setTextColor(context.getResources().getColor(R.color.green));
                tvUpload.setClickable(true);
            } else {
                tvUpload.setText("课件已上传");
                tvUpload.setTextColor(context.getResources().getColor(R.color.gray));
            }
            btCourse.setVisibility(View.VISIBLE);
        } else {
            tvUpload.setText("报告");
            tvUpload.setTextColor(context.getResources().getColor(R.color.green));
            btCourse.setVisibility(View.GONE);
        }

        // States 1 and 3 share the gray color and differ only in text, while 2 is set apart in
        // orange.
        if (state == 1) {
            tvState.setText("未开始");
            tvState.setTextColor(context.getResources().getColor(R.color.gray_1));
        } else if (state == 2) {
            tvState.setText("进行中");
            tvState.setTextColor(context.getResources().getColor(R.color.orange));
        } else if (state == 3) {
            tvState.setText("已结束");
            tvState.setTextColor(context.getResources().getColor(R.color.gray_1));
        }
        holder.text(R.id.tv_course_time, model.getCourseTimeStr());
        holder.text(R.id.tv_course_name, model.getCourseName());

        // Listeners are set again on each bind so a recycled row does not keep the handler of the
        // course it showed before. Each one captures the final model.
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the id, course_time and course_limit extras. The report screen below
                // receives the same three keys.
                Intent intent = new Intent(context, CourseDetailActivity.class);
                intent.putExtra("id", model.getId());
                intent.putExtra("course_time", model.getCourseTimeStr());
                intent.putExtra("course_limit", model.getCourseLimit());
                context.startActivity(intent);
            }
        });

        tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // flag is checked at click time. In mode 1 a click does nothing once ware is
                // nonzero.
                if (flag == 1) {
                    if (ware == 0) {
                        Intent intent = new Intent(context, UploadActivity.class);
                        intent.putExtra("id", model.getId());
                        intent.putExtra("course_name", model.getCourseName());
                        context.startActivity(intent);
                    }
                } else {
                    // Outside mode 1 the link opens CourseReportActivity with the same extras as
                    // the detail screen.
                    Intent intent = new Intent(context, CourseReportActivity.class);
                    intent.putExtra("id", model.getId());
                    intent.putExtra("course_time", model.getCourseTimeStr());
                    intent.putExtra("course_limit", model.getCourseLimit());
                    context.startActivity(intent);
                }
            }
        });

        btCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reachable only in mode 1, because btCourse is hidden otherwise. The course name
                // goes under the key courseName, not course_name as in the other screens, along
                // with id and channel.
                Intent intent = new Intent(context, CourseClassActivity.class);
                intent.putExtra("id", model.getId());
                intent.putExtra("courseName", model.getCourseName());
                intent.putExtra("channel", model.getChannel());
                context.startActivity(intent);
            }
        });


    }
}
