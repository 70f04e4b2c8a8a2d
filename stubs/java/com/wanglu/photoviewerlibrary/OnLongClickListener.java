// Stand-in for PhotoViewer's OnLongClickListener (com.wanglu.photoviewerlibrary; no registry serves
// it): called on a long press of the image shown full screen.
package com.wanglu.photoviewerlibrary;

import android.view.View;

public interface OnLongClickListener {
    void onLongClick(View view);
}
