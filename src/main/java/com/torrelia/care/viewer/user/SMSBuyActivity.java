/*
 * An SMS purchase page hosted in a WebView driven by CloudBase. CloudBase reports loading
 * progress, load success or failure, and a completed purchase through ActivityWeakHandler
 * messages. These update the progress bar, swap the WebView and the retry layout, and set
 * buySucess. Leaving through the back control or the back key goes through clickBack, which
 * returns RESULT_OK with an sms_num flag once a purchase has succeeded. A payment result held in
 * BaseApplication.payResultCode is forwarded to CloudBase on each resume.
 */
package com.torrelia.care.viewer.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.url.WebUrls;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.hm.base.BaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.cloud.CloudBase;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.manager.ActivityStateManager;
import com.torrelia.framwork.push.BasicNotificationManager;
import com.torrelia.framwork.utiles.ScreenUtils;
import com.torrelia.framwork.utiles.SharedPrefsHelper;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import annotation.ActivityAnnotation;
import event.EventMessage;

/**
 * 短信购买界面
 */

@ActivityAnnotation
public class SMSBuyActivity extends BaseActivity {

    WebView buy_webView;
    ProgressBar webview_pb;
    LinearLayout load_fail_layout;
    private ProgressDialog loadingDialog;
    String account;
    CloudBase cloudBase;
    private boolean loadFail = false;
    /**
     * Set by message what 1 and never reset, so each later back press in this instance returns
     * RESULT_OK.
     */
    private boolean buySucess = false;
    private int smsNum;
    ImageView title_line;

    private void clickBack() {
        ZJLog.i(TAG, "SMSBuyActivity back -- " + buySucess + " --- " + loadFail);
        // After a purchase, the page closes at once, skipping any WebView history, and reports
        // success with the sms_num extra set to true.
        if (buySucess) {
            Intent intent = new Intent();
            intent.putExtra("sms_num", true);
            SMSBuyActivity.this.setResult(RESULT_OK, intent);
            finish();
        } else {
            if (buy_webView.canGoBack()) {
                buy_webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        BasicNotificationManager.fullScreenAlert = false;
        super.onCreate(savedInstanceState);
        setContentView(false,R.layout.activity_limit_ad_buy);
        setTitleContent(R.string.personal_sms_service_label);
        // -10000 marks no payment result. onResume forwards the code to CloudBase only when it
        // differs, so a result from before this page opened is dropped here.
        BaseApplication.payResultCode = -10000;
        // initView runs before cloudBase exists. The retry listener reads cloudBase only when
        // clicked, after onCreate has assigned it.
        initView();
        smsNum = getIntent().getIntExtra("sms_num", 0);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance(this);
        account = prefs.getStringOrDefault("useraccount", "");
        account = ScreenUtils.decode(account);
        cloudBase = new CloudBase();
        cloudBase.initLauncher(this);
        cloudBase.setCloudBase(this, "", new ActivityWeakHandler(this), WebUrls.buildSmsPurchaseUrl(), 1001, buy_webView, new CloudBase.ProgressDialogCallback() {
            @Override
            public void onShowProgressDialog() {
                // The isFinishing checks keep the dialog from being shown or dismissed on a
                // closing activity, whose window may already be gone.
                if (!isFinishing())
                    loadingDialog.show();
            }

            @Override
            public void onDismissProgressDialog() {
                if (!isFinishing())
                    loadingDialog.dismiss();
            }
        });
        cloudBase.setMsgNum(smsNum);
        // The title TextView is handed to CloudBase together with the WebView configured above.
        cloudBase.initWebView((TextView) findViewById(R.id.title));
    }

    private void initView() {
        buy_webView = (WebView) findViewById(R.id.buy_webView);
        webview_pb = (ProgressBar) findViewById(R.id.webview_pb);
        load_fail_layout = (LinearLayout) findViewById(R.id.load_fail_layout);
        // Tapping the failure layout calls cloudBase.setIsFild(true) and then reloads the purchase
        // URL.
        load_fail_layout.setOnClickListener(v -> {
            cloudBase.setIsFild(true);
            buy_webView.loadUrl(WebUrls.buildSmsPurchaseUrl());
        });
        title_line = findViewById(R.id.title_line);
    }

    // Static Handler
    public static class ActivityWeakHandler extends Handler {

        public final SMSBuyActivity activity;

        public ActivityWeakHandler(SMSBuyActivity activity) {
            WeakReference<SMSBuyActivity> mActivityWeakReference = new WeakReference<>(activity);
            this.activity = mActivityWeakReference.get();
        }


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:// 进度
                    // arg1 carries the progress: at 60 the bar is shown filled to 60, and at 100
                    // or more it is hidden.
                    int progress = msg.arg1;
                    activity.webview_pb.setProgress(progress);
                    activity.loadFail = false;
                    if (progress >= 100) {
                        activity.webview_pb.setVisibility(View.GONE);
                    } else {
                        activity.webview_pb.setVisibility(View.VISIBLE);
                    }
                    break;
                // what 10 and -1 are opposite states: 10 shows the WebView and hides the failure
                // layout, while -1 does the reverse.
                case 10:
                    activity.buy_webView.setVisibility(View.VISIBLE);
                    activity.load_fail_layout.setVisibility(View.GONE);
                    break;
                case 1:// 购买成功
                    activity.buySucess = true;
                    break;
                case -1:
                    activity.buy_webView.setVisibility(View.GONE);
                    activity.load_fail_layout.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

	/**
	 * Closes the page with RESULT_OK when an event with code 1032 is posted.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBuyBackMain(EventMessage event) {
		if (event.getCode() == 1032) {
			SMSBuyActivity.this.setResult(RESULT_OK);
			finish();
		}
	}

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int i = view.getId();
        if (i == R.id.back_layout) {
            clickBack();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityStateManager.startPage("短信报警");
        ActivityStateManager.resumeActivity(this);
        // showToast(0) runs on every resume, before any payment result is forwarded.
        cloudBase.showToast(0);
        int payResultCode = BaseApplication.payResultCode;
        if (payResultCode != -10000) {
            cloudBase.wxPayResult(payResultCode);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityStateManager.endPage("短信报警");
        ActivityStateManager.pauseActivity(this);
    }

    @Override
    public void onDestroy() {
        // cloudBase is released and nulled before super.onDestroy, and the null check also covers
        // a destroy after it was cleared.
        if (cloudBase != null) {
            cloudBase.destory();
            cloudBase = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The loading dialog is closed whenever the page leaves the screen, so it is not left
        // showing over another activity.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule as the on-screen back control.
        clickBack();
    }

}
