/*
 * Connects WebViewActivity to its layout. It assigns tv_title and wb_content from the root view
 * and sends back-button clicks, through a DebouncingOnClickListener, to onViewClicked. unbind
 * clears the listener and every reference, and a second call to unbind throws.
 */
package com.garletor.teacher.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garletor.teacher.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View ivBackView;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The layout id web_content fills the field named wb_content. The quoted field name appears
    // only in the error raised when the view is absent or is not a WebView.
    target.wb_content = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'wb_content'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.wb_content = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
