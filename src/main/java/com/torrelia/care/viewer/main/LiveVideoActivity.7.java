package com.torrelia.care.viewer.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.HubIoTBean;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.hm.base.BaseApplication;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.pay.PackageViewModel;
import com.torrelia.care.viewer.pay.PayAction;
import com.torrelia.care.viewer.pay.PayEvent;
import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.care.viewer.utils.UrlOpener;
import com.torrelia.carepro.model.ImageTitleBean;
import com.torrelia.framwork.bean.DeviceListInfoBean;
import com.torrelia.framwork.manager.AdManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.LiveImageManager;
import com.torrelia.framwork.manager.PropertiesManager;
import com.torrelia.framwork.network.model.PayInfoBean;
import com.torrelia.framwork.utiles.BitmapUtils;
import com.torrelia.framwork.utiles.DialogHelper;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.utiles.SharedPrefsHelper;
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel;

import care.viewer.adapter.DacInfoAdapter;
import androidx.core.content.ContextCompat;
import annotation.ActivityAnnotation;
import di.BindView;
import dialog.BirdItemClickListener;
import emitter.ValueEmitter;
import app.lantafen.LiveVideoAdAdapter;
import logging.AppLogger;
import marker.PageMarker;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;

/**
 * 直播横竖屏的Activity
 *
 */
