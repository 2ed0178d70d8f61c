/*
 * Lets the user share the group from the "groupId" extra with another account, found by email
 * address or by mobile number with an area code. A text watcher on the account field sets
 * isEmailAccount and shows or hides the area-code row. The lookup button resolves the account to a
 * user ID through the matching ZJViewerSdk call, and getUserIdSuccess stores that ID and opens a
 * confirmation panel. The share button then invites the stored user; on success it posts an
 * EventBus message, returns RESULT_OK and finishes. The country picker, started with request code
 * 1000, only rewrites the area-code text, which the lookup reads back.
 */
package com.torrelia.care.viewer.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IGetUserIdCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.hm.base.BaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.manager.ActivityStateManager;
import com.torrelia.framwork.utiles.StringUtils;
import com.torrelia.login.tools.CareCountryPickerActivity;
import pagefunction.PageFunctionProvider;
import config.ConfigSyncManager;
import org.greenrobot.eventbus.EventBus;
import event.EventMessage;

import java.util.HashMap;

public class ShareByAccountActivity extends BaseActivity {
	
	/**
	 * Resolves the typed account to a user ID; it does not share anything by itself.
	 */
	private Button get_accountInfo_btn;// 确定该账号
	/**
	 * Together with share_confirm_bg, this is the confirmation panel; the two are always shown and
	 * hidden together.
	 */
	private ConstraintLayout share_confirm_layout;
	private RelativeLayout share_confirm_bg;
	private RelativeLayout share_close_rl;
	private TextView mobile_tv;
	/**
	 * Shows the area code as "+<code>"; the mobile lookup reads its digits back from here.
	 */
	private TextView area_cede_tv;
	private LinearLayout area_cede_layout;
	private TextView nickname_tv;
	private Button share_btn;
	private EditText account_et;
	/**
	 * Group that share_btn invites into, taken from the launching intent.
	 */
	private String groupId;
	private String deviceId;
	/**
	 * Account text from the last lookup, trimmed; it is shown in mobile_tv on the confirmation
	 * panel.
	 */
	private String account;
	private String countryName;
    /**
     * Null until a lookup succeeds. It is set before the self check, so share_btn has to repeat
     * that check.
     */
    private String mShareUserId = null;//分享对象的用户id
    private String countryCode;
	private HashMap<String, String> countryMap = new HashMap<String, String>(0);
    private InputMethodManager inputMethodManager;
	private TextView share_tips_tv;
    /**
     * Starts false, so a numeric entry is looked up as a mobile number until the watcher sets this
     * to true.
     */
    private boolean isEmailAccount;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(false, R.layout.share_account_layout);
		setTitleContent(R.string.share_by_account_tips);
		inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		groupId = getIntent().getStringExtra("groupId");
		deviceId = getIntent().getStringExtra("deviceId");
		initView();
	}

	@Override
	public void onPause() {
		super.onPause();
		ActivityStateManager.onPageEnd("通过二维码邀请");
		ActivityStateManager.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		ActivityStateManager.onPageStart("通过二维码邀请");
		ActivityStateManager.onResume(this);
	}

	@Override
	public void appBackgroudFinish() {
		finish();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Must run after setContentView, because every findViewById below depends on the inflated
	 * layout.
	 */
	private void initView(){
		countryCode = StringUtils.getCountryCode(this);
		Log.e(TAG, "countryCode:"+countryCode);
		countryMap = new HashMap<>(StringUtils.getCountryMap());
		// countryName is only set when the device's country code is a key in the map; otherwise it
		// stays null.
		if (null != countryMap && countryMap.size() > 0 && countryMap.containsKey(countryCode)) {
			countryName = countryMap.get(countryCode);
		}
		area_cede_layout = findViewById(R.id.area_cede_layout);
		area_cede_tv = findViewById(R.id.area_cede_tv);
		area_cede_tv.setText("+" + countryCode);//设置初始区号
		mobile_tv = findViewById(R.id.mobile_tv);
		nickname_tv = findViewById(R.id.nickname_tv);
		account_et = findViewById(R.id.account_et);
		share_tips_tv = findViewById(R.id.share_tips_tv);
		// The sign-up options for the build's region (foreign on the Google Play build, domestic
		// otherwise) choose the hint and whether the tip text is shown.
		PageFunctionModel pageFunctionModel = PageFunctionProvider.getPageFunctionModel(this);
		if(BaseApplication.isGooglePlayVersion()){
			if(pageFunctionModel.getLogin().getForeign().isEmailSignUp() && !pageFunctionModel.getLogin().getForeign().isPhoneSignUp()) {
				account_et.setHint(R.string.share_by_account_enter_email_account_label);
				share_tips_tv.setVisibility(View.GONE);
			}else if(pageFunctionModel.getLogin().getForeign().isPhoneSignUp()){
				account_et.setHint(R.string.share_by_account_enter_email_account_label);
				share_tips_tv.setText(R.string.share_by_account_desc_tips);
			}
		}else {
			if(pageFunctionModel.getLogin().getDomestic().isEmailSignUp() && !pageFunctionModel.getLogin().getDomestic().isPhoneSignUp()) {
				account_et.setHint(R.string.share_by_account_enter_email_account_label);
				share_tips_tv.setVisibility(View.GONE);
			}else if(pageFunctionModel.getLogin().getDomestic().isPhoneSignUp()){
				account_et.setHint(R.string.share_by_account_enter_email_account_label);
				share_tips_tv.setText(R.string.share_by_account_desc_tips);
			}
		}
		get_accountInfo_btn = findViewById(R.id.get_accountInfo_btn);
		share_btn = findViewById(R.id.share_btn);
		share_confirm_layout = findViewById(R.id.share_confirm_layout);
		share_confirm_bg = findViewById(R.id.share_confirm_bg);
		share_close_rl = findViewById(R.id.share_close_rl);

		// The activity handles all four clicks in its onClick, dispatched by view ID.
		area_cede_layout.setOnClickListener(this);
		get_accountInfo_btn.setOnClickListener(this);
		share_btn.setOnClickListener(this);
		share_close_rl.setOnClickListener(this);
		account_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// This local shadows the account field; only onClick writes the field.
				String account = s.toString().trim();
				// A non-empty, numeric entry without "@" counts as a phone number only when phone
				// sign-up is enabled. If it is disabled, the flag and the row visibility keep
				// their previous values.
				if(!TextUtils.isEmpty(account) && StringUtils.isNumeric(account)&& !account.contains("@")){
					PageFunctionModel pageFunctionModel = PageFunctionProvider.getPageFunctionModel(ShareByAccountActivity.this);
					if(BaseApplication.isGooglePlayVersion()) {
						if (pageFunctionModel.getLogin().getForeign().isPhoneSignUp()) {
							isEmailAccount = false;
							area_cede_layout.setVisibility(View.VISIBLE);
						}
					}else{
						if (pageFunctionModel.getLogin().getDomestic().isPhoneSignUp()) {
							isEmailAccount = false;
							area_cede_layout.setVisibility(View.VISIBLE);
						}
					}
				} else {
					// Any other text, including empty text or text with "@" or letters, switches
					// to email lookup and hides the area-code row.
					isEmailAccount = true;
					area_cede_layout.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the picker's request code with non-null data is handled; an empty zone_code leaves
		// the current area code unchanged.
		if (requestCode == 1000 && data != null) {
			String countryCode = data.getStringExtra("zone_code");
			if (!TextUtils.isEmpty(countryCode)) {
				area_cede_tv.setText("+" + countryCode.trim());
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.get_accountInfo_btn:
				// On empty input the field gets focus and the keyboard is shown instead of
				// starting a lookup.
				account = account_et.getText().toString().trim();
				if(TextUtils.isEmpty(account)){
					account_et.setFocusableInTouchMode(true);
					account_et.requestFocus();
					inputMethodManager.showSoftInput(account_et,0);
					return;
				}
				// Strips the "+" from the displayed code, for example "+86" becomes "86", before
				// passing it to getUserIdByMobile.
				String alias = area_cede_tv.getText().toString().trim();
				if(alias.contains("+")){
					alias = alias.replace("+", "");
				}
				// A progress dialog is shown here; success closes it in getUserIdSuccess and each
				// onError closes it directly.
				progressDialogs();
				if(isEmailAccount){
					ZJViewerSdk.getInstance().getUserInstance().getUserIdByEmail(account, new IGetUserIdCallback() {
						@Override
						public void onSuccess(String userId) {
							ActivityStateManager.reportShareEvent(ShareByAccountActivity.this, "成功", "", "邮箱");
							getUserIdSuccess(userId);
						}
						@Override
						public void onError(int error) {
							// Each outcome is reported as a share event with result, error code
							// and channel (email or mobile).
							ActivityStateManager.reportShareEvent(ShareByAccountActivity.this, "失败", error + "", "邮箱");
							dismissDialog();
							showToast(getString(R.string.share_cant_find_userinfo_tips));
						}
					});
				}else {
					ZJViewerSdk.getInstance().getUserInstance().getUserIdByMobile(alias, account, new IGetUserIdCallback() {
						@Override
						public void onSuccess(String userId) {
							ActivityStateManager.reportShareEvent(ShareByAccountActivity.this, "成功", "", "手机号");
							getUserIdSuccess(userId);
						}
						@Override
						public void onError(int error) {
							ActivityStateManager.reportShareEvent(ShareByAccountActivity.this, "失败", error + "", "手机号");
							dismissDialog();
							showToast(getString(R.string.share_cant_find_userinfo_tips));
						}
					});
				}
				break;
			// Closing the panel keeps mShareUserId, so share_btn would still invite the last user
			// found.
			case R.id.share_close_rl:
				share_confirm_bg.setVisibility(View.GONE);
				share_confirm_layout.setVisibility(View.GONE);
				break;
			case R.id.area_cede_layout:
				Intent intent = new Intent(this, CareCountryPickerActivity.class);
				startActivityForResult(intent, 1000);
				break;
			case R.id.share_btn:
				// Does nothing until a lookup has stored a user ID.
				if (TextUtils.isEmpty(mShareUserId)) {
					return;
				}
				if (mShareUserId.equals(ZJViewerSdk.getInstance().getUserInstance().getUserId())) {
					showToast(getString(R.string.share_cant_share_self_tips));
					return;
				}
				progressDialogs();
				// Invites by user ID with the fixed value "3". On success the panel is hidden,
				// message 1019 is posted on EventBus, and the activity returns RESULT_OK and
				// finishes.
				ZJViewerSdk.getInstance().newGroupInstance(groupId).inviteUserByUserId(mShareUserId, "3", new IResultCallback() {
					
					@Override
					public void onSuccess() {
						dismissDialog();
						share_confirm_bg.setVisibility(View.GONE);
						share_confirm_layout.setVisibility(View.GONE);
						showToast(getString(R.string.share_device_success_tips));
						EventBus.getDefault().post(new EventMessage<>(1019));
						setResult(RESULT_OK);
						finish();
					}
					
					@Override
					public void onError(int errcode) {
						dismissDialog();
						showToast(R.string.warnning_request_failed);
					}
				});
				break;
			default:
				break;
		}
	}

	/**
	 * Runs on lookup success. An empty ID only closes the dialog and leaves no panel or stored ID.
	 */
	private void getUserIdSuccess(String userId){
		dismissDialog();
		if (!TextUtils.isEmpty(userId)) {
			mShareUserId = userId;
			// Looking up your own account stores the ID but shows a warning instead of the
			// confirmation panel.
			if (userId.equals(ZJViewerSdk.getInstance().getUserInstance().getUserId())) {
				showToast(getString(R.string.share_cant_share_self_tips));
				return;
			}
			share_confirm_bg.setVisibility(View.VISIBLE);
			share_confirm_layout.setVisibility(View.VISIBLE);
			mobile_tv.setText(this.account);
			// The nickname comes from ConfigSyncManager for the found user ID, not from the lookup
			// response.
			nickname_tv.setText(ConfigSyncManager.getInstance(this).getNickname(userId));
		}
	}
}
