/*
 * Loads the page named by the url extra into a WebView and closes when the back icon is tapped.
 */
package com.wt.jwproject.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.wt.jwproject.R;
import com.wt.jwproject.base.BaseActivity;

/**
 * Shows the page given in the "url" extra (user agreement / privacy statement).
 */
public class WebViewActivity extends BaseActivity {

    private ImageView iocn_back;
    private WebView wv_web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        setStatusBarColor(R.color.colors_111, false);
        findViews();
        initData();
    }

    @Override
    protected void findViews() {
        super.findViews();
        iocn_back = (ImageView) findViewById(R.id.iocn_back);
        wv_web = (WebView) findViewById(R.id.wv_web);
    }

    @Override
    protected void initData() {
        super.initData();
        // Links open inside this WebView rather than in a browser.
        wv_web.setWebViewClient(new WebViewClient());
        // Sets the encoding used for pages that do not declare their own.
        wv_web.getSettings().setDefaultTextEncodingName("UTF-8");
        wv_web.loadUrl(getIntent().getStringExtra("url"));
        // The back icon finishes the activity outright instead of stepping back through the
        // WebView's history.
        iocn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
