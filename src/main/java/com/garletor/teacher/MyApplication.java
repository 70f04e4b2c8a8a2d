/*
 * Sets up process-wide state at app start: gives AbContextUtils the application context, then
 * gives the ImagePicker singleton its image loader.
 */
package com.garletor.teacher;

import android.app.Application;

import com.garletor.teacher.ui.widget.ImagePickerLoader;
import com.garletor.teacher.util.AbContextUtils;
import com.lzy.imagepicker.ImagePicker;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AbContextUtils.init(this);
        ImagePicker.getInstance().setImageLoader(new ImagePickerLoader());
    }
}
