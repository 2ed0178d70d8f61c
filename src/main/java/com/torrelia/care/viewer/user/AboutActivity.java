/*
 * Shows a page in a WebView with a back control placed below the status bar. The URL comes from
 * the web_url intent extra, or from WebUrls.buildAboutUrl when that extra is null or empty.
 * CloudBase loads the page after initLauncher, setCloudBase and initWebView are called in that
 * order.
 */
package com.torrelia.care.viewer.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;

import app.url.WebUrls;

import com.hm.base.BaseApplication;
import com.hm.hrouter.utils.TextUtils;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.cloud.CloudBase;
import com.torrelia.framwork.utiles.DeviceUtils;
import com.torrelia.framwork.utiles.ScreenUtils;
import com.torrelia.framwork.utiles.StatusBarUtil;

public class AboutActivity extends ComponentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView below, or Android throws.
        if (DeviceUtils.isTablet()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            StatusBarUtil.makeTranslucent(this);
        }

        setContentView(com.torrelia.care.viewer.R.layout.about_main);
        View backLayout = findViewById(R.id.back_layout);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)backLayout.getLayoutParams();
        // Pushes the back control below the status bar. With a 72 px status bar and dp_5 resolving
        // to 15 px, the margin is 87 px, and the cast drops any fraction.
        int topMargin = (int)(ScreenUtils.getStatusBarHeight(this) + BaseApplication.getInstance().getResources().getDimension(com.torrelia.care.viewer.R.dimen.dp_5));
        params.topMargin = topMargin;
        backLayout.setLayoutParams(params);
        WebView webView = findViewById(R.id.webView);
        // Back steps through the WebView history first and closes the page only when no history is
        // left.
        findViewById(com.torrelia.care.viewer.R.id.back_layout).setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });

        CloudBase cloudBase = new CloudBase();
        cloudBase.initLauncher(AboutActivity.this);
        String url = getIntent().getStringExtra("web_url");
        if (TextUtils.isEmpty(url)) {
            url = WebUrls.buildAboutUrl("1.0.7");
        }
        // Both progress callbacks are empty, so loading this page shows no dialog.
        cloudBase.setCloudBase(AboutActivity.this, "", null, url, 1000, webView, new CloudBase.ProgressDialogCallback() {
            @Override
            public void onShowProgressDialog() {
            }

            @Override
            public void onDismissProgressDialog() {

            }
        });
        cloudBase.initWebView(null);
    }
}
