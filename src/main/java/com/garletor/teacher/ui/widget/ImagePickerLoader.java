/*
 * Image loader for the lzy image picker that draws each image with Picasso, scaled to fit inside
 * the requested width and height, and shows ic_default_image while loading and on failure.
 */
package com.garletor.teacher.ui.widget;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.garletor.teacher.R;

public class ImagePickerLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, Uri uri, ImageView iv, int width, int height) {
        // Picasso rejects a negative size or both being zero. The memory cache is neither read nor
        // written.
        Picasso.with(activity).load(uri)
                .placeholder(R.drawable.ic_default_image)
                .error(R.drawable.ic_default_image)
                .resize(width, height)
                .centerInside()
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(iv);
    }

    /**
     * displayImage never stores anything in Picasso's memory cache, so there is nothing of its own
     * to clear here.
     */
    @Override
    public void clearMemoryCache() {

    }
}