@PageMarker
@ActivityAnnotation
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener {
    TextView mLiveVideoLenText;
    @BindView
    public ZJMediaRenderView hmMediaRenderView;
    @BindView
    ImageButton sound_imgBtn;
    @BindView
    ImageView landscape_mic_image;
    @BindView
    ImageView mic_image;
    @BindView
    View disable_view;
    @BindView
    ConstraintLayout ptz_layout;
    @BindView
    RecyclerView recycler_view;
    @BindView
    RelativeLayout no_dac_view;
    protected String mDeviceId;
    public boolean supportRd;
    ActivityHandler mHandler;
    protected DeviceBean deviceInfo;
    private CameraBean mCameraBean;
    private DacInfoAdapter recyclerAdapter;
    private List<HubIoTBean> dacInfoList = new ArrayList<>();
    protected int orientationStatus = Configuration.ORIENTATION_PORTRAIT;
    public boolean irAuto = true;
    private TextView live_direction_recovery_view;
    private PresetFragment presetFragment;
    private IRModeEnum irMode = IRModeEnum.AUTO;
    public ChangeVideoZoomView change_video_zoom;
    private PayInfoBean mPayInfo;
    private PackageViewModel packageViewModel;
    private DialogHelper mLoadingDialog;
    private boolean isPackageLoading;
    private View added_preset_icon;
    private View video_ic_buzzer_layout, land_video_ic_buzzer_layout;
    private AppCompatTextView video_ic_buzzer_tv;
    private AppCompatImageView video_ic_buzzer_iv;
    private ImageView landSoundIcon;
    private AppCompatTextView duplexing_device_intercomb_prompt;
    private AppCompatTextView electronic_zoom_icon;
    private boolean mIsClickPackage;
    private boolean mIsShowPackageLoading;
    private LiveVideoAdAdapter liveAdAdapter;
    private ConstraintLayout liveAdPopupCL;
    private ImageView liveAdPopupCloseIv;
    private RecyclerView liveAdRv;
    private ImageView livePackUpIv;

    private void initPresetLayout() {
        boolean supportPreset = DeviceAbilityTools.INSTANCE.isSupportPreset(this, mDeviceId);
        if (PropertiesManager.getInstance(this).isPresetEnabled()) {
            if (supportPreset) {
                boolean directionRecovered = DeviceManager.getInstance().isDirectionRecovered(mDeviceId);
                if (PropertiesManager.getInstance(this).isPresetEnabled() && supportPreset) {
                    added_preset_icon.setVisibility(View.VISIBLE);
                    if (!directionRecovered) {
                        live_direction_recovery_view.setVisibility(View.VISIBLE);
                    } else {
                        live_direction_recovery_view.setVisibility(View.GONE);
                    }
                } else {
                    added_preset_icon.setVisibility(View.GONE);
                }
                showPresetFragment(false);
                presetFragment.setPresetCallback((index, presetModel) -> onPresetSelected(index, presetModel));
                if (presetFragment != null) {
                    presetFragment.setPresetItemListener(new BirdItemClickListener<PresetModel>() {
                        @Override
                        public void onItemClick(PresetModel presetModel) {
                            if (presetModel != null) {
                                // Focal lengths below 1.0 are raised to "1.0". parseFloat throws
                                // if the text is not a number.
                                if (Float.parseFloat(presetModel.getFocalLength()) < 1.0f) {
                                    presetModel.setFocalLength("1.0");
                                }
                            }
                            // Zoom is only applied when the camera reports more than one lens.
                            if (change_video_zoom != null && mCameraBean != null && mCameraBean.getLensList() != null && mCameraBean.getLensList().size() > 1) {
                                change_video_zoom.setZoom(Float.parseFloat(presetModel.getFocalLength()));
                                if ("1.0".equals(presetModel.getFocalLength())) {
                                    change_video_zoom.setZoom(1.0);
                                }
                            }
                        }

                        @Override
                        public void onItemStateChanged(Boolean addState, PresetModel presetModel) {
                            // disable_view stays visible for as long as addState is true.
                            if (addState) {
                                disable_view.setVisibility(View.VISIBLE);
                            } else {
                                disable_view.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        }
    }

    private void initRecyclerView() {
        // dacInfoList is filled before the adapter is built. The adapter is given the same list
        // instance.
        refreshDACRecyclerView();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback());
        recyclerAdapter = new DacInfoAdapter(this, mDeviceId, dacInfoList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(LiveVideoActivity.this, 3, RecyclerView.VERTICAL, false);
        recycler_view.setAdapter(recyclerAdapter);
        recycler_view.setLayoutManager(gridLayoutManager);
        itemTouchHelper.attachToRecyclerView(recycler_view);
        no_dac_view.setOnClickListener(LiveVideoActivity.this);
        boolean hubConnect = ZJViewerSdk.getInstance().newIoTInstance(mDeviceId).getIoTHubInfo().isHubConnect();
        // Rd is enabled only when the device supports it and the IoT hub reports a connection.
        if (supportRd && hubConnect) {
            recyclerAdapter.enableRd();
        }
    }

    private boolean is4GDeviceWired() {
        // Returns false for an empty id, a missing map entry or a null bean. The network type must
        // equal "WIRED" exactly.
        if (!TextUtils.isEmpty(mDeviceId) && DeviceManager.deviceListInfoMap != null && DeviceManager.deviceListInfoMap.containsKey(mDeviceId)) {
            DeviceListInfoBean deviceListInfoBean = DeviceManager.deviceListInfoMap.get(mDeviceId);
            if (deviceListInfoBean != null) {
                return TextUtils.equals(deviceListInfoBean.getNetworkType(), "WIRED");
            }
        }
        return false;
    }

    private void isShowSlidingView(boolean isIntercloud4g) {
        // For an intercloud 4G device with the PTZ layout hidden, the views are left unchanged.
        if (isIntercloud4g && ptz_layout.getVisibility() == View.GONE) {
            return;
        }
        if (!checkShowZoomIcon()) {
            mLiveVideoLenText.setVisibility(View.GONE);
            if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
                // The electronic zoom icon is only hidden in landscape.
                if (electronic_zoom_icon != null) {
                    electronic_zoom_icon.setVisibility(View.GONE);
                }
            }
        }
    }

    private void captureVideoForPreset(ValueEmitter emitter) throws Exception {
        Bitmap bitmap = hmMediaRenderView.captureVideoImage();
        if (emitter != null && bitmap != null) {
            emitter.onNext(bitmap);
        } else {
            KdToast.showToast(R.string.load_url_fail_tips);
            mLoadingDialog.dismiss();
        }
    }

    private void handleCapturedBitmap(Bitmap bitmap) throws Exception {
        Bitmap compressImage = BitmapUtils.Companion.getInstanceLazy().compressImage(bitmap);
        // The uncompressed bitmap is preferred, and the compressed one is used only when the
        // original is null. The dialog is dismissed in every case.
        if (bitmap != null || compressImage != null) {
            if (bitmap == null) {
                bitmap = compressImage;
            }
            addPresetPosition(bitmap);
        }
        mLoadingDialog.dismiss();
    }

    private void applyIrMode(IRModeEnum selectedMode) {
        // irMode is assigned before the request, so it keeps the selected mode even if the call
        // fails.
        irMode = selectedMode;
        progressDialogs();
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId)
                .setCamIRMode(irMode, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        dismissDialog();
                        // After success, irAuto is cleared and the two TIME_DNSET default policies
                        // are disabled for this device.
                        irAuto = false;
                        DeviceManager.getInstance().disablePolicy(mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_1.intValue(), null);
                        DeviceManager.getInstance().disablePolicy(mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_2.intValue(), null);
                    }

                    @Override
                    public void onError(int i) {
                        dismissDialog();
                        showToast(R.string.warnning_request_failed);
                    }
                });
    }

    private void saveScreenshotToLocal() {
        Bitmap bitmap = hmMediaRenderView.captureVideoImage();
        if (bitmap == null) {
            return;
        }
        if (DeviceManager.getInstance().needsImageAdjust(mDeviceId)) {
            bitmap = com.torrelia.framwork.utiles.StringUtils.adjustBitmap(bitmap);
        }
        LiveImageManager.getInstance().saveImage(mDeviceId, bitmap);
        // The capture time is stored in milliseconds under "get_screenshot_time" plus the device
        // id.
        SharedPrefsHelper.getInstance(BaseApplication.getInstance()).putString(
                "get_screenshot_time" + mDeviceId, String.valueOf(System.currentTimeMillis()));
        // The bitmap is recycled after saving, so it must not be used past this point.
        bitmap.recycle();
    }

    private void restoreAutoRotation() {
        // The forced orientation is only released when system auto-rotate is on. A missing setting
        // reads as 0, which keeps the current orientation.
        if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * Puts JACK-type entries ahead of the others. The result depends only on o1 and is never 0, so
     * two JACK entries each compare as smaller than the other.
     */
    private static int compareDacInfo(HubIoTBean o1, HubIoTBean o2) {
        return (o1.getIoTType() == AIIoTTypeEnum.JACK.intValue()) ? -1 : 1;
    }

    private void duplexDeviceTalkUi() {
        mic_image.setImageResource(R.mipmap.video_ic_speak_on);
        landscape_mic_image.setImageResource(R.mipmap.land_ic_speak_on);
        // The buzzer controls are disabled while the duplex intercom is active.
        land_video_ic_buzzer_layout.setEnabled(false);
        video_ic_buzzer_iv.setImageResource(R.mipmap.video_ic_buzzernon_enable);
        video_ic_buzzer_layout.setEnabled(false);
        video_ic_buzzer_tv.setTextColor(ContextCompat.getColor(this,R.color.color_66666666));
        duplexing_device_intercomb_prompt.setText(R.string.click_close_intercom);
        sound_imgBtn.setImageResource(R.drawable.sound_on_selector);
        landSoundIcon.setImageResource(R.mipmap.land_open_sound_icon);
        // Audio is unmuted and voice activated before startTalk, so the talk starts with sound on.
        hmMediaRenderView.stopMute();
        hmMediaRenderView.activateVoice();
        startTalk();
    }

    /**
     * An empty array yields TRUE. Any element that is null or not a Boolean yields FALSE, as does
     * any false value.
     */
    private static Boolean allTrue(Object[] results) throws Exception {
        for (Object result : results) {
            if (!(result instanceof Boolean)) return Boolean.FALSE;
            if (!(Boolean) result) return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    private void onAdItemClick(BaseQuickAdapter adapter, View view, int position) {
        AppLogger.INSTANCE.log(TAG, "liveAdAdapter onclick position:" + position + "//mPayInfo:");
        // Position 0 is the cloud package entry. The other positions are ad items from
        // liveAdAdapter.
        if (position == 0) {
            // mIsClickPackage blocks repeated taps. It is only cleared outside this method, for
            // example after the 5000 ms timeout on 4G devices.
            if (mIsClickPackage) {
                return;
            }
            mIsClickPackage = true;
            if (deviceInfo != null && deviceInfo.isSupport4G()) {
                showToast(R.string.cloud_purchase_tips);
                mHandler.postDelayed(() -> {
                    onAdPurchaseTimeout();
                }, 5000);
                return;
            }
            if (mPayInfo != null) {
                AppLogger.INSTANCE.log(TAG, "liveAdAdapter onclick position:" + position + "//mPayInfo:" + mPayInfo.getPoid());
                zenvoDorPackage(mPayInfo);
            } else {
                mIsShowPackageLoading = true;
                progressDialogs();
                // isPackageLoading stops a second DeviceSelected dispatch while one is pending.
                // onBuyEvent finishes the purchase once the pay info arrives, because
                // mIsClickPackage is still set.
                if (!isPackageLoading && (deviceInfo != null && !deviceInfo.isSupport4G())) {
                    isPackageLoading = true;
                    packageViewModel.dispatchAction(new PayAction.DeviceSelected(mDeviceId, mIsShowPackageLoading));
                }
            }
        } else {
            AppLogger.INSTANCE.log(TAG, "liveAdAdapter onclick position:" + position + "//mPayInfo is null");
            ImageTitleBean bean = (ImageTitleBean) liveAdAdapter.getData().get(position);
            if (bean.getClick() != 0 && !TextUtils.isEmpty(bean.getClickUrl())) {
                try {
                    // A jumpType of "1" opens the URL in an external app. resolveActivity is
                    // checked first so startActivity is not called when no app can handle the URI.
                    if ("1".equals(bean.getJumpType())) {
                        Uri uri = Uri.parse(bean.getClickUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        if (intent.resolveActivity(BaseApplication.getInstance().getPackageManager()) != null) {
                            startActivity(intent);
                        } else {
                            Toast.makeText(this, "No app available", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (!TextUtils.isEmpty(bean.getClickUrl())) {
                            String clickUrl = bean.getClickUrl();
                            if (clickUrl.contains("did=")) {
                                clickUrl = clickUrl.replace("did=", "");
                            }

                            // The device id and language are appended to the URL. For example,
                            // "…/page" becomes "…/page?did=<id>&language=<lang>". Any existing
                            // "did=" text is stripped first, but its old value stays in place.
                            String pre = "did=";
                            String appendStr = pre + mDeviceId + "&language=" + ZJUtil.getCurLanguage();
                            if (clickUrl.indexOf("?") == -1) {
                                clickUrl += "?";
                            }

                            clickUrl += appendStr;
                            UrlOpener.INSTANCE.openUrl(this, clickUrl);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void loadAdsForKey(String key) {
        AdManager.Companion adManagerCompanion = AdManager.companion;
        ArrayList<ImageTitleBean> list = adManagerCompanion.getOrCreateInstance().queryAdsFromDb(key);
        if (list != null && list.size() > 0) {
            // isPackageLoading is set even for 4G devices, where nothing is dispatched. This keeps
            // onAdItemClick from dispatching later.
            isPackageLoading = true;
            if (deviceInfo != null && !deviceInfo.isSupport4G()) {
                packageViewModel.dispatchAction(new PayAction.DeviceSelected(mDeviceId, mIsShowPackageLoading));
            }
            liveAdAdapter.setNewInstance(list);
            // When the ad count is 0, the list is shown expanded and the popup is hidden.
            // INVISIBLE keeps the popup's layout space. The rocker is then resized to fit.
            if (adManagerCompanion.getCount() == 0) {
                liveAdRv.setVisibility(View.VISIBLE);
                livePackUpIv.setVisibility(View.VISIBLE);
                liveAdPopupCloseIv.setVisibility(View.GONE);
                liveAdPopupCL.setVisibility(View.INVISIBLE);
                rockerViewReSize();
            }
        }
    }

    /**
     * Only the first PayInfoBean is kept. The method returns null because the Kotlin caller
     * expects a Unit result.
     */
    private Unit onBuyEvent(PayEvent event) {
        if (event instanceof PayEvent.PayInfoLoaded) {
            isPackageLoading = false;
            PayEvent.PayInfoLoaded loaded = (PayEvent.PayInfoLoaded) event;
            List<PayInfoBean> infoList = loaded.getPayInfoList();
            if (infoList != null && infoList.size() > 0) {
                mPayInfo = infoList.get(0);
                // This completes a purchase the user tapped before the pay info had loaded. 4G
                // devices are excluded, as they are in onAdItemClick.
                if (mIsClickPackage) {
                    if (deviceInfo != null && !deviceInfo.isSupport4G()) {
                        LiveVideoActivity.this.zenvoDorPackage(mPayInfo);
                    }
                }
                if (mIsShowPackageLoading) {
                    mIsShowPackageLoading = false;
                    dismissDialog();
                }
                AppLogger.INSTANCE.log("====///===", "payInfo:" + loaded.getPayInfoList().size());
            }
        } else if (event instanceof PayEvent.GoodInfoFail) {
            // On failure, isPackageLoading is cleared so the next tap on the package entry can
            // request the pay info again.
            isPackageLoading = false;
            if (mIsShowPackageLoading) {
                mIsShowPackageLoading = false;
                dismissDialog();
            }
        }
        return null;
    }

}
