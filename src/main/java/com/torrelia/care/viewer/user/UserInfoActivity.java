/*
 * Shows the signed-in user's profile (avatar, nickname, bound phone and email) and opens the
 * agreement, privacy, info-collection and third-party SDK pages. onCreate calls initView, which
 * finds the views, wires the hidden development-environment switches through checkPermission,
 * loads account data through getUserInfo and then decides through checkSupportRegisterAccountType
 * whether phone binding is offered. The bind and nickname screens are opened through launcher,
 * whose result updates mBindPhoneNumber, mBindEmail or mNickName and redraws them. Toggling a dev
 * switch saves the switch states as RuntimeEnvironment JSON, after a storage-permission check, and
 * then a dialog wipes app data and exits the process.
 */
package com.torrelia.care.viewer.user;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.UserBean;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.evlevio.smarthome.viewer.callback.IGetAccountTypeListCallback;
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum;
import com.google.gson.JsonObject;
import com.hm.base.BaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.login.BindPhoneNumberActivity;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.setting.EditNickNameActivity;
import com.torrelia.care.viewer.webview.ShowWebViewActivity;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.ActivityStateManager;
import com.torrelia.framwork.manager.PropertiesManager;
import com.torrelia.framwork.network.JsonSerializer;
import com.torrelia.framwork.utiles.SharedPrefsHelper;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.framwork.utiles.FileUtils;
import com.torrelia.framwork.utiles.BottomDialog2;
import com.torrelia.framwork.utiles.StringUtils;
import com.torrelia.framwork.view.RoundImageView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import bean.RuntimeEnvironmentBean;
import dialog.DialogCallback;
import app.url.WebUrls;
import pagefunction.PageFunctionProvider;
import annotation.ActivityAnnotation;
import androidx.core.content.ContextCompat;

@ActivityAnnotation
public class UserInfoActivity extends BaseActivity {
    /**
     * 开发环境设置区域
     */
    private Group viewById;
    /**
     * Besides showing the avatar, this view becomes the hidden ten-tap trigger for the dev group
     * when no RuntimeEnvironment is saved.
     */
    private RoundImageView profile_photo_iv;
    private ImageView privacy_iv;
    private TextView nickname_tv;
    private TextView privacy_tv;
    private TextView phone_number_tv;
    private AppCompatTextView bind_email_tv;
    private ImageView phone_number_arrow;
    private Button bind_phone_btn;
    private Button bind_email_btn;
    private Button delete_account_btn;
    private AppCompatTextView mDelete_account;
    /**
     * These three cache the account values shown on screen; they stay null until getUserInfo or a
     * launcher result sets them, and refrenshBindPhoneNumUI reads the first two.
     */
    private String mBindPhoneNumber;
    private String mBindEmail;
    private String mNickName;
    private View nickname_view;
    private View privacy_view;
    /**
     * onRequestPermissionsResult compares against this value to pick out the storage request made
     * by requestPermission.
     */
    private int REQUEST_CODE = 0x00000c81;
    private SwitchCompat channelConfig;
    private SwitchCompat sdkDevConfig;
    private SwitchCompat appDevConfig;
    private JSONObject jsonObject;
    private Group bind_phone_layout_group;
    private PageFunctionModel pageFunctionModel;


