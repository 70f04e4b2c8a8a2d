/*
 * Shows a list of image paths or URLs, one ImageView per row loaded with Glide, and reuses rows
 * through a tagged view holder. Glide is handed the row's ImageView on each bind, so a new request
 * replaces whatever an earlier request on a recycled row was loading.
 */
package com.garletor.teacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garletor.teacher.R;

import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with the caller's list, so the count and the items
     * come straight from that list.
     */
    List<String> listFileModel = new ArrayList<>();
    LayoutInflater inflater;
    Context context;

    public ImageListAdapter(Context context, List<String> listFileModel) {
        this.context = context;
        this.listFileModel = listFileModel;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listFileModel.size();
    }

    @Override
    public Object getItem(int position) {
        return listFileModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows are inflated. The ImageView is kept in the tag so recycled rows skip
        // findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_image, null);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.iv_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String path = listFileModel.get(position);

        // Null or empty paths load nothing and clear what a recycled view showed.
        if (!TextUtils.isEmpty(path)) {
            // The regex matches a single backslash, so each one becomes a forward slash before
            // loading; for example a\b\c.jpg becomes a/b/c.jpg.
            String paths = path.replaceAll("\\\\", "/");
            Glide.with(context).load(paths).into(holder.imageView);
        } else {
            Glide.with(context).clear(holder.imageView);
        }
        return convertView;
    }

    public static class ViewHolder {
        public ImageView imageView;
    }
}
