/*
 * Runs a device owner transfer from a scanned link: it creates a new empty group through the SDK,
 * then sends that group id and the user token to the link, rewritten onto the configured transfer
 * domain. A frame animation and progress dialog run while waiting; every outcome stops the
 * animation, shows a success or failure text and enables Confirm, which returns to the main screen
 * and posts event 1063. When the server gives no usable answer, the new group holding any device
 * counts as success.
 */
package com.torrelia.care.viewer.main;

import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import api.ApiClient;
import app.url.WebUrls;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.GroupDeviceBean;
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback;
import com.hm.base.BaseApplication;
import com.torrelia.care.network.bean.HumanOwnerChangeReq;
import com.torrelia.care.network.bean.HumanOwnerChangeResp;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.utiles.NetworkUtils;

import event.EventMessage;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;

public class HumanOwnerChangeActivity extends BaseActivity
{
    private ImageView human_owner_change_on;
    private ImageView human_owner_change_failed;
    private TextView human_owner_change_state;
    private Button human_owner_change_confirm;
    private AnimationDrawable animation;
    private String codeUrl;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.activity_human_owner_change);  
        setTitleContent(R.string.device_owner_qrcode_title_tips);
        // With no network (NetworkUtils.e gives -1) the screen only shows a toast; views,
        // animation and requests are never set up, and onDestroy's stopAnimation then finds
        // animation null and does nothing.
        if (NetworkUtils.e(this) == -1) {
            showToast(getString(R.string.warnning_request_failed));
            return;
        }
        human_owner_change_on = findViewById(R.id.human_owner_change_on);
        human_owner_change_failed = findViewById(R.id.human_owner_change_failed);
        human_owner_change_state = findViewById(R.id.human_owner_change_state);
        human_owner_change_confirm = findViewById(R.id.human_owner_change_confirm);
        // The background of the in-progress image must be an AnimationDrawable, or this cast
        // throws.
        animation = (AnimationDrawable)human_owner_change_on.getBackground();
    	// The group request starts before initView; refreshQRCode, reached from its success
    	// callback, reads the codeUrl that initView sets.
    	createNewGroup();
        initView();
        initEvnet();
        startAnimation();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAnimation();
    }
    
    private void initView(){
        codeUrl = getIntent().getStringExtra("qr_human_owner_change_url");
        if(codeUrl.contains("flag=")){
            String[] split = codeUrl.split("flag=");
            codeUrl = split[0].substring(0,!TextUtils.isEmpty(split[0])?(split[0].length()-1):0);
        }
        // The link goes to the hand-over domain of the app's settings (url_config.json), chosen by build type.
        Uri parse = Uri.parse(codeUrl);
        // Links with an http or https scheme or any authority take the scheme and authority of the
        // chosen domain; the path is set again from the link, and query and fragment carry over
        // through buildUpon. Other links stay unchanged.
        if(parse != null && ("http".equalsIgnoreCase(parse.getScheme())
                || "https".equalsIgnoreCase(parse.getScheme())
                || parse.getAuthority() != null)) {
            Uri.Builder builder = parse.buildUpon();
            Uri domain = Uri.parse(BaseApplication.isGooglePlayVersion()
                    ? WebUrls.urlModel.getForeignOwnerChangeDomain() : WebUrls.urlModel.getDomesticOwnerChangeDomain());
            builder.scheme(domain.getScheme());
            builder.encodedAuthority(domain.getEncodedAuthority());
            builder.path(parse.getPath());
            parse = builder.build();
            codeUrl = parse.toString();
        }
        // Starting state: in-progress text and a disabled, half-transparent Confirm until a result
        // arrives.
        human_owner_change_state.setText(R.string.device_owner_change_on);
        human_owner_change_state.setTextColor(getResources().getColor(R.color.color_666666));
        human_owner_change_confirm.setEnabled(false);
        human_owner_change_confirm.setAlpha(0.5f);
    }
    
    private void initEvnet(){
        human_owner_change_confirm.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                backToMainActivity();
                EventBus.getDefault().post(new EventMessage<String>(1063));
            }
        });
    }

    /**
     * On error the code is logged and the transfer shows as failed, with Confirm enabled.
     */
    private void createNewGroup() {
        // The group is created with an empty name and a null second argument; on success its new
        // gid goes to refreshQRCode with the current user token.
        progressDialogs();
        String groupName = "";
        ZJViewerSdk.getInstance().getGroupManagerInstance().createGroup(groupName, null, new ICreateGroupCallback() {
            @Override
            public void onError(int errorCode) {
                dismissDialog();
                ZJLog.e(TAG, "create group fail:" + errorCode);
                stopAnimation();
                human_owner_change_on.setVisibility(View.GONE);
                human_owner_change_failed.setVisibility(View.VISIBLE);
                human_owner_change_state.setText(R.string.device_owner_change_failed);
                human_owner_change_state.setTextColor(getResources().getColor(R.color.color_dc5564));
                human_owner_change_confirm.setEnabled(true);
                human_owner_change_confirm.setAlpha(1f);
            }

            @Override
            public void onSuccess(String gid, String groupName) {
                refreshQRCode(gid,ZJViewerSdk.getInstance().getUserInstance().getUserToken());
            }
        });
    }
    
    private void refreshQRCode(final String gid,String mUtoken) {   
        HumanOwnerChangeReq oReq = new HumanOwnerChangeReq();
        oReq.setGid(gid);
        oReq.setUtoken(mUtoken);
        // codeUrl serves as the request address, with the gid and token in the body.
        ApiClient.getInstance().getApiService().humanOwnerChange(codeUrl, oReq).enqueue(new Callback<HumanOwnerChangeResp>() {

            @Override
            public void onResponse(Call<HumanOwnerChangeResp> call, Response<HumanOwnerChangeResp> response) {
                dismissDialog();
                HumanOwnerChangeResp body = response.body();
                stopAnimation();
                // Code 1000 is success; the five codes listed map to fixed messages, and any other
                // shows code and description, e.g. code 9999 with desc "busy" shows "9999;
                // ErrMsg:busy".
                if(body!=null){
                    if(body.getCode()==1000){
                        deviceHumanSuccess();
                    }else{
                        final String str; 
                        if(body.getCode() == 2201){
                            str = getString(R.string.device_share_failure);
                        }else if(body.getCode() == 2202){
                            str = getString(R.string.qr_code_failure);
                        }else if(body.getCode() == 2203){
                            str = getString(R.string.owner_transfer_failed);
                        }else if(body.getCode() == 4002){
                            str = getString(R.string.owner_transfer_failed_txt);
                        }else if(body.getCode() == 1121){
                            str = getString(R.string.device_does_not_exist);
                        }else{
                            str = body.getCode() + "; ErrMsg:" + body.getDesc();
                        }
                        human_owner_change_on.setVisibility(View.GONE);
                        human_owner_change_failed.setVisibility(View.VISIBLE);
                        human_owner_change_state.setText(str);
                        human_owner_change_state.setTextColor(getResources().getColor(R.color.color_dc5564));
                    }
                }else{
                    // A null body, which Retrofit gives for a non-2xx reply, falls back to
                    // checking whether the new group has devices.
                    if (isOwnerChange(gid)){
                        deviceHumanSuccess();
                    }else {
                        human_owner_change_on.setVisibility(View.GONE);
                        human_owner_change_failed.setVisibility(View.VISIBLE);
                        human_owner_change_state.setText(R.string.device_owner_change_failed);
                        human_owner_change_state.setTextColor(getResources().getColor(R.color.color_dc5564));
                    }
                }
                // Confirm is enabled after every response branch.
                human_owner_change_confirm.setEnabled(true);
                human_owner_change_confirm.setAlpha(1f);
            }

            @Override
            public void onFailure(Call<HumanOwnerChangeResp> call, Throwable t) {
                // A failed call also falls back to the group check; an exception from it is caught
                // so the steps below still run.
                try {
                    if (isOwnerChange(gid)){
                        deviceHumanSuccess();
                    }else {
                        human_owner_change_on.setVisibility(View.GONE);
                        human_owner_change_failed.setVisibility(View.VISIBLE);
                        human_owner_change_state.setText(R.string.device_owner_change_failed);
                        human_owner_change_state.setTextColor(getResources().getColor(R.color.color_dc5564));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                stopAnimation();
                human_owner_change_confirm.setEnabled(true);
                human_owner_change_confirm.setAlpha(1f);
                dismissDialog();
            }
        });      
    }

    /**
     * True when the new group lists at least one device; a null or empty list gives false.
     */
    private boolean isOwnerChange(String gid){
        List<GroupDeviceBean> deviceList = ZJViewerSdk.getInstance().newGroupInstance(gid).getGroupBean().getDeviceList();
        return deviceList != null && deviceList.size() > 0;
    }

    /**
     * Only text and colour change; the in-progress image stays visible, while the failure paths
     * swap it for the failure image.
     */
    private void deviceHumanSuccess(){
        human_owner_change_state.setText(R.string.device_owner_change_successful);
        human_owner_change_state.setTextColor(getResources().getColor(R.color.color_666666));
    }
    
    /**
     * Both animation helpers skip when animation is null, as it is when onCreate returned early.
     */
    private void startAnimation() {
        if (animation != null) {
            animation.start();
        }
    }
    
    private void stopAnimation() {
        if (animation != null) {
            animation.stop();
        }
    }
}
