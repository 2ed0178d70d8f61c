package com.torrelia.care.viewer.main;

import care.viewer.adapter.DacInfoAdapter;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.TimeUtils;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;

import annotation.ActivityAnnotation;
import di.BindView;
import java.lang.ref.WeakReference;
import java.util.TimerTask;

@marker.ActivityMarker
@ActivityAnnotation
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener
        , ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener,
        IDeviceCfgUpdateListener, IDeviceStatusListener {

  public class ItemTouchCallback extends ItemTouchHelper.Callback {
    @Override
    public boolean isLongPressDragEnabled() {
      return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
      return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      // Drag is allowed in all four directions (UP|DOWN|LEFT|RIGHT = 1|2|4|8 = 15) and swipe is
      // off. With long-press drag disabled, a drag only starts through an explicit
      // ItemTouchHelper.startDrag.
      return makeMovementFlags(15, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

      // Returning true tells the helper the move happened, so the adapter must reorder its data
      // here.
      recyclerAdapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());

      return true;

    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
      // Any drag or swipe state gets the highlight, and clearView puts the normal background back.
      // Every item layout must contain container_view.
      if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
        View view = viewHolder.itemView.findViewById(R.id.container_view);
        view.setBackgroundResource(R.drawable.dac_recycler_item_selected_bg);
      }
      super.onSelectedChanged(viewHolder, actionState);

    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

      View itemView = viewHolder.itemView.findViewById(R.id.container_view);
      itemView.setBackgroundResource(R.drawable.dac_recycler_item_bg);
      super.clearView(recyclerView, viewHolder);


    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
      super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onChildDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
      super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
  }

  private void startTime() {
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        // First run is 1 s after the call. With time starting at 5, the fade begins about 6 s in
        // and the tips are GONE about 6.5 s in. time is static and only counts down here, so a
        // later call starts fading after 1 s.
        if (time == 0) {
          mDeviceTrafficTips.animate()
              .setDuration(500)
              .alpha(0.0f)
              .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                  super.onAnimationEnd(animation);
                  mDeviceTrafficTips.setVisibility(View.GONE);
                }
              });
          mHandler.removeCallbacks(this);
        } else {
          startTime();
          time--;
        }
      }
    }, 1000);
  }

  ActivityHandler mHandler;

  public static class ActivityHandler extends Handler {
    public LiveVideoActivity activity;

    public ActivityHandler(LiveVideoActivity activity) {
      this.activity = (LiveVideoActivity) new WeakReference(activity).get();
    }

    public void handleMessage(Message msg) {
      switch (msg.what) {
        // 200 means a capture succeeded and 400 means saving the photo failed.
        case 200:
          activity.showCapturePrompt();
          if (activity.immersionModeFragment != null) {
            activity.immersionModeFragment.showRecordSuccess();
          }
          return;
        case 400:
          activity.showToast(R.string.warnning_save_photo_failed);
          return;
        case 303:
          // msg.obj must be a non-null Boolean, because the cast unboxes it.
          activity.irAuto = (boolean) msg.obj;
          return;
        default:
          return;
      }
    }
  }

  public void changeScreen() {
    // Restores the layout 2 s later on the handler's thread.
    mHandler.postDelayed(() -> restoreScreenLayout(), 2000);
  }

  public void checkAudioAndCameraPermissions(Runnable runnable) {
    // Camera permission is checked first, and the given runnable only reaches
    // runAfterCameraPermission once that check calls back.
    checkCameraPermission(() -> runAfterCameraPermission(runnable));
  }

  public static class DeviceConfigListener implements IDeviceCfgUpdateListener {

    public final LiveVideoActivity activity;
    public final String deviceId;

    public DeviceConfigListener(LiveVideoActivity activity, String deviceId) {
      this.activity = (LiveVideoActivity) new WeakReference(activity).get();
      this.deviceId = deviceId;
    }

    @Override
    public void onDeviceConfigUpdate(String deviceId, DeviceCfgItemEnum deviceCfgItem) {
      // The current IR mode is read for every update, before the device and item are filtered.
      IRModeEnum irModeEnum = ZJViewerSdk.getInstance().newDeviceInstance(this.deviceId).getCamInfo().getCurIRWorkMode();
      IRModeEnum irModeOld = this.activity.irMode;
      if (!TextUtils.isEmpty(this.deviceId)) {
        // irMode is only replaced for a CAMERA update from this listener's own device, and only
        // when the mode actually changed. An empty deviceId ignores everything.
        if (this.deviceId.equals(deviceId) && deviceCfgItem == DeviceCfgItemEnum.CAMERA && irModeEnum != this.activity.irMode) {
          StringBuilder sb = new StringBuilder();
          sb.append("irMode:");
          sb.append(irModeOld);
          this.activity.irMode = ZJViewerSdk.getInstance().newDeviceInstance(this.deviceId).getCamInfo().getCurIRWorkMode();
        }
      }
    }
  }

  int currentMode = VideoPlayModeSelector.getSingleModeValue();

  public int getCurrentMode() {
    return currentMode;
  }

  public boolean irAuto = true;

  public void showInfraredSetting(View v) {
    alartIrDialog();
  }


  public static class VirtualJoystickTask extends TimerTask {

    public VRVirtualJoysticDirection direction;

    public LiveVideoActivity activity;

    public VirtualJoystickTask(VRVirtualJoysticDirection direction, LiveVideoActivity activity) {
      this.direction = direction;
      this.activity = (LiveVideoActivity) new WeakReference(activity).get();
    }

    /**
     * run() executes on the Timer's thread, not on the main thread.
     */
    public void run() {
      activity.hmMediaRenderView.simulatorVirtualJoysticControl(this.direction);
    }
  }

  public class ZoomChangeListener implements ChangeVideoZoomView.ChangeVideoZoomListener {
    @Override
    public void onClickOutSide() {
      if (change_video_zoom != null)
        change_video_zoom.setVisibility(View.GONE);
    }

    @Override
    public void onUpZoomChanged(double zoom, int zoomType) {
      if (hmMediaRenderView != null) {
        // The lens only changes on release. onZoomChanged ignores the values in between.
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        int zoomAbility = device.getCameraBean(true).getZoomAbility();
        boolean isZoomDevice = device.isZoomDevice();
        // Needs both a zoom device and bit 2 of the zoom ability. Otherwise the label and the
        // stored scale stay unchanged.
        if (isZoomDevice && (zoomAbility & 2) == 2) {
          CameraBean cameraBean = device.getCameraBean(true);
          hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), cameraBean.getCamid(), cameraBean.getZoomLensId(), 1, zoomType, zoom);
          currVideoZoomScale = zoom;
          if (mLiveVideoLenText != null) {
            // String.valueOf(double) always shows a decimal, so 2.0 appears as "2.0x".
            mLiveVideoLenText.setText(String.valueOf(zoom) + "x");
          }
          if (immersionModeFragment != null) {
            immersionModeFragment.updateZoomText(zoom);
          }
        }
      }
    }


    @Override
    public void onZoomChanged(double zoom, int zoomType) {

    }
  }

  double currVideoZoomScale;
  @BindView
  public ZJMediaRenderView hmMediaRenderView;
  protected String mDeviceId;
  protected DeviceBean deviceInfo;
  ImmersionModeFragment immersionModeFragment;
  TextView mLiveVideoLenText;
  private DacInfoAdapter recyclerAdapter;
  private CameraBean mCameraBean;
  private float mCurrentZoomScale = 1.0f;
  private static int time = 5;

  public ChangeVideoZoomView change_video_zoom;

  //缩放按钮长按后增加缩放递增
  float mStepZoomScale = 1.0f;
  private boolean isZoomScaling = false;
  @BindView
  TextView recording_time_tv;
  private IRModeEnum irMode = IRModeEnum.AUTO;

  private ConstraintLayout mDeviceTrafficTips;
  private long currentSecond = 0L;
  private boolean isPause = false;

  public static class RecordingTimeRunnable implements Runnable {
    public LiveVideoActivity activity;

    public RecordingTimeRunnable(LiveVideoActivity activity) {
      this.activity = (LiveVideoActivity) new WeakReference(activity).get();
    }

    public void run() {
      // currentSecond holds milliseconds. After 65 ticks it is 65000.
      this.activity.currentSecond = this.activity.currentSecond + 1000L;
      String dateString = TimeUtils.formatDuration(this.activity.currentSecond);
      this.activity.recording_time_tv.setText(dateString);
      // The paused tick still updates the text but does not reschedule.
      if (!this.activity.isPause) {
        this.activity.mHandler.postDelayed(this, 1000L);
      }
      // Requires immersionModeFragment to be set. Unlike the capture path, there is no null check
      // here.
      this.activity.immersionModeFragment.setRecordTime(dateString);
    }
  }

  public class ZoomInTouchListener implements View.OnTouchListener {

    public boolean onTouch(View v, MotionEvent event) {
      // 0, 1 and 3 are ACTION_DOWN, ACTION_UP and ACTION_CANCEL.
      int action = event.getAction();
      int type = DeviceManager.getInstance().getZoomType(mDeviceId);
      switch (action) {
        case 0:
          // Holds off the pending runnable while pressed. Release posts it again after 5 s.
          LiveVideoActivity.this.mHandler.removeCallbacks(runnable);
          if (type != 2) {
            // Returning false on down hands the event to the view. The release still reaches this
            // listener only if the view consumes the down, and type 1 zoom depends on that
            // release.
            return false;
          }
          if (mCameraBean != null) {
            // Lenses with bit 2 zoom continuously while held. Others get a single call with 1 on
            // down and 0 on release.
            if ((mCameraBean.getZoomAbility() & 2) == 2) {
              startTimerForSpecified(1);
              return true;
            }
            hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), mCameraBean.getCamid(), mCameraBean.getZoomLensId(), 1, 1, 0.0d);
          }
          return true;
        case 1:
        case 3:
          LiveVideoActivity.this.mHandler.postDelayed(runnable, 5000L);
          StringBuilder sb = new StringBuilder();
          sb.append("type:");
          sb.append(type);
          sb.append("//mZoomInVideoImg.OnTouch");
          ZJLog.d(TAG, sb.toString());
          if (type == 2) {
            if (mCameraBean != null) {
              if ((mCameraBean.getZoomAbility() & 2) == 2) {
                stopTimerForSpecified();
                return true;
              }
              hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), mCameraBean.getCamid(), mCameraBean.getZoomLensId(), 0, 1, 0.0d);
            }
            return true;
          }
          if (type == 1 && !isZoomScaling) {
            mStepZoomScale = 1.0f;
            // Digital zoom takes one step per release and stops below 10x.
            if (mCurrentZoomScale < 10.0f) {
              setZoomScale(0);
            }
            return true;
          }
          break;
      }
      return false;
    }
  }

  public class ZoomOutTouchListener implements View.OnTouchListener {

    public boolean onTouch(View v, MotionEvent event) {
      int action = event.getAction();
      int type = DeviceManager.getInstance().getZoomType(mDeviceId);
      switch (action) {
        case 0:
          LiveVideoActivity.this.mHandler.removeCallbacks(runnable);
          if (type != 2) {
            return false;
          }
          // Type 2 devices need mCameraBean set, because this path has no null check.
          if ((mCameraBean.getZoomAbility() & 2) == 2) {
            startTimerForSpecified(2);
            return true;
          }
          hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), mCameraBean.getCamid(), mCameraBean.getZoomLensId(), 1, 2, 0.0d);
          return true;
        case 1:
        case 3:
          LiveVideoActivity.this.mHandler.postDelayed(runnable, 5000L);
          StringBuilder sb = new StringBuilder();
          sb.append("type:");
          sb.append(type);
          sb.append("//mZoomOutVideoImg.OnTouch");
          ZJLog.d(TAG, sb.toString());
          if (type == 2) {
            if ((mCameraBean.getZoomAbility() & 2) == 2) {
              stopTimerForSpecified();
              return true;
            }
            hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), mCameraBean.getCamid(), mCameraBean.getZoomLensId(), 0, 2, 0.0d);
            return true;
          }
          if (type == 1 && !isZoomScaling) {
            mStepZoomScale = 1.0f;
            // Zooming out stops at 1x.
            if (mCurrentZoomScale > 1.0f) {
              setZoomScale(1);
            }
            return true;
          }
          break;
      }
      return false;
    }
  }


}
