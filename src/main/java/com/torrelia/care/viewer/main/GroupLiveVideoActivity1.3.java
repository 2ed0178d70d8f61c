package com.torrelia.care.viewer.main;

import annotation.ActivityAnnotation;
import callback.OperationCallback;
import app.databinding.GroupLiveVideoBinding;
import app.shopping.LedTimerManager;
import app.shopping.OldLedTimerManager;
import listener.OnItemClickListener;
import viewer.helper.TwoVideoUiHelper;
import viewer.helper.VideoViewHelperFour;
import viewer.helper.VideoViewHelperOne;
import viewer.helper.VideoViewHelperThree;
import viewer.helper.VideoViewHelperTwo;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.setting.TimeSlotSettingActivity;
import com.torrelia.framwork.dataBase.MultilightTimeDataBase;
import com.torrelia.framwork.dialog.InfraredModeSelectDialog;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.framwork.view.MultiLightTimeView;

@ActivityAnnotation
public class GroupLiveVideoActivity1 extends BaseActivity implements View.OnClickListener,
        View.OnTouchListener, View.OnLongClickListener, OnItemClickListener {
    public int orientationStatus = Configuration.ORIENTATION_PORTRAIT;
    public boolean irAuto = true;
    protected DeviceBean deviceInfo;
    public boolean supportRd;
    public boolean fishEyeCamera;
    public boolean supportPtz;
    private int mMHeight;
    public int lightInterval;
    protected ActivityHandler handler;
    private int mRootLayoutHeight;
    private int mRootLayoutWidth;
    private int mHeight;
    private int mWidth;
    private IZJViewerDevice viewerDevice;
    private InfraredModeSelectDialog infraredModeSelectDialog;
    private LedTimerManager ledTimerManager;
    private OldLedTimerManager oldLedTimerManager;
    private boolean isOldDevice;
    ConstraintLayout bottom_ll;
    View disable_view;
    public ImageView fourRenderViewBg;
    ImageButton fullScreen_imgBtn;
    View infrared_setting;
    boolean isZoomed;
    RelativeLayout land_left_rocker_rl;
    RelativeLayout land_screen_rl;
    ImageView light_auto_iv;
    ImageView light_ir_iv;
    ImageView light_open_10_iv;
    ImageView light_open_1_iv;
    ImageView light_open_3_iv;
    ImageView light_open_6_iv;
    View light_setting;
    private GroupLiveVideoBinding mBinding;
    protected String mDeviceId;
    private View mFour;
    private ZJMediaRenderView mFourRenderView;
    private int mLineWidth;
    private View mOne;
    private ZJMediaRenderView mOneRenderView;
    private View mThree;
    private ZJMediaRenderView mThreeRenderView;
    private View mTow;
    private ZJMediaRenderView mTwoRenderView;
    private VideoViewHelperOne mVideoUIHelp1;
    private VideoViewHelperTwo mVideoUIHelp2;
    private VideoViewHelperThree mVideoUIHelp3;
    private VideoViewHelperFour mVideoUIHelp4;
    public ImageView oneRenderViewBg;
    LinearLayout quality_btn_ll;
    ConstraintLayout relative_down;
    RelativeLayout relative_up;
    public ImageView threeRenderViewBg;
    public ImageView twoRenderViewBg;
    ConstraintLayout video_bg_layout;
    boolean isZoom;

    /**
     * Both paths pick the target size for the current orientation. When zoomed, one tile is
     * stretched to that size. Otherwise the grid is rebuilt. Note that setViewEnlarge takes height
     * first, then width.
     */
    private void setOrientationChange(int orientationStatus) {
        if (isZoomed) {
            if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape the zoomed tile fills the real screen: the real X extent is the
                // width and the screen height is the height.
                int width = getRealPointX();
                int height = getScreenHeight();
                setViewEnlarge(height, width);
            } else {
                setViewEnlarge(mRootLayoutHeight, mRootLayoutWidth);
            }
        } else {
            if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
                // Posted to the view's queue so the landscape layout runs after the current layout
                // pass, not during it.
                video_bg_layout.post(this::applyOrientationChange);
            } else {
                // Portrait grid tiles go back to the stored mWidth/mHeight cell size.
                setOnLayout(mWidth, mHeight);
            }
        }
    }

    /**
     * Switches the window back to portrait. It restores the window flags, the title bar and the
     * stored video area height, then re-lays out the tiles.
     */
    private void setOrientationPortrait() {
        if (isZoomed) {
            // The quality buttons return only for the zoomed single tile, and only when the device
            // has more than one stream.
            if (!isOneStream())
                quality_btn_ll.setVisibility(View.VISIBLE);
        }
        deviceListFragmentAnimator(false);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        mBinding.titleLayout.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) video_bg_layout
                .getLayoutParams();
        layoutParams.height = mMHeight;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        video_bg_layout.setLayoutParams(layoutParams);
        fullScreen_imgBtn.setVisibility(View.VISIBLE);
        // The bottom control bar shows if the device supports PTZ, Rd or is a fisheye camera.
        // Otherwise it is removed.
        if (supportPtz || supportRd) {
            bottom_ll.setVisibility(View.VISIBLE);
        } else {
            if (fishEyeCamera) {
                bottom_ll.setVisibility(View.VISIBLE);
            } else {
                bottom_ll.setVisibility(View.GONE);
            }
        }
        video_bg_layout.setLayoutParams(layoutParams);
        // Must be set before the render views are updated and before setOrientationChange, since
        // both read the field rather than a parameter.
        orientationStatus = Configuration.ORIENTATION_PORTRAIT;
        land_screen_rl.setVisibility(View.GONE);
        relative_up.setVisibility(View.GONE);
        relative_down.setVisibility(View.GONE);
        land_left_rocker_rl.setVisibility(View.GONE);
        setRenderViewOrientation(mVideoUIHelp1);
        setRenderViewOrientation(mVideoUIHelp2);
        setRenderViewOrientation(mVideoUIHelp3);
        setRenderViewOrientation(mVideoUIHelp4);
        setOrientationChange(orientationStatus);

    }


    /**
     * Tells one render view the current orientation. Slots with no bound device id are skipped, so
     * empty tiles are never touched.
     */
    private void setRenderViewOrientation(TwoVideoUiHelper helper) {
        if (TextUtils.isEmpty(helper.getDeviceId())) {
            return;
        }
        if (helper.getRenderView() != null) {
            //变成相同方向
            helper.getRenderView().orientationChanged(orientationStatus, true);
        }
    }

    /**
     * New devices use the multi-light timer view. Old devices get the legacy option list, with one
     * row marked from lightInterval.
     */
    private void setSelectIrMode() {
        boolean isOld = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
        if (!isOld) {
            ZJLog.d("updateWhiteLightOpenFlag121", "success lightInterval =" + lightInterval + " mDeviceId = " + mDeviceId);
            mNew_light_setting.bindDevice(this, mDeviceId, 0);
            return;
        }
        // All six marks are cleared first so at most one row ends up selected.
        light_setting.setVisibility(View.VISIBLE);
        light_open_1_iv.setImageResource(R.drawable.unselect);
        light_open_3_iv.setImageResource(R.drawable.unselect);
        light_open_6_iv.setImageResource(R.drawable.unselect);
        light_open_10_iv.setImageResource(R.drawable.unselect);
        light_auto_iv.setImageResource(R.drawable.unselect);
        light_ir_iv.setImageResource(R.drawable.unselect);
        // Codes 100–105 map to the six rows in order. Any other value leaves every row unselected.
        switch (lightInterval) {
            case 100:
                light_open_1_iv.setImageResource(R.mipmap.select);
                break;
            case 101:
                light_open_3_iv.setImageResource(R.mipmap.select);
                break;
            case 102:
                light_open_6_iv.setImageResource(R.mipmap.select);
                break;
            case 103:
                light_open_10_iv.setImageResource(R.mipmap.select);
                break;
            case 104:
                light_auto_iv.setImageResource(R.mipmap.select);
                break;
            case 105:
                light_ir_iv.setImageResource(R.mipmap.select);
                break;
        }
    }

    /**
     * Positions are 1–4. Every tile except the selected one is reset, hidden and given the
     * translucent online background. A value outside 1–4 resets all four.
     */
    private void setVideoUIStatus(int selsectPosition) {
        if (selsectPosition != 1) {
            mVideoUIHelp1.resetVideoOneState();
            mVideoUIHelp1.setViewVisible(false, -1);
            mVideoUIHelp1.findViewByName("online").setBackgroundColor(getResources().getColor(R.color.sixty_transparent));
            oneRenderViewBg.setVisibility(View.GONE);
        }
        if (selsectPosition != 2) {
            mVideoUIHelp2.resetVideoTwoState();
            mVideoUIHelp2.setViewVisible(false, -1);
            mVideoUIHelp2.findViewByName("online").setBackgroundColor(getResources().getColor(R.color.sixty_transparent));
            twoRenderViewBg.setVisibility(View.GONE);
        }
        if (selsectPosition != 3) {
            mVideoUIHelp3.resetVideoThreeState();
            mVideoUIHelp3.setViewVisible(false, -1);
            mVideoUIHelp3.findViewByName("online").setBackgroundColor(getResources().getColor(R.color.sixty_transparent));
            threeRenderViewBg.setVisibility(View.GONE);
        }
        if (selsectPosition != 4) {
            mVideoUIHelp4.resetVideoFourState();
            mVideoUIHelp4.setViewVisible(false, -1);
            mVideoUIHelp4.findViewByName("online").setBackgroundColor(getResources().getColor(R.color.sixty_transparent));
            fourRenderViewBg.setVisibility(View.GONE);
        }
    }

    /**
     * Only the tile whose helper is currently selected for mDeviceId is resized, together with its
     * render view. If no helper matches, nothing changes.
     */
    private void setViewEnlarge(int height, int width) {
        TwoVideoUiHelper helper = getCurrentSelectVideo(mDeviceId);
        if (helper instanceof VideoViewHelperOne) {
            ViewGroup.LayoutParams layoutParams = mOne.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            mOne.setLayoutParams(layoutParams);
            if (mOneRenderView != null) {
                RelativeLayout.LayoutParams layoutParamss = (RelativeLayout.LayoutParams) mOneRenderView.getLayoutParams();
                layoutParamss.width = width;
                layoutParamss.height = height;
                mOneRenderView.setLayoutParam(layoutParamss);
            }
        } else if (helper instanceof VideoViewHelperTwo) {
            ViewGroup.LayoutParams layoutParams = mTow.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            mTow.setLayoutParams(layoutParams);
            if (mTwoRenderView != null) {
                RelativeLayout.LayoutParams layoutParamss = (RelativeLayout.LayoutParams) mTwoRenderView.getLayoutParams();
                layoutParamss.width = width;
                layoutParamss.height = height;
                mTwoRenderView.setLayoutParam(layoutParamss);
            }

        } else if (helper instanceof VideoViewHelperThree) {
            ViewGroup.LayoutParams layoutParams = mThree.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            mThree.setLayoutParams(layoutParams);
            if (mThreeRenderView != null) {
                RelativeLayout.LayoutParams layoutParamss = (RelativeLayout.LayoutParams) mThreeRenderView.getLayoutParams();
                layoutParamss.width = width;
                layoutParamss.height = height;
                mThreeRenderView.setLayoutParam(layoutParamss);
            }
        } else if (helper instanceof VideoViewHelperFour) {
            ViewGroup.LayoutParams layoutParams = mFour.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            mFour.setLayoutParams(layoutParams);
            if (mFourRenderView != null) {
                RelativeLayout.LayoutParams layoutParamss = (RelativeLayout.LayoutParams) mFourRenderView.getLayoutParams();
                layoutParamss.width = width;
                layoutParamss.height = height;
                mFourRenderView.setLayoutParam(layoutParamss);
            }
        }
    }

    /**
     * Sets the width to half of the given size, rounded half up. For example, 1081 gives 540.5 +
     * 0.5 = 541.
     */
    private void setViewWidth(View view, int weight) {
        ViewGroup.LayoutParams param = view.getLayoutParams();
        float widtht = (weight * 1.0f / 2) + 0.5f;
        param.width = (int) widtht;
        view.setLayoutParams(param);
    }

    private void startRecordVideo() {
        TwoVideoUiHelper helper = getCurrentSelectVideo(mDeviceId);
        if (helper != null) {
            helper.startLocalRecord();
        }
    }


    private MultiLightTimeView mNew_light_setting;

    /**
     * The timer entry travels inside a nested Bundle under "bundle" / "MultiLight". The receiving
     * screen must read those same keys. Request code 2020 identifies the result when it comes
     * back.
     */
    private void startTimeSlotActivity(MultilightTimeDataBase selectedRemindBean, boolean v) {
        Intent intent = new Intent(this, TimeSlotSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("MultiLight", selectedRemindBean);
        intent.putExtra("bundle", bundle);
        intent.putExtra("timerEdit", v);
        startActivityForResult(intent, 2020);
    }

    /**
     * Toggles between a single enlarged tile and the four-tile grid. The flags choose which tiles
     * stay visible while enlarged. Nothing happens while the camera is closed.
     */
    private void videoZoomUIHind(boolean one, boolean two, boolean three, boolean four) {
        boolean isOpenFlag = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isCameraOpenFlag();
        if (!isOpenFlag) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1.0f);
        animator.setDuration(500);
        int width = getScreenWidth();
        int height = getScreenHeight();

        // Enlarge branch. It runs only when a zoom was requested and the view is not already
        // zoomed.
        if (!isZoomed && isZoom) {
            // In portrait the enlarged tile fills the root layout, not the whole screen.
            if (orientationStatus != Configuration.ORIENTATION_LANDSCAPE) {
                height = mRootLayoutHeight;
                width = mRootLayoutWidth;
            }
            mFour.setVisibility(four ? View.VISIBLE : View.GONE);
            mThree.setVisibility(three ? View.VISIBLE : View.GONE);
            mTow.setVisibility(two ? View.VISIBLE : View.GONE);
            mOne.setVisibility(one ? View.VISIBLE : View.GONE);
            // Render views use INVISIBLE, so they keep their place in the layout, while the tile
            // containers use GONE.
            if (mOneRenderView != null) {
                mOneRenderView.setVisibility(one ? View.VISIBLE : View.INVISIBLE);
            }
            if (mTwoRenderView != null) {
                mTwoRenderView.setVisibility(two ? View.VISIBLE : View.INVISIBLE);
            }
            if (mThreeRenderView != null) {
                mThreeRenderView.setVisibility(three ? View.VISIBLE : View.INVISIBLE);
            }
            if (mFourRenderView != null) {
                mFourRenderView.setVisibility(four ? View.VISIBLE : View.INVISIBLE);
            }

            if (one) {
                ViewGroup.LayoutParams layoutParams = mOne.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                mOne.setLayoutParams(layoutParams);
                if (mOneRenderView != null) {
                    RelativeLayout.LayoutParams layoutParamss = (RelativeLayout.LayoutParams) mOneRenderView.getLayoutParams();
                    layoutParamss.width = width;
                    layoutParamss.height = height;
                    mOneRenderView.setLayoutParam(layoutParamss);
                }
            }

            if (two) {
                ViewGroup.LayoutParams layoutParams = mTow.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                mTow.setLayoutParams(layoutParams);
                if (mTwoRenderView != null) {
                    RelativeLayout.LayoutParams layoutParamss = (RelativeLayout.LayoutParams) mTwoRenderView.getLayoutParams();
                    layoutParamss.width = width;
                    layoutParamss.height = height;
                    mTwoRenderView.setLayoutParam(layoutParamss);
                }
            }
            if (three) {
                ViewGroup.LayoutParams layoutParams = mThree.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                mThree.setLayoutParams(layoutParams);
                if (mThreeRenderView != null) {
                    RelativeLayout.LayoutParams layoutParamss = (RelativeLayout.LayoutParams) mThreeRenderView.getLayoutParams();
                    layoutParamss.width = width;
                    layoutParamss.height = height;
                    mThreeRenderView.setLayoutParam(layoutParamss);
                }
            }
            if (four) {
                ViewGroup.LayoutParams layoutParams = mFour.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                mFour.setLayoutParams(layoutParams);
                if (mFourRenderView != null) {
                    RelativeLayout.LayoutParams layoutParamss = (RelativeLayout.LayoutParams) mFourRenderView.getLayoutParams();
                    layoutParamss.width = width;
                    layoutParamss.height = height;
                    mFourRenderView.setLayoutParam(layoutParamss);
                }
            }
            // Clearing the request makes the next call take the restore branch.
            isZoom = false;
        } else if (!isZoom) {
            // The zoom controls are hidden 100 ms later instead of at once.
            handler.postDelayed(this::hideZoomUiDelayed, 100);
            if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape each grid cell is half the screen minus the divider. For example,
                // with a width of 2400 and mLineWidth 4, each cell is (2400 − 4) / 2 = 1198.
                setOnLayout((int) ((width - mLineWidth) / 2.0f), (int) ((height - mLineWidth) / 2.0f));
            } else {
                setOnLayout(mWidth, mHeight);
            }
        }
        ViewGroup.LayoutParams layoutParams = video_bg_layout.getLayoutParams();
        if (orientationStatus == Configuration.ORIENTATION_PORTRAIT) {//由横屏变到竖屏
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            layoutParams.height = mMHeight;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(0x00000200);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        video_bg_layout.setLayoutParams(layoutParams);
        // The placeholder background is removed only from tiles that are shown.
        if (one && mOneRenderView != null) {
            mOneRenderView.setBackgroundResource(0);
        }
        if (two && mTwoRenderView != null) {
            mTwoRenderView.setBackgroundResource(0);
        }
        if (three && mThreeRenderView != null) {
            mThreeRenderView.setBackgroundResource(0);
        }
        if (four && mFourRenderView != null) {
            mFourRenderView.setBackgroundResource(0);
        }
    }

    /**
     * Only one IR mode dialog can exist at a time. A tap while it is showing is ignored.
     */
    public void alartIrDialog() {
        if (infraredModeSelectDialog != null && infraredModeSelectDialog.isDialogShowing()) {

        } else {
            //昼夜模式
            infraredModeSelectDialog = new InfraredModeSelectDialog(GroupLiveVideoActivity1.this, mDeviceId, irme -> {
                this.onIrModeSelected(irme);
            });
            infraredModeSelectDialog.showDialog();
        }
    }

    /**
     * Puts the camera's IR mode on AUTO. The settings panel is hidden before the request so it
     * cannot be tapped twice.
     */
    public void autoIRLed(View view) {
        GroupLiveVideoActivity1.this.progressDialogs();
        infrared_setting.setVisibility(View.GONE);
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setCamIRMode(IRModeEnum.AUTO, new IResultCallback() {
            @Override
            public void onError(final int errorNum) {
                GroupLiveVideoActivity1.this.dismissDialog();
                GroupLiveVideoActivity1.this.showToast(R.string.warnning_request_failed);
            }

            @Override
            public void onSuccess() {
                GroupLiveVideoActivity1.this.dismissDialog();
                // After a successful switch to AUTO, irAuto is set to false. closeIRLed10 sets it
                // back to true.
                irAuto = false;
                // Both day/night time policies are reset to their defaults. A null callback means
                // their outcome is not observed here.
                DeviceManager.getInstance().setDefaultPolicy(mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_1.intValue(), null);
                DeviceManager.getInstance().setDefaultPolicy(mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_2.intValue(), null);
            }
        });

    }


    /**
     * Asks the device to turn its camera on. Until the reply arrives, the selected tile is shown
     * as closed and loading.
     */
    public void changeDeviceOpenFlag(int mButtonWhich) {
        showDeviceCloseRl(false);
        TwoVideoUiHelper video = getCurrentSelectVideo(mDeviceId);
        video.setCameraOpenState(false);
        video.setLoadingVisible(true);
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setCameraOpenFlag(true, new IResultCallback() {

            private void showConnectFailed(TwoVideoUiHelper video) {
                video.showConnectFailView();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                disable_view.setVisibility(View.GONE);
            }

            @Override
            public void onError(int errorNum) {
                // On error the tile refreshes its online state, and a generic failure toast
                // appears.
                video.refreshOnlineState(true);
                ToastUtils.show("失败");
            }

            @Override
            public void onSuccess() {
                if (deviceInfo != null) {
                    // The cached camera info is marked open so local checks such as
                    // videoZoomUIHind see the camera as on.
                    viewerDevice.getCamInfo().setCameraOpenFlag(true);
                }
                viewerDevice.getCamInfo().setCameraOpenFlag(true);
                video.openCamera();
                showToast(R.string.open_device_show_tips);
                showToast(R.string.warnning_save_successfully);
                // Three seconds after success, the tile shows its connect-failed view, the
                // orientation lock is released and disable_view is hidden.
                handler.postDelayed(() -> showConnectFailed(video), 3000);
                dismissDialog();
            }
        });
    }

    /**
     * Turns the LED timer off. isOldDevice picks the manager, and both share the same callback. On
     * success irAuto is set back to true.
     */
    public void closeIRLed10(View view) {
        progressDialogs();
        infrared_setting.setVisibility(View.GONE);
        OperationCallback callback = new OperationCallback() {

            @Override
            public void onSuccess() {
                dismissDialog();
                irAuto = true;
            }

            @Override
            public void onFail() {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }
        };
        if (isOldDevice) {
            oldLedTimerManager.closeLedTimer(callback);
        } else {
            ledTimerManager.closeLedTimer(callback);
        }
    }

}
