/*
 * Opens the "url" extra in a WebView with JavaScript on, under the "title" extra; start builds the
 * intent with both.
 */
package com.lorsalin.excelphone.activty;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorsalin.excelphone.R;
import com.lorsalin.excelphone.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** Shows the page of "url" under the "title" in the top bar. */
public class WebViewActivity extends BaseActivity {

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Reuses the privacy_ui layout, which must hold the topbar and webView ids used below.
        return R.layout.privacy_ui;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        // Title and url come only from the intent, so every entry point must use start or set both
        // extras itself.
        topBar.setTitle(getIntent().getStringExtra("title"));
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
