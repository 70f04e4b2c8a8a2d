/*
 * Binds school entries into rows with a rounded image, a name and profile text. A new Glide
 * request on each bind replaces any load still pending on a recycled view.
 */
package com.garletor.teacher.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garletor.teacher.R;
import com.garletor.teacher.adapter.base.BaseRecyclerAdapter;
import com.garletor.teacher.adapter.base.SmartViewHolder;
import com.garletor.teacher.entity.SchoolEntity;

public class SchoolAdapter extends BaseRecyclerAdapter<SchoolEntity> {

    private Context context;

    public SchoolAdapter(Context context) {
        super(R.layout.item_school_list);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, SchoolEntity model, int position) {
        ImageView img = (ImageView) holder.findViewById(R.id.iv_shool);
        // Two option sets are applied one after the other and merged: the image gets 8-pixel
        // rounded corners, and the launcher icon is shown if loading fails.
        RequestOptions options = new RequestOptions().error(R.mipmap.ic_launcher);
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(8));
        Glide.with(context).load(model.getImage()).apply(requestOptions).apply(options).into(img);
        holder.text(R.id.tv_school_name, model.getName());
        holder.text(R.id.tv_school_content, model.getProfile());


    }
}
