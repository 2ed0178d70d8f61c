/*
 * A help and feedback menu whose rows are shown or hidden by the help flags of the
 * PageFunctionModel. The rows open log sending, web pages or an email chooser. Each web row starts
 * ShowWebViewActivity with a web_url extra from WebUrls and a title extra from resources. A
 * background zip routine wraps a ZipFileHelper call with the inherited progress dialog and passes
 * the archive path to sendLogToCloud.
 */
package com.torrelia.care.viewer.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.url.WebUrls;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.webview.ShowWebViewActivity;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.manager.ActivityStateManager;
import com.torrelia.framwork.utiles.ZipFileHelper;
import com.torrelia.hubiotmodule.camera_device.setting.other_setting.sendLog.SendLogActivity;

import pagefunction.PageFunctionProvider;

/**
 * 帮助与反馈
 */
public class HelpActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false,R.layout.help);
        setTitleContent(R.string.personal_help_feedback);
        // Each row routes to onClick below, including rows hidden later in this method.
        findViewById(R.id.send_log_layout).setOnClickListener(this);
        findViewById(R.id.common_question_layout).setOnClickListener(this);
        findViewById(R.id.help_layout).setOnClickListener(this);
        findViewById(R.id.problem_feedback).setOnClickListener(this);
        findViewById(R.id.contact_us).setOnClickListener(this);
        PageFunctionModel model = PageFunctionProvider.getPageFunctionModel(this);
        // Each row follows its own flag in the model's help settings; a false flag removes it from
        // the layout with GONE.
        findViewById(R.id.help_layout).setVisibility(model.getMe().getHelp().getDNetTutorial() ? View.VISIBLE : View.GONE);
        findViewById(R.id.send_log_layout).setVisibility(model.getMe().getHelp().isSendLog() ? View.VISIBLE : View.GONE);
        findViewById(R.id.common_question_layout).setVisibility(model.getMe().getHelp().isFaq() ? View.VISIBLE : View.GONE);
        findViewById(R.id.problem_feedback).setVisibility(model.getMe().getHelp().isFeedback() ? View.VISIBLE : View.GONE);
        findViewById(R.id.contact_us).setVisibility(model.getMe().getHelp().isContactUs() ? View.VISIBLE : View.GONE);
        // These two lines run after the flags, so follow_weixin_layout and common_question_layout
        // stay hidden whatever the model says.
        findViewById(R.id.follow_weixin_layout).setVisibility(View.GONE);
        findViewById(R.id.common_question_layout).setVisibility(View.GONE);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        int i = view.getId();
        // Either back control closes the page.
        if (i == R.id.back_layout || i == R.id.back_btn) {
            finish();
        } else if (i == R.id.send_log_layout) {
            startActivity(new Intent(this, SendLogActivity.class));
        } else if (i == R.id.help_layout) {//帮助向导
            Intent intent = new Intent(HelpActivity.this, ShowWebViewActivity.class);
            intent.putExtra("web_url", WebUrls.buildDistributionNetworkTutorialUrl());
            intent.putExtra("title", getResources().getString(R.string.more_controller_help_cell_label));
            startActivity(intent);
        } else if (i == R.id.common_question_layout) { // 常见问题
            Intent intent = new Intent(HelpActivity.this, ShowWebViewActivity.class);
            intent.putExtra("web_url", WebUrls.buildFaqUrl());
            intent.putExtra("title", getResources().getString(R.string.client_common_question_title));
            startActivity(intent);
        } else if (i == R.id.problem_feedback) { // 问题反馈
            // Feedback goes out by email rather than through a web page.
            startEmail();
        } else if (i == R.id.contact_us) { // 联系我们
            Intent intent = new Intent(HelpActivity.this, ShowWebViewActivity.class);
            intent.putExtra("web_url", WebUrls.buildContactUsUrl());
            intent.putExtra("title", getResources().getString(R.string.contact_us));
            startActivity(intent);

        } else if (i == R.id.follow_weixin_layout) {
            // Records the click under its label before opening the page.
            ActivityStateManager.recordClick(this, "关注微信");
            Intent intent = new Intent(HelpActivity.this, ShowWebViewActivity.class);
            intent.putExtra("web_url", WebUrls.getAttentionWechatUrl());
            intent.putExtra("title", getResources().getString(R.string.attention_weixin));
            startActivity(intent);
        }
    }

    private void setZipState() {
        progressDialogs();
    }

    /**
     * 启动压缩线程
     */
    private void startZipThread(final ZipFileHelper zip) {
        setZipState();
        // This catch only covers creating and starting the thread; exceptions thrown inside run()
        // are not handled by it.
        try {
            new Thread() {
                @Override
                public void run() {
                    String TARGETZIPPATH = zip.zip("<zip-password>");
                    // clean() runs after zip() has produced the archive path, and the path is then
                    // handed on.
                    zip.clean();
                    dismissDialog();
                    sendLogToCloud(TARGETZIPPATH);
                }
            }.start();
        } catch (Exception e) {
            dismissDialog();
            e.printStackTrace();
            ZJLog.e(TAG, e.toString());
        }
    }

    private void sendLogToCloud(String zipPath) {
    }

    /**
     * Builds an ACTION_SEND intent addressed to the service email from resources, with a preset
     * body text and a zip MIME type. It wraps the intent in a chooser so the user picks the app.
     */
    public void startEmail() {
        String[] email = {getResources().getString(R.string.service_email)};
        Intent intent = new Intent("android.intent.action.SEND");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.log_collection_email_tips));
        intent.putExtra(Intent.EXTRA_EMAIL, email);
        intent.setType("application/x-zip-compressed");
        Intent email_intent = Intent.createChooser(intent, getResources().getString(R.string.select_email_app));
        // NEW_TASK is set on the chooser intent itself, not on the wrapped send intent.
        email_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(email_intent);
    }

}
