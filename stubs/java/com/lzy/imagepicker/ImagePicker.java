// Stand-in for lzy ImagePicker, Uri-based variant (com.lzy.imagepicker; no registry serves it): the
// picker's settings, read by ui.ImageGridActivity. Crop and a camera cell are not offered.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;

public class ImagePicker {
    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImageLoader imageLoader;
    private int selectLimit = 9;
    private boolean multiMode = true;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    /** No cropping is offered: the picked images are returned as they are. */
    public void setCrop(boolean crop) {
    }

    /** No camera cell is offered: the camera is a device the stand-in has not got. */
    public void setShowCamera(boolean showCamera) {
    }
}
