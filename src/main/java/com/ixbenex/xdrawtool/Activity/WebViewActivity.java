/*
 * Shows a web page whose address and title come from the "url" and "title" intent extras, with
 * JavaScript enabled. A loading dialog covers the screen until a page finishes loading. Links the
 * user follows open inside the same WebView.
 */
package com.ixbenex.xdrawtool.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixbenex.xdrawtool.R;
import com.ixbenex.xdrawtool.Util.StateBarUtil;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class WebViewActivity extends BaseActivity {
    TitleBarView mIdTitleBar;

    private String mUrl;
    WebView mWebView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initView();
        StateBarUtil.immersive(this);
        StateBarUtil.setPadding(this, mIdTitleBar);
        String title = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");

        mIdTitleBar.setTitle(title);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
        // Shown before the first load starts and hidden in onPageFinished. Because onPageFinished
        // also fires for later pages, hiding it there covers every navigation.
        LoadingDialog.show(this, LoadingDialog.DialogType.CENTER,true,"");
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean  shouldOverrideUrlLoading(WebView view, String url)  {
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of passing it to another app.
                view.loadUrl(url);
                return true;
            }
            @Override//页面加载完毕时调用
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingDialog.hidden();
            }
        });

        mWebView.loadUrl(mUrl);

    }
    private void init() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mWebView = findViewById(R.id.webView);

    }
    /**
     * Binds the views that onCreate then configures, so it has to run before the title bar and the
     * WebView are set up.
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mWebView = findViewById(R.id.webView);
    }

}
