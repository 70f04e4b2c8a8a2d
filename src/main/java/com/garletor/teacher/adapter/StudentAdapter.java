/*
 * Supplies student rows, each with a name and a round avatar, in one of two looks fixed by the
 * flag passed to the constructor. With flag 1, each row uses a selector background and the row at
 * the shared selected index is marked selected. Any other flag gives every row a plain shape and
 * ignores selection. The selected index is static, so setSelectIndex on one instance moves the
 * highlight for every instance, and getSelectIndex reads it without an adapter.
 */
package com.garletor.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garletor.teacher.R;
import com.garletor.teacher.entity.CourseDetailEntity;
import com.garletor.teacher.ui.widget.CircleImageView;
import com.garletor.teacher.util.BaseUtil;

import java.util.List;

public class StudentAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<CourseDetailEntity.studentVo> mStudentVoList;
    private int flag;
    /**
     * Starts at 0, so in selectable mode the first student is selected until setSelectIndex runs.
     * The list must be redrawn for a new value to show.
     */
    private static int selectIndex = 0;

    public StudentAdapter(Context context, List<CourseDetailEntity.studentVo> mStudentVoList, int flag) {
        this.mContext = context;
        this.mStudentVoList = mStudentVoList;
        this.flag = flag;
        this.mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return mStudentVoList.size();
    }

    public Object getItem(int position) {
        return mStudentVoList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_student_list, null);
            holder.ll_course = convertView.findViewById(R.id.ll_course);
            holder.mImage = convertView.findViewById(R.id.iv_avater);
            holder.mTitle = convertView.findViewById(R.id.text_list_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // setSelected is called on every row, with true or false, because a recycled view may
        // still be selected from the position it showed before.
        if (flag == 1) {
            holder.ll_course.setBackgroundResource(R.drawable.selector_student_item_background);
            if (position == selectIndex) {
                convertView.setSelected(true);
            } else {
                convertView.setSelected(false);
            }

        } else {
            holder.ll_course.setBackgroundResource(R.drawable.shape_student);
        }
        CourseDetailEntity.studentVo vo = mStudentVoList.get(position);
        holder.mTitle.setText(vo.getRealname());
        BaseUtil.loadCircleImage(holder.mImage, vo.getAvatar());
        return convertView;
    }

    public void setSelectIndex(int i) {
        selectIndex = i;
    }

    public static int getSelectIndex() {
        return selectIndex;
    }

    private static class ViewHolder {
        private TextView mTitle;
        private CircleImageView mImage;
        private LinearLayout ll_course;
    }
}
