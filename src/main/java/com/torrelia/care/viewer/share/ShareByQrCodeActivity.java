/*
 * Builds an invite link for the group from the "groupId" extra, draws it as a QR code and saves it
 * as "share.png" so the title bar's share button can send it. A request goes out when the screen
 * is created and again each time the refresh button is pressed. Sharing uses the saved file when
 * the last save succeeded; otherwise it regenerates the code and shares from the save callback.
 * onResume records the group's member count, and an EventBus message of type 1013 reads the count
 * again and reports a QR share success.
 */
package com.torrelia.care.viewer.share;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.hm.base.BaseApplication;
import com.torrelia.care.network.bean.GenerateUrlReq;
import com.torrelia.care.network.bean.GenerateUrlResp;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.manager.ActivityStateManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.ScreenUtils;
import com.torrelia.framwork.utiles.StringUtils;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

import api.ApiClient;
import app.url.WebUrls;
import org.greenrobot.eventbus.Subscribe;
import annotation.ActivityAnnotation;
import event.EventMessage;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.annotation.NonNull;

@ActivityAnnotation
public class ShareByQrCodeActivity extends BaseActivity {

	private Button refresh_qrcode_btn;
	private ImageView qrcode_iv;
	private ApiClient retrofitManager;
	private String groupId;
	private String deviceId;
	private String shareUrl;
	private TextView share_tips_tv;
	/**
	 * Member count of the group recorded on each resume, later logged next to the new count when a
	 * type-1013 message arrives.
	 */
	private int mOdlSize;
	/**
	 * Set after every generated bitmap is saved; showShare uses it to decide whether to regenerate
	 * first.
	 */
	private boolean mIsSaveImageSuccess;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(false, R.layout.share_qrcode_layout);
		setTitleContent(R.string.share_by_qrcode_tips);
		setRightImg(R.mipmap.ic_share);
		groupId = getIntent().getStringExtra("groupId");
		deviceId = getIntent().getStringExtra("deviceId");
		retrofitManager= ApiClient.getInstance();
		initView();
		// A null listener means the code is only displayed, with no sharing or save toast.
		refreshQRCode(null);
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
		// getGroupList returns the user-list size, or 0 when the SDK has no GroupBean for the
		// group.
		mOdlSize = getGroupList();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onShareSuccess(EventMessage message) {
		Log.e("ShareByQrCode1123", "type  " + message.getType() + ",getData == " + message.getData());
		// Only type 1013 is acted on; other messages are logged and ignored.
		if (message.getType() == 1013){
			int newSize = getGroupList();
			Log.e("ShareByQrCode11", "二维码分享成功 oldList = " + mOdlSize + "  newList = " + newSize);
			ActivityStateManager.reportShareEvent(ShareByQrCodeActivity.this, "成功", "", "二维码");
		}
	}

	@Override
	public void appBackgroudFinish() {
		finish();
	}

	private int getGroupList(){
		GroupBean bean = ZJViewerSdk.getInstance().newGroupInstance(groupId).getGroupBean();
		return bean == null ? 0 : bean.getUserList().size();
	}

	private void initView(){
		qrcode_iv = findViewById(R.id.qrcode_iv);
		refresh_qrcode_btn = findViewById(R.id.refresh_qrcode_btn);
		refresh_qrcode_btn.setOnClickListener(this);
		share_tips_tv = findViewById(R.id.share_tips_tv);
		share_tips_tv.setText(String.format(getString(R.string.share_by_qrcode_desc_tips_pro), getString(R.string.app_name_pro)));
    }

