/*
 * Full-screen web page with a title bar. The title and the page address both come from the
 * starting Intent's "title" and "url" extras, and the back button closes the screen.
 */
package com.garletor.teacher.ui.web;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garletor.teacher.R;
import com.garletor.teacher.ui.base.BaseActivity;
import com.garletor.teacher.util.OnClickUtils;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.web_content)
    WebView wb_content;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        tv_title.setText(title);

        String url = intent.getStringExtra("url");
        // All settings are applied before loadUrl, so the first load already uses them.
        WebSettings ws = wb_content.getSettings();
        // SINGLE_COLUMN lays the content out in one column as wide as the view.
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存
        ws.setDomStorageEnabled(true); //开启本地DOM存储
        ws.setJavaScriptEnabled(true);//启用js
        wb_content.loadUrl(url);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_web_view;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                // Uses the same fast-double-click guard as SettingActivity, keyed on the back
                // button's id.
                if (!OnClickUtils.isFastDoubleClick(R.id.iv_back)){
                    finish();
                }
                break;
        }
    }
}
