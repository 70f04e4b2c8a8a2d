/*
 * Binds homework submissions into rows that show course time and name, the student's avatar and
 * name, a shortened submit time, and one action button. A static flag shared by all instances and
 * set through setFlag chooses the mode. With 1, the row shows a level icon taken from the score
 * and a gray button that opens HomeWorkFinishActivity. Anything else hides the level and shows a
 * green button that opens HomeWorkDetailActivity. The click handler repeats the time shortening
 * and passes the result with the other fields as extras.
 */
package com.garletor.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garletor.teacher.R;
import com.garletor.teacher.adapter.base.BaseRecyclerAdapter;
import com.garletor.teacher.adapter.base.SmartViewHolder;
import com.garletor.teacher.entity.HomeWorkEntity;
import com.garletor.teacher.ui.widget.CircleImageView;
import com.garletor.teacher.ui.work.HomeWorkDetailActivity;
import com.garletor.teacher.ui.work.HomeWorkFinishActivity;
import com.garletor.teacher.util.BaseUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HomeWorkAdapter extends BaseRecyclerAdapter<HomeWorkEntity.WorkBean> {
    private Context context;
    /**
     * Read at bind time for the row's look and again at click time for the target screen, so both
     * follow the latest setFlag call.
     */
    private static int flag; //标识

    public static void setFlag(int flags) {
        flag = flags;
    }

    public HomeWorkAdapter(Context context) {
        super(R.layout.item_homework_list);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, final HomeWorkEntity.WorkBean model, int position) {
        LinearLayout levelLayout;
        ImageView levelImg;
        TextView btnWork;
        levelLayout = (LinearLayout) holder.findViewById(R.id.ll_level);
        levelImg = (ImageView) holder.findViewById(R.id.iv_level);
        btnWork = (TextView) holder.findViewById(R.id.bt_correct);

        holder.text(R.id.tv_course_time, model.getCourseTimeStr());
        holder.text(R.id.tv_course_name, model.getCourseName());
        CircleImageView mImage = (CircleImageView) holder.findViewById(R.id.iv_avater);
        BaseUtil.loadCircleImage(mImage, model.getAvatar());

        // A string of at least 19 characters is parsed as yyyy-MM-dd HH:mm:ss and rewritten as
        // MM.dd HH:mm:ss, which drops the year. parse reads from the start, so any text after the
        // seconds is ignored. Shorter strings, and strings that fail to parse, are shown
        // unchanged, because taskTime is replaced only after the format succeeds.
        String taskTime = model.getTaskTime();
        if (taskTime.length() >= 19) {
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = simpleDateFormat.parse(taskTime);
                SimpleDateFormat format = new SimpleDateFormat("MM.dd HH:mm:ss");
                taskTime = format.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.text(R.id.tv_user_name, model.getRealname());
        holder.text(R.id.tv_work_time, taskTime);
        // Visibility, text, color and background are set in both branches so a recycled row takes
        // the look of the current mode.
        if (flag == 1) {
            levelLayout.setVisibility(View.VISIBLE);
            // Scores are compared as strings, so "1" to "5" map in order to five small level
            // icons. Any other value sets no image.
            switch (model.getScore()) {
                case "1":
                    levelImg.setImageResource(R.mipmap.ico_level_aa_small);
                    break;
                case "2":
                    levelImg.setImageResource(R.mipmap.ico_level_a_small);
                    break;
                case "3":
                    levelImg.setImageResource(R.mipmap.ico_level_bb_small);
                    break;
                case "4":
                    levelImg.setImageResource(R.mipmap.ico_level_b_small);
                    break;
                case "5":
                    levelImg.setImageResource(R.mipmap.ico_level_cc_small);
                    break;
            }
            btnWork.setText("查看点评");
            btnWork.setTextColor(context.getResources().getColor(R.color.gray));
            btnWork.setBackgroundResource(R.drawable.shape_round_gray);
        } else {
            levelLayout.setVisibility(View.GONE);
            btnWork.setText("批改");
            btnWork.setTextColor(context.getResources().getColor(R.color.white));
            btnWork.setBackgroundResource(R.drawable.shape_round_green);
        }
        btnWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recomputes the shortened time from the model by the same rule used while
                // binding, so the extra matches what the row shows.
                String taskTime = model.getTaskTime();
                if (taskTime.length() >= 19) {
                    try {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = simpleDateFormat.parse(taskTime);
                        SimpleDateFormat format = new SimpleDateFormat("MM.dd HH:mm:ss");
                        taskTime = format.format(date);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Both targets get id, course and student names, avatar, course time, task time
                // and course limit. Only HomeWorkFinishActivity also gets the score.
                if (flag == 1) {
                    Intent intent = new Intent(context, HomeWorkFinishActivity.class);
                    intent.putExtra("id", model.getId());
                    intent.putExtra("course_name", model.getCourseName());
                    intent.putExtra("user_name", model.getRealname());
                    intent.putExtra("avatar", model.getAvatar());
                    intent.putExtra("course_time", model.getCourseTimeStr());
                    intent.putExtra("task_time", taskTime);
                    intent.putExtra("course_limit", model.getCourseLimit());
                    intent.putExtra("score", model.getScore());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, HomeWorkDetailActivity.class);
                    intent.putExtra("id", model.getId());
                    intent.putExtra("course_name", model.getCourseName());
                    intent.putExtra("user_name", model.getRealname());
                    intent.putExtra("avatar", model.getAvatar());
                    intent.putExtra("course_time", model.getCourseTimeStr());
                    intent.putExtra("task_time", taskTime);
                    intent.putExtra("course_limit", model.getCourseLimit());
                    context.startActivity(intent);
                }
            }
        });
    }
}
