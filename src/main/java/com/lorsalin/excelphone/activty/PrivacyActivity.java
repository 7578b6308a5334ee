/*
 * Shows one of three bundled HTML pages in a WebView, chosen by an int type extra: 0 is the
 * privacy policy, 2 the purchase notes, and any other value the user agreement. After a page
 * finishes loading, JavaScript functions on that page are called to insert the company name and
 * the app name. For type 2 they also insert a VIP text and the QQ number from ServiceConfig.
 */
package com.lorsalin.excelphone.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.lorsalin.excelphone.R;
import com.lorsalin.excelphone.base.BaseActivity;
import com.lorsalin.excelphone.util2.ServiceConfig;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    private void onBackButtonClick(View view) {
        finish();
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initViews() {
        // A missing extra defaults to 0, the privacy policy.
        int type = getIntent().getIntExtra("type", 0);

        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the evaluateJavascript calls below to reach the page's
        // functions.
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (type == 2) {
                    webView.evaluateJavascript("setVipContent('名师教学，海量模板，表格编辑，纯净无广告')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });

                    // Values go inside single-quoted JavaScript string literals with no escaping,
                    // so they must not contain a single quote.
                    webView.evaluateJavascript("setqq('" + ServiceConfig.qqNumber + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                }

                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });

                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        });
        // The client is set before loadUrl, so onPageFinished fires for this load.
        if (type == 0) {
            topBar.setTitle("隐私政策");
            webView.loadUrl("file:///android_asset/privacy_policy.html");
        } else if (type == 2) {
            topBar.setTitle("购买须知");
            webView.loadUrl("file:///android_asset/vip.html");
        } else {
            topBar.setTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }

        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackButtonClick(view));
    }
}