    /**
     * Saved states are restored before the listeners are attached, so the setChecked calls in
     * setDevEnvironment do not trigger a save or a dialog.
     */
    private void checkPermission(Boolean bool) {
        initEnvironment();
        setDevEnvironment();
        appDevConfig.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The save path runs while this switch or the SDK switch is on; only when both are
                // off is the close prompt shown. For example, turning the app switch off while the
                // SDK switch stays on saves {appDevConfig:false, sdkDevConfig:true, …}.
                if (isChecked || sdkDevConfig.isChecked()) {
                    requestPermission();
                } else {
                    devTestClose("是否关闭测试环境？");
                }
            }
        });
        sdkDevConfig.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked || appDevConfig.isChecked()) {
                    requestPermission();
                } else {
                    devTestClose("是否关闭测试环境？");
                }
            }
        });
        channelConfig.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unlike the other two listeners, this one checks all three switches before
                // falling back to the close prompt.
                if (isChecked || appDevConfig.isChecked() || sdkDevConfig.isChecked()) {
                    requestPermission();
                } else {
                    devTestClose("是否关闭测试环境？");
                }
            }
        });

    }

    /**
     * Google Play builds show the phone row but hide its bind button, so an already bound number
     * can be displayed without offering binding; other builds ask the SDK which account types can
     * register.
     */
    private void checkSupportRegisterAccountType() {
        //谷歌版本不显示绑定手机号功能
        if (BaseApplication.isGooglePlayVersion()) {
            bind_phone_layout_group.setVisibility(View.VISIBLE);
            bind_phone_btn.setVisibility(View.GONE);
        } else {
            ZJViewerSdk.getInstance().getUserInstance().getSupportRegisterAccountTypeList("", new IGetAccountTypeListCallback() {
                @Override
                public void getAccountTypeList(int accountCode, @NonNull ArrayList<AccountTypeEnum> data) {
                    // Phone binding is offered only when the SDK lists PHONE and the domestic
                    // page-function config enables phone sign-up.
                    if (data.contains(AccountTypeEnum.PHONE)) {
                        if (!BaseApplication.isGooglePlayVersion()
                                && pageFunctionModel.getLogin().getDomestic().isPhoneSignUp()) {
                            // Only the group is shown here; bind_phone_btn keeps whatever
                            // visibility refrenshBindPhoneNumUI gave it.
                            bind_phone_layout_group.setVisibility(View.VISIBLE);
                        } else {
                            bind_phone_layout_group.setVisibility(View.GONE);
                            bind_phone_btn.setVisibility(View.GONE);
                        }
                    } else {
                        bind_phone_layout_group.setVisibility(View.GONE);
                        bind_phone_btn.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(int code) {
                    // When the SDK query fails, the choice rests only on the page-function config,
                    // using the foreign or the domestic login section depending on the build.
                    if (BaseApplication.isGooglePlayVersion()) {
                        if (pageFunctionModel.getLogin().getForeign().isPhoneSignUp()) {
                            bind_phone_layout_group.setVisibility(View.VISIBLE);
                        } else {
                            bind_phone_layout_group.setVisibility(View.GONE);
                            bind_phone_btn.setVisibility(View.GONE);
                        }
                    } else {
                        if (pageFunctionModel.getLogin().getDomestic().isPhoneSignUp()) {
                            bind_phone_layout_group.setVisibility(View.VISIBLE);
                        } else {
                            bind_phone_layout_group.setVisibility(View.GONE);
                            bind_phone_btn.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    /**
     * 开发环境开关切换后的确认弹窗，确认后清除数据并退出App
     * @param callcontent 提示内容
     */
    private void devTestClose(String callcontent) {
        // The prompt text also works as the mode selector: onConfirm compares it to the close
        // prompt to decide whether saved properties are wiped.
        BottomDialog2 mBottomDialog2 = BottomDialog2.getInstance();
        mBottomDialog2.showLayoutWithCallback(this, new DialogCallback() {
            @Override
            public void onConfirm() {
                // Logging out and clearing the device cache happen before the data wipe on both
                // confirm paths.
                ZJViewerSdk.getInstance().getUserInstance().logout(null);
                DeviceManager.getInstance().clearCache();
                if ("是否关闭测试环境？".equals(callcontent)){
                    // The close path clears PropertiesManager so RuntimeEnvironment is gone on the
                    // next launch; the restart path keeps it so setDevEnvironment can restore the
                    // switches.
                    PropertiesManager.getInstance(UserInfoActivity.this).clear();
                    mBottomDialog2.dismiss();
                    // Removing "/files" from the files-directory path yields the app's data root,
                    // which is handed to FileUtils.delete.
                    File file = new File(getFilesDir().getAbsolutePath().replace("/files", ""));

                    FileUtils.delete(file);

                    // Closing every activity and calling System.exit(0) ends the process, so the
                    // next launch starts from the saved environment and the wiped data.
                    BaseApplication.getInstance().removeAllActivity();

                    System.exit(0);
                }else {
                    mBottomDialog2.dismiss();
                    // A progress dialog is shown before the wipe on the restart path only.
                    progressDialogs();
                    File file = new File(getFilesDir().getAbsolutePath().replace("/files", ""));

                    FileUtils.delete(file);

                    BaseApplication.getInstance().removeAllActivity();

                    System.exit(0);
                    dismissDialog();
                }
            }

            @Override
            public void onCancel() {
                // Cancelling only closes the dialog; the switch keeps its new position, and on the
                // restart path the RuntimeEnvironment JSON has already been written.
                mBottomDialog2.dismiss();
            }
        });
        // Title, content and button texts are set after showLayoutWithCallback is called.
        mBottomDialog2.setTitle("提示");
        mBottomDialog2.setContent(callcontent);
        mBottomDialog2.setLeftText("取消");
        mBottomDialog2.setRightText("确定");
        mBottomDialog2.setRightTextColor(R.color.color_007AFF);
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Phone and email come from the SDK's owner account; if it returns null, the fields keep
        // their earlier values.
        UserBean userBean = ZJViewerSdk.getInstance().getUserInstance().getOwnerAccountInfo();
        if (userBean != null) {
            mBindPhoneNumber = userBean.getMobile();
            mBindEmail = userBean.getEmail();
        }

        ZJLog.i(TAG, "UserInfoActivity mBindPhoneNumber==" + mBindPhoneNumber + "");
        // The redraw runs right after phone and email are read, so the bind buttons reflect the
        // loaded account.
        refrenshBindPhoneNumUI();
        UserVCardBean ownerVCard = ZJViewerSdk.getInstance().getUserInstance().getOwnerVCardInfo();
        if (ownerVCard != null) {
            mNickName = ownerVCard.getNickName();
        }
        // An empty nickname leaves the layout's default text in place.
        if (!TextUtils.isEmpty(mNickName)) {
            nickname_tv.setText(mNickName);
        }
        // 第三方登录
        boolean isLoginByThird = SharedPrefsHelper.getInstance(this).getBooleanOrDefault("isLoginByThird", false);
        String url;
        if (isLoginByThird) {
            url = SharedPrefsHelper.getInstance(this).getStringOrDefault("userIcon", "");
        } else {
            UserVCardBean userVCardBean = ZJViewerSdk.getInstance().getUserInstance().getOwnerVCardInfo();
            if (userVCardBean != null) {
                url = userVCardBean.getPhotoProfile();
            } else {
                url = "";
            }
        }
        // An empty URL skips Glide, so the view keeps whatever image the layout gives it.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(profile_photo_iv);
        }

    }



    /**
     * Registered as a field initializer, so it exists before the activity starts, as
     * registerForActivityResult requires. Result code 8012 carries a binding: account_type 1 means
     * email, anything else (default 0) means phone, and both read the value from the phone_number
     * extra. Code 8020 carries a new nickname; other codes are ignored.
     */
    private androidx.activity.result.ActivityResultLauncher<Intent> launcher = registerForActivityResult(new StartActivityForResult(), result ->{
        if (result.getResultCode() == 8012) {
            boolean isMailPhone = result.getData().getIntExtra("account_type", 0) == 1;
            if (isMailPhone) {
                mBindEmail = result.getData().getStringExtra("phone_number");
            }else{
                mBindPhoneNumber = result.getData().getStringExtra("phone_number");
            }
            refrenshBindPhoneNumUI();
        }else if (result.getResultCode() == 8020) {
            mNickName = result.getData().getStringExtra("nick_name");
            nickname_tv.setText(mNickName);
        }
    });

    /**
     * 刷新绑定的手机号和邮箱UI
     */
    private void refrenshBindPhoneNumUI() {
        // An empty phone number hides the text and arrow and shows the bind button; a bound number
        // shows the text and hides the button. The arrow is hidden in both cases.
        if (StringUtils.isEmpty(mBindPhoneNumber)) {
            phone_number_tv.setVisibility(View.GONE);
            phone_number_arrow.setVisibility(View.GONE);
            bind_phone_btn.setVisibility(View.VISIBLE);
        } else {
            phone_number_tv.setVisibility(View.VISIBLE);
            phone_number_arrow.setVisibility(View.GONE);
            bind_phone_btn.setVisibility(View.GONE);
            phone_number_tv.setText(mBindPhoneNumber);
        }
        // Email follows the same rule: empty shows the bind button, otherwise the address replaces
        // it.
        if (StringUtils.isEmpty(mBindEmail)) {
            bind_email_tv.setVisibility(View.GONE);
            bind_email_btn.setVisibility(View.VISIBLE);
        } else {
            bind_email_tv.setVisibility(View.VISIBLE);
            bind_email_btn.setVisibility(View.GONE);
            bind_email_tv.setText(mBindEmail);
        }
    }

    /**
     * Must run before setDevEnvironment and before the listeners in checkPermission, since both
     * use these fields.
     */
    private void initEnvironment() {
        viewById = findViewById(R.id.dev_environment_group);
        appDevConfig = findViewById(R.id.app_dev_switch);
        sdkDevConfig = findViewById(R.id.sdk_dev_switch);
        channelConfig = findViewById(R.id.channel_switch);
    }

    private void initView() {
        profile_photo_iv = findViewById(R.id.profile_photo_iv);
        nickname_tv = findViewById(R.id.nickname_tv);

        // Runs after profile_photo_iv is found, because setDevEnvironment may attach the tap
        // counter to it.
        checkPermission(false);

        // The dev group is hidden here; when a saved environment exists, setDevEnvironment posts
        // the show, so that later post wins over this GONE.
        findViewById(R.id.dev_environment_group).setVisibility(View.GONE);

        phone_number_tv = (TextView) findViewById(R.id.phone_number_tv);
        bind_email_tv = (AppCompatTextView) findViewById(R.id.bind_email_tv);
        phone_number_arrow = (ImageView) findViewById(R.id.phone_number_arrow);
        bind_phone_btn = (Button) findViewById(R.id.bind_phone_btn);
        bind_email_btn = (Button) findViewById(R.id.bind_email_btn);
        findViewById(R.id.user_agreement).setOnClickListener(v -> {
            Intent intent = new Intent(this, ShowWebViewActivity.class);
            intent.putExtra("web_url", WebUrls.buildUserAgreementUrl());
            startActivity(intent);
        });
        ((Group) findViewById(R.id.user_collect_third_group)).setVisibility(BaseApplication.isGooglePlayVersion() ? View.GONE : View.VISIBLE);
        findViewById(R.id.user_info_collect).setOnClickListener(v -> {
            startActivity(new Intent(this, UserInfoCollectActivity.class));
        });
        findViewById(R.id.third_sdk_manifest).setOnClickListener(v -> {
            Intent intent = new Intent(this, ShowWebViewActivity.class);
            intent.putExtra("web_url", WebUrls.buildThirdSdkManifestUrl());
            startActivity(intent);
        });
        // These views route to this activity's onClick switch.
        bind_phone_btn.setOnClickListener(this);
        bind_email_btn.setOnClickListener(this);
        delete_account_btn = (Button) findViewById(R.id.delete_account_btn);
        mDelete_account = (AppCompatTextView) findViewById(R.id.delete_account);
        nickname_view = findViewById(R.id.nickname_view);
        nickname_view.setOnClickListener(this);
        privacy_view = findViewById(R.id.privacy_view);
        privacy_tv = (TextView) findViewById(R.id.privacy_tv);
        privacy_iv = (ImageView) findViewById(R.id.privacy_iv);
        bind_phone_layout_group = findViewById(R.id.bind_phone_layout_group);

        // Must be loaded before checkSupportRegisterAccountType, whose branches and callbacks read
        // it.
        pageFunctionModel = PageFunctionProvider.getPageFunctionModel(this);
        // Tapping this label copies the push registration ID from the JPushRegID preferences to
        // the clipboard; an empty ID only shows a toast.
        findViewById(R.id.sdk_environment_tv).setOnClickListener(v -> {

            SharedPreferences preferences = getSharedPreferences("JPushRegID", Activity.MODE_PRIVATE);

            String regId = preferences.getString("registrationID", "");
            if (TextUtils.isEmpty(regId)) {
                Toast.makeText(this, "极光推送没有初始化", Toast.LENGTH_LONG).show();
            } else {
                ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText("Label", regId);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(this, "复制极光regID成功，可以发给朋友们了。", Toast.LENGTH_LONG).show();
            }
        });
        privacy_view.setOnClickListener(this);
        mDelete_account.setOnClickListener(this);
        // getUserInfo sets the bind buttons first; the account-type check that follows, possibly
        // async, can then hide the phone row or button.
        getUserInfo();
        checkSupportRegisterAccountType();
    }

    /**
     * Counts avatar taps and is never reset, so the group appears on exactly the tenth tap and
     * later taps change nothing.
     */
    private int countNum = 0;
    private void setDevEnvironment() {
        try {
            // Reads the JSON that writeFile stores under the same key.
            String content = PropertiesManager.getInstance(this).getString("RuntimeEnvironment", "");
            ZJLog.writeLogToFile(TAG, "runtimeEnvironment" + content);

            // A saved environment restores the three switches and shows the group at once; without
            // one, only ten avatar taps reveal it.
            if (!TextUtils.isEmpty(content)) {
                RuntimeEnvironmentBean runtimeEnvironmentBean = JsonSerializer.fromJson(content, RuntimeEnvironmentBean.class);
                boolean isAppDevConfig = runtimeEnvironmentBean.isAppDevConfig();
                boolean isSdkDevConfig = runtimeEnvironmentBean.isSdkDevConfig();
                boolean isChannelDevConfig = runtimeEnvironmentBean.isChannelDevConfig();

                appDevConfig.setChecked(isAppDevConfig);
                sdkDevConfig.setChecked(isSdkDevConfig);
                channelConfig.setChecked(isChannelDevConfig);
                viewById.post( () ->  viewById.setVisibility(View.VISIBLE));
            } else {
                // 点击头像10次才显示开发环境选项
                profile_photo_iv.setOnClickListener((View v) -> {
                    countNum++;
                    if (countNum == 10) {
                        viewById.setVisibility(View.VISIBLE);
                    }
                });
            }
        } catch (Exception e) {
            // If parsing fails, the switches stay at their defaults, the group stays hidden and no
            // tap trigger is attached.
            ZJLog.writeLogToFile(TAG, "无法解析环境配置" + e.getMessage());

        }

    }


    /**
     * On API 23 and later, both read and write storage must already be granted to save at once;
     * otherwise the request continues in onRequestPermissionsResult. Older versions grant at
     * install, so the states are saved directly.
     */
    private void requestPermission() {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                writeFile();
            } else {
                androidx.core.app.ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                                .WRITE_EXTERNAL_STORAGE},
                        REQUEST_CODE);
            }
        } else {
            writeFile();
        }
    }

    /**
     * write appDevConfig, sdkDevConfig and channelConfig as RuntimeEnvironment
     */
    private void writeFile() {
        // Captures the switches at call time. For example, app on with SDK and channel off is
        // saved as {"appDevConfig":true,"sdkDevConfig":false,"channelConfig":false}.
        Boolean noHumanTesting = appDevConfig.isChecked();
        Boolean isSimulationTesting = sdkDevConfig.isChecked();
        Boolean isChannelTesting = channelConfig.isChecked();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appDevConfig", noHumanTesting);
        jsonObject.addProperty("sdkDevConfig", isSimulationTesting);
        jsonObject.addProperty("channelConfig", isChannelTesting);

        PropertiesManager.getInstance(this).putString("RuntimeEnvironment", jsonObject.toString());

        // This prompt differs from the close prompt, so confirming takes the branch that keeps the
        // saved properties and restarts.
        devTestClose("测试环境需要重启app，是否重启App");


    }

    @Override
    public void appBackgroudFinish() {
        // Ends this screen when BaseActivity reports that the app went to the background.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView runs its findViewById calls.
        setContentView(false, R.layout.user_info_main);
        setTitleContent(R.string.personal_user_info_btn);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with recordPageEnd in onPause under the same page name.
        ActivityStateManager.recordPageStart("个人资料");
        ActivityStateManager.onActivityResumed(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.bind_phone_btn:
            case R.id.bind_email_btn:
                // Phone and email binding share one screen; email adds account_type 1, which the
                // launcher callback reads back to decide which field to update.
                Intent intent = new Intent(this, BindPhoneNumberActivity.class);
                if (id == R.id.bind_email_btn) {
                    intent.putExtra("account_type", 1);
                }
                launcher.launch(intent);
                break;
            case R.id.nickname_view:
                Intent nickNameIntent = new Intent(this, EditNickNameActivity.class);
                // The current nickname is passed in, and the edited one returns through launcher
                // with code 8020.
                nickNameIntent.putExtra("nick_name", mNickName);
                launcher.launch(nickNameIntent);
                break;
            case R.id.delete_account:
                startActivity(new Intent(this, DeleteAccountActivity.class));
                break;
            case R.id.privacy_view:
                Intent showWebViewIntent = new Intent(this, ShowWebViewActivity.class);
                showWebViewIntent.putExtra("web_url", WebUrls.buildPrivacyPolicyUrl());
                showWebViewIntent.putExtra("title", getString(R.string.privacy_label));
                startActivity(showWebViewIntent);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityStateManager.recordPageEnd("个人资料");
        ActivityStateManager.onActivityPaused(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            // Both permissions are checked again directly rather than read from grantResults.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                writeFile();
            } else {
                // The switch states are saved and the restart prompt appears in this branch too;
                // the toast only reports that storage permission was not granted.
                writeFile();
                ToastUtils.showToast("存储权限获取失败");
            }
        }
    }
}
