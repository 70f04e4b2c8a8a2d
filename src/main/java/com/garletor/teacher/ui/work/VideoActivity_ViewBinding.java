/*
 * Binds VideoActivity's VideoView field and routes clicks on the back view to onViewClicked, then
 * undoes both in unbind, which may run only once.
 */
package com.garletor.teacher.ui.work;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletor.teacher.R;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  private View videoBackView;

  public VideoActivity_ViewBinding(VideoActivity target) {
    // Uses the decor view as the root, so both ids must exist in the activity's inflated view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    // Throws when video_view is missing or is not a VideoView, naming the field in the message.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.video_back, "method 'onViewClicked'");
    videoBackView = view;
    // Debounced listener; the view is kept in videoBackView so unbind can detach it later.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;

    // Detaching the listener stops the back view from calling into the activity after unbind.
    videoBackView.setOnClickListener(null);
    videoBackView = null;
  }
}
