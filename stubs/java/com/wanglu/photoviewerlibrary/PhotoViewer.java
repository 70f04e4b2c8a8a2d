// Stand-in for PhotoViewer (com.wanglu.photoviewerlibrary; no registry serves it): start() shows a
// full-screen Dialog holding a ViewPager over the URLs, each page filled by the caller's
// ShowImageViewInterface; a tap closes it, a long press calls the OnLongClickListener. Each start()
// takes the settings made since the previous one.
package com.wanglu.photoviewerlibrary;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class PhotoViewer {
    public static final PhotoViewer INSTANCE = new PhotoViewer();

    public interface ShowImageViewInterface {
        void show(ImageView iv, String url);
    }

    private ArrayList<String> data = new ArrayList<>();
    private int currentPage;
    private ShowImageViewInterface showImageViewInterface;
    private OnLongClickListener onLongClickListener;

    private PhotoViewer() {
    }

    public PhotoViewer setData(ArrayList<String> data) {
        this.data = data;
        return this;
    }

    public PhotoViewer setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        return this;
    }

    /** The grid the images were opened from (the real viewer animates out of it); not used here. */
    public PhotoViewer setImgContainer(AbsListView container) {
        return this;
    }

    public PhotoViewer setShowImageViewInterface(ShowImageViewInterface showImageViewInterface) {
        this.showImageViewInterface = showImageViewInterface;
        return this;
    }

    public PhotoViewer setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
        return this;
    }

    public void start(AppCompatActivity activity) {
        final ArrayList<String> urls = new ArrayList<>(data);
        final ShowImageViewInterface show = showImageViewInterface;
        final OnLongClickListener longClick = onLongClickListener;
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView iv = new ImageView(container.getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(v -> dialog.dismiss());
                iv.setOnLongClickListener(v -> {
                    if (longClick != null) {
                        longClick.onLongClick(v);
                    }
                    return true;
                });
                container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (show != null) {
                    show.show(iv, urls.get(position));
                }
                return iv;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(currentPage);
        dialog.setContentView(pager);
        dialog.show();
        showImageViewInterface = null;
        onLongClickListener = null;
        currentPage = 0;
    }
}