	/**
	 * A non-null clickListener is called with a null view once the image has been saved, so the
	 * caller can share the fresh file.
	 */
	private void refreshQRCode(final View.OnClickListener clickListener){
        progressDialogs();
		GenerateUrlReq genUrlReq = new GenerateUrlReq();
		GenerateUrlReq.BringBean bringBean = genUrlReq.new BringBean();
		bringBean.setGid(groupId);
		// The request carries the group ID and its group token as the "bring" payload, with type
		// "bring" and mode "term".
		String token = DeviceManager.getInstance().getGroupToken(groupId);
		bringBean.setGtoken(token);
		genUrlReq.setBring(bringBean);
        genUrlReq.setCompany_id("COMPANY_ID_PLACEHOLDER");
        genUrlReq.setType("bring");
        genUrlReq.setMode("term");
        retrofitManager.getApiService().generateUrl(WebUrls.buildTempLinksUrl(), genUrlReq).enqueue(new Callback<GenerateUrlResp>() {
            @Override
            public void onResponse(Call<GenerateUrlResp> call, Response<GenerateUrlResp> response) {
                dismissDialog();
                if (response.isSuccessful()) {
                    GenerateUrlResp generateUrlResp = response.body();
                    // Response code 1000 means success. Any other code shows the server
                    // description and code, and a null body or an HTTP failure shows the generic
                    // QR failure toast.
                    if(generateUrlResp != null && generateUrlResp.getCode()==1000){
						for(GenerateUrlResp.DataBean.BringBean dataBean: generateUrlResp.getData().getBring()) {
							// Only entries whose rel is "self" are used, and the https link is
							// preferred over href when present.
							if(dataBean.getRel().equals("self")) {
								if(TextUtils.isEmpty(dataBean.getHttps())) {
									shareUrl = dataBean.getHref();
								}else {
									shareUrl = dataBean.getHttps();
								}
								Uri uri = Uri.parse(shareUrl);
								// http links get the scheme and host of the share domain chosen by build
								// type (url_config.json); the path and query are kept.
								if (uri != null && TextUtils.equals(uri.getScheme(), "http")) {
									Uri.Builder builder = uri.buildUpon();
									Uri domain = Uri.parse(BaseApplication.isGooglePlayVersion()
											? WebUrls.urlModel.getForeignShareDomain() : WebUrls.urlModel.getDomesticShareDomain());
									builder.scheme(domain.getScheme());
									builder.encodedAuthority(domain.getEncodedAuthority());
									builder.path(uri.getPath());
									shareUrl = builder.build().toString();
								}
								// Appends the flag with the right separator, for example
								// ".../join" becomes ".../join?flag=20" and ".../join?a=1" becomes
								// ".../join?a=1&flag=20".
								if(shareUrl.contains("?")) {
									shareUrl = shareUrl + "&flag=20";
								}else {
									shareUrl = shareUrl + "?flag=20";
								}
								ZJLog.i(TAG,"onResponse: shareUrl:"+shareUrl);
								// Uses error-correction level H, so the code can still be read
								// when part of it is damaged.
								Bitmap bm=StringUtils.createQRCodeBitmap(shareUrl, ErrorCorrectionLevel.H);
								if(bm!=null) {
									qrcode_iv.setImageBitmap(bm);
									// The saved file is overwritten on every refresh, so a later
									// share always sends the most recent code.
									mIsSaveImageSuccess = StringUtils.saveBitmap(ShareByQrCodeActivity.this, "share.png",bm);
									if (mIsSaveImageSuccess && clickListener != null) {
										clickListener.onClick(null);
										Toast.makeText(ShareByQrCodeActivity.this, getString(R.string.warnning_save_successfully),Toast.LENGTH_SHORT).show();
									} else {
										// A save failure is only reported when a share was
										// requested; plain refreshes fail silently.
										if (clickListener != null) {
											Toast.makeText(ShareByQrCodeActivity.this, getString(R.string.save_faild),Toast.LENGTH_SHORT).show();
										}
									}
								}
							}
						}
					}else if (generateUrlResp != null) {
						showToast(generateUrlResp.getDesc() + "ErrCode:" + generateUrlResp.getCode());
					}else {
						showToast(R.string.qrcode_failure);
					}
                } else {
                    showToast(R.string.qrcode_failure);
                }
            }

            @Override
            public void onFailure(Call<GenerateUrlResp> call, Throwable t) {
				// Only transport failures are reported as a share event; server error codes only
				// show a toast.
				ActivityStateManager.reportShareEvent(ShareByQrCodeActivity.this, "失败", "二维码生成失败", "二维码");
				showToast(R.string.qrcode_failure);
                dismissDialog();
            }
        });
    }


	@Override
	public void rightClick(@NonNull View view) {
		showShare();
	}
	private void showShare(){
		// If the last save failed, or nothing has been generated yet, the code is regenerated and
		// startShare runs from the callback.
		if(!mIsSaveImageSuccess){
			refreshQRCode(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startShare();
				}
			});
		}else {
			startShare();
		}
	}
	private void startShare(){
		String filePath = StringUtils.getFilePath("share.png");
		File file = new File(filePath);
		// A missing or empty file skips the share silently.
		if(file.exists() && file.length() > 0) {
			ScreenUtils.shareImage(this, filePath);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.refresh_qrcode_btn:
				refreshQRCode(null);
				break;

			default:
				break;
		}
	}
}
