// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout; no registry serves an AndroidX
// build of it): the served refresh-layout-kernel 3.0.0-alpha under the old name. The 3.x kernel ships
// no header/footer, so plain text ones are set as the defaults here.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout {
    static {
        setDefaultRefreshHeaderCreator((context, layout) -> new Header(context));
        setDefaultRefreshFooterCreator((context, layout) -> new Footer(context));
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A line of text that follows the refresh/load-more state. */
    private static class TextComponent extends SimpleComponent {
        final TextView text;

        TextComponent(Context context, String initial) {
            super(context, null, 0);
            text = new TextView(context);
            text.setText(initial);
            text.setGravity(Gravity.CENTER);
            int pad = SmartUtil.dp2px(16);
            text.setPadding(0, pad, 0, pad);
            addView(text, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private static class Header extends TextComponent implements RefreshHeader {
        Header(Context context) {
            super(context, "下拉刷新");
        }

        @Override
        public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
            text.setText(newState == RefreshState.ReleaseToRefresh ? "释放立即刷新"
                    : newState == RefreshState.Refreshing ? "正在刷新..." : "下拉刷新");
        }
    }

    private static class Footer extends TextComponent implements RefreshFooter {
        private boolean noMoreData;

        Footer(Context context) {
            super(context, "上拉加载更多");
        }

        @Override
        public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
            if (!noMoreData) {
                text.setText(newState == RefreshState.ReleaseToLoad ? "释放立即加载"
                        : newState == RefreshState.Loading ? "正在加载..." : "上拉加载更多");
            }
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            this.noMoreData = noMoreData;
            text.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
            return true;
        }
    }
}
