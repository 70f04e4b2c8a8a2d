// Stand-in for lzy ImagePicker's loader.ImageLoader, Uri-based variant (no registry serves it): how
// the picker's grid shows an image; the app registers ui.widget.ImagePickerLoader.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, Uri uri, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
