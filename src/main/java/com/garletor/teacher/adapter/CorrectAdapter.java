/*
 * Backs a list of title strings, with one row highlighted green with white text and the rest white
 * with black text. The highlighted position is held in a static field, so every instance shares
 * it. setSelectIndex stores it, and getSelectIndex lets other code read it without holding an
 * adapter.
 */
package com.garletor.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garletor.teacher.R;

import java.util.List;

public class CorrectAdapter extends BaseAdapter {
    /**
     * Starts at 0, so the first row is highlighted until setSelectIndex is called. A value outside
     * the list highlights no row.
     */
    private static int selectIndex = 0;
    List<String> titleList;
    Context context;
    LayoutInflater inflater;

    public CorrectAdapter(Context context, List<String> titleList) {
        this.context = context;
        this.titleList = titleList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return titleList.size();
    }

    @Override
    public Object getItem(int position) {
        return titleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows are inflated and have their TextView cached. Recycled rows take the holder
        // back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_homework_correct, null);
            holder = new ViewHolder();
            holder.textView = convertView.findViewById(R.id.tv_correct_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(titleList.get(position));
        // Both branches set background and color, because a recycled row may still carry the other
        // style.
        if (position == selectIndex) {
            holder.textView.setBackgroundResource(R.drawable.shape_round_work_green);
            holder.textView.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            holder.textView.setBackgroundResource(R.drawable.shape_round_work_white);
            holder.textView.setTextColor(context.getResources().getColor(R.color.black));
        }
        return convertView;
    }

    public void setSelectIndex(int i) {
        selectIndex = i;
    }

    public static int getSelectIndex() {
        return selectIndex;
    }

    public static class ViewHolder {
        public TextView textView;
    }
}
