/*
 * Runs one tile of a grid of live camera views for a GroupLiveVideoActivity1, which it calls back
 * for selection, sound, full screen and recording UI. bindLocalData puts a device, or nothing,
 * into the tile and a fresh render view into its layout. showConnectFailView then picks the
 * offline overlay, the closed-camera overlay or a real-time stream, whose first frame or error
 * later clears loading or shows the connect-failed text. Touches go through onTouch to
 * handleViewClick, which selects the tile in the activity. Recording, snapshots and the saved
 * cover all read the render view, and lastClickTime and isRecording are static, so every tile
 * shares them.
 */
package viewer.helper;

import media.MediaController;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.VRMode;
import com.hm.adbase.R;
import com.hm.base.BaseApplication;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;
import com.torrelia.framwork.bean.DeviceConfig;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.LiveImageManager;
import com.torrelia.framwork.utiles.ScreenUtils;
import com.torrelia.framwork.utiles.SharedPrefsHelper;
import com.torrelia.framwork.utiles.TimeUtils;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.framwork.utiles.StringUtils;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;

import inject.BackgroundTask;

import app.appcheck.FileUtils;
import app.databinding.GroupVideoItemBinding;

import java.io.File;
import java.io.FileOutputStream;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

import group.CacheManager;

import listener.TalkVolumeListener;

/**
 * There is one instance per tile. It listens for the tile's touches and retry clicks and is the
 * callback object handed to the render view; subclasses supply only the tile's position, through
 * getDeviceIndex.
 */
@EBean
public abstract class TwoVideoUiHelper implements View.OnClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback,
        ZJMediaRenderView.TalkVolumeCallback, TalkVolumeListener, View.OnTouchListener {
    /**
     * Two ACTION_DOWN events on the selected tile less than this many milliseconds apart count as
     * a double tap, which goes full screen.
     */
    public static final long CLICK_INTERVAL_MS = 200;
    public GroupLiveVideoActivity1 activity;
    public MediaController mediaController;
    public String fileName;
    public String deviceName;
    public String deviceId;
    /**
     * isStopping is set when releaseRenderView stops the stream and cleared when a device is bound
     * or a stream starts; stopStreamIfIdle does nothing while it is set.
     */
    public boolean isStopping, isExiting;

    public boolean isSnapshotting;
    /**
     * Path of the latest capture: a jpg from savePhotoToFile or an mp4 from startLocalRecord.
     * saveToAlbum uses whichever ran last.
     */
    public String capturePath;

    public LocalDataGroupBean localDataGroup;
    public boolean isOnline;
    /**
     * Cleared when a stream starts and set by the first shown frame.
     */
    public boolean isReady;
    public DeviceBean deviceBean;
    public boolean isSoundOn;
    /**
     * Static, so a press on any tile updates it, while the double-tap test in onTouch runs only on
     * the selected tile.
     */
    public static long lastClickTime;
    /**
     * Bound to the main looper, so the record timer runs on the UI thread and may set timeText.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Static: while any tile records, a tap that would select another tile first asks whether to
     * stop the recording.
     */
    public static boolean isRecording;
    public boolean isTimerStopped = false; // 标记计时器是否停止
    public long recordSeconds = 0; // 正计时变量
    public boolean isPtzEnabled;

    public TextView timeText;
    public RelativeLayout promptLayout;
    public View promptView;

    public ZJMediaRenderView renderView;
    public boolean isTalking;
    public boolean isMuted;

    /** The tile this helper shows its device in (one of the four of group_live_video_main). */
    public final GroupVideoItemBinding tile;

    /**
     * Binds one tile: taps on it, its closed, empty and offline overlays go to onTouch, a tap on
     * the connect-failed text to onClick. The tile shows localDataGroup's device, or the add
     * button when it is null; the stream starts with showConnectFailView.
     */
    public TwoVideoUiHelper(GroupLiveVideoActivity1 activity, LocalDataGroupBean localDataGroup,
                            GroupVideoItemBinding tile) {
        this.activity = activity;
        this.tile = tile;
        timeText = tile.tileRecordTime;
        promptLayout = tile.tileRecordLayout;
        tile.getRoot().setOnTouchListener(this);
        tile.coloseVideo.setOnTouchListener(this);
        tile.addedDeviceImg.setOnTouchListener(this);
        tile.onlineVideo.setOnTouchListener(this);
        tile.connectFailView.setOnClickListener(this);
        bindLocalData(localDataGroup);
    }

    private void bindLocalData(LocalDataGroupBean localDataGroup) {
        this.localDataGroup = localDataGroup;
        boolean hasDevice = hasLocalData(localDataGroup);
        // deviceId is set before isDeviceOnline runs below, because that check reads the field,
        // not the argument.
        deviceId = hasDevice ? localDataGroup.getDeviceID() : null;
        deviceName = hasDevice ? localDataGroup.getDeviceName() : null;
        fileName = deviceName;
        deviceBean = hasDevice ? ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo() : null;
        isOnline = isDeviceOnline();
        tile.tileNameText.setText(hasDevice ? deviceName : "");
        tile.addedDeviceImg.setVisibility(hasDevice ? View.GONE : View.VISIBLE);
        tile.coloseView.setVisibility(View.GONE);
        tile.online.setVisibility(View.GONE);
        // All overlays start hidden; showConnectFailView later shows the one that fits.
        setConnectFailVisible(false);
        setLoadingVisible(false);
        // The old render view is destroyed before it leaves the layout, so rebinding never leaves
        // two views in the tile. An empty tile keeps no render view at all, so calls that use
        // renderView need a bound device.
        if (renderView != null) {
            renderView.destroy();
            tile.tileRenderLayout.removeView(renderView);
            renderView = null;
        }
        if (hasDevice) {
            renderView = createRenderView();
            tile.tileRenderLayout.addView(renderView);
            // A newly bound device starts neither stopped nor exiting, so stopStreamIfIdle will
            // stop its stream.
            isStopping = false;
            isExiting = false;
        }
    }

    private void stopRecordAndDismiss(View view, AlertDialog dialog, View v) {
        // Stops the running recording through the activity, then handles the tap that raised the
        // dialog as a normal selection of that tile, then closes the dialog.
        activity.stopRecordVideo(0);
        handleViewClick(view);
        dialog.dismiss();
    }

    /**
     * recordSeconds grows by 1000 per tick, so it holds milliseconds: after three ticks
     * formatDuration gets 3 (seconds). The task reposts itself every 1000 ms until isTimerStopped is set.
     */
    public Runnable recordTimerTask = new Runnable() {
        @Override
        public void run() {
            recordSeconds += 1000; // 正计时每秒加1秒
            timeText.setText(TimeUtils.formatDuration(recordSeconds / 1000));
            if (!isTimerStopped) {
                // 每秒更新一次
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Grabs the last frame before stopping the stream, so the cover shows what was on screen. It
     * runs on capturePhoto's worker thread and hands the bitmap to the UI thread for saving.
     */
    private void releaseRenderView() {
        if (renderView != null) {
            Bitmap bitmap = renderView.captureVideoImage();
            if (bitmap != null) {
                // Covers of devices that DeviceManager marks for image adjust are rotated before
                // they are saved.
                if (DeviceManager.getInstance().needsImageAdjust(deviceId)) {
                    bitmap = StringUtils.rotateBitmap(bitmap);
                }
                Bitmap finalBitmap = bitmap;
                this.activity.runOnUiThread(() -> saveDeviceCover(finalBitmap));
            }
            // Set before stopping, so a later stopStreamIfIdle or closeVideo leaves the stream
            // alone.
            isStopping = true;
            renderView.stopStream();
            renderView.destroy();
            if (renderView != null) {
                renderView.destroy();
            }
        }
    }

    /**
     * Cancel button of the stop-recording dialog: it closes the dialog and leaves the recording
     * running.
     */
    public static void cancelDialog(AlertDialog dialog, View v) {
        dialog.cancel();
    }

    /**
     * Stores the bitmap in LiveImageManager as this device's cover, keyed by deviceId.
     */
    private void saveDeviceCover(Bitmap bitmap) {
        LiveImageManager.getInstance().updateImage(deviceId, bitmap);
    }


    /**
     * The mute and talk calls do nothing on an empty tile, which has no render view.
     */
    public void startMuteAudio() {
        if (getRenderView() != null) {
            getRenderView().startMute();
        }
    }

    public void startTalking() {
        if (getRenderView() != null) {
            getRenderView().startTalk();
        }
    }

    public void startLocalRecord() {
        // Without a mounted SD card only a toast appears; no timer, file or state changes.
        if (FileUtils.isSdCardMounted()) {
            // Removing first keeps a repeated start from queueing a second timer, which would
            // double the count. The first tick comes one second later.
            handler.removeCallbacks(recordTimerTask);
            handler.postDelayed(recordTimerTask, 1000);
            isRecording = true;
            boolean jpegEnabled = DeviceManager.getInstance().isJpegSupported(this.deviceId);
            // The file name is the current time string, with "_jpeg" before ".mp4" when
            // DeviceManager reports jpeg support for the device.
            capturePath = FileUtils.getCacheDir("Care/app_cache/local/video") + "/" + TimeUtils
                    .currentTimeString() + (jpegEnabled ? "_jpeg" : "") + ".mp4";
            // The callback gets an empty path when saving failed; see onLocalRecordFinished.
            renderView.startLocalRecord(capturePath, (result, path) -> {
                // 录制回调
                onLocalRecordFinished(result, path);
            });
            // The activity's runnable is held back while recording; stopRecordingUi posts it again
            // after 5000 ms.
            handler.removeCallbacks(activity.getRunnable());
            activity.setRecordUI(true);
            setRecordingState(true);
        } else {
            this.activity.showToast(R.string.sd_card_not_exist);
        }
    }

    /**
     * Fills its parent and intercepts touch events; bindLocalData adds it to tileRenderLayout.
     */
    public ZJMediaRenderView createRenderView() {
        ZJMediaRenderView renderView = new ZJMediaRenderView(this.activity);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        renderView.setLayoutParams(params);
        renderView.setInterceptEvent(true);
        return renderView;
    }

    private void onLocalRecordFinished(int result, String path) {
        // An empty or null path means the recording was not saved. showToastOnUi posts the toast
        // to the UI thread.
        if (TextUtils.isEmpty(path)) {
            showToastOnUi(R.string.warnning_save_movie_failed);
        } else {
            this.activity.handleVideoReSample(path);
        }
    }

    public void resetDeviceViewState() {
        this.activity.showDeviceCloseRl(false);
        this.activity.setDisableViewVisible(false);
    }

    /**
     * Needs a bound device, because localDataGroup is read directly. The closed overlay shows when
     * the SDK's camera flag is false; if this tile is selected and selectVideoOnline is false,
     * that overlay also gets the selected frame.
     */
    public void refreshOnlineState(boolean selectVideoOnline) {
        setCameraOpenState(!ZJViewerSdk.getInstance().newDeviceInstance(localDataGroup.getDeviceID())
                .getCamInfo().isCameraOpenFlag());
        if (!TextUtils.isEmpty(activity.getCurrentDeviceId()) && activity.getCurrentDeviceId().equals(deviceId)
                && !selectVideoOnline) {
            activity.setDisableViewVisible(true);
            findViewByName("coloseView").setBackgroundResource(com.torrelia.care.viewer.R.drawable.close_select_shape);
        }
    }

    /**
     * Sets the open flag in both DeviceManager and the SDK camera info. showConnectFailView reads
     * the SDK flag, so open the camera before restarting the stream.
     */
    public void openCamera() {
        DeviceManager.getInstance().setCameraOpenFlag(getDeviceId(), true);
        getCameraBean(deviceId).setCameraOpenFlag(true);
    }


    /**
     * Shows the record strip with the current count, e.g. 0 at the start, formatted by
     * formatDuration(0). false hides the strip and leaves the timer alone.
     */
    public void setRecordingState(boolean isRecord) {
        promptLayout.setVisibility(isRecord ? View.VISIBLE : View.GONE);
        if (isRecord) {
            timeText.setText(TimeUtils.formatDuration(recordSeconds / 1000));
        }
    }


    /**
     * Saves the cover and stops the stream on a worker thread through capturePhoto.
     */
    public void exitLiveVideo() {
        ZJLog.i("TwoVideoUiHelp", "exit LiveVideoActivity");
        isExiting = true;
        capturePhoto();
    }


    @UiThread
    public void updateCoverBitmap(Bitmap bmp) {
        // Same store as saveDeviceCover.
        LiveImageManager.getInstance().updateImage(deviceId, bmp);
    }

    /**
     * False when no media controller is set.
     */
    public boolean isMediaBusy() {
        return mediaController != null && (mediaController.isPlaying() || mediaController.isLoading());
    }

    public void stopMuteAudio() {
        if (getRenderView() != null) {
            getRenderView().stopMute();
        }
    }

    public void stopTalking() {
        if (getRenderView() != null) {
            getRenderView().stopTalk();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        long currentTime = System.currentTimeMillis();
        if (view.getId() != com.torrelia.care.viewer.R.id.colose_video
                && view.getId() != com.torrelia.care.viewer.R.id.added_device_img) {
            if (action == MotionEvent.ACTION_DOWN) {
                if (!TextUtils.isEmpty(activity.getCurrentDeviceId()) && activity.getCurrentDeviceId().equals(deviceId)) {
                    if (currentTime - lastClickTime < CLICK_INTERVAL_MS) {
                        // 双击满屏
                        setLoadingVisible(false);
                        activity.screenAll(view);
                        // Zeroing the time keeps a third quick press from counting as another
                        // double tap.
                        lastClickTime = 0;
                        return false;
                    } else {
                        activity.landscapeViewAnimate();
                    }
                }
            }
        }
        // On a tile that is not selected, presses and moves do nothing; only a release reaches the
        // else branch.
        if ((!TextUtils.isEmpty(activity.getCurrentDeviceId()) && activity.getCurrentDeviceId().equals(deviceId)) || action != MotionEvent.ACTION_UP) {
            if (action == MotionEvent.ACTION_UP) {
                handleViewClick(view);
            }
        } else {
            if (isRecording) {
                if (!TextUtils.isEmpty(activity.getCurrentDeviceId()) && activity.getCurrentDeviceId().equals(deviceId)) {
                    return false;
                } else {
                    // The dialog asks whether to stop the selected tile's recording and names it
                    // by that tile's fileName, or by the default device name when no device is
                    // selected.
                    promptView = LayoutInflater.from(activity).inflate(com.torrelia.care.viewer.R.layout.recording_video_propmt_layout, null, false);
                    if (activity.orientationStatus == Configuration.ORIENTATION_PORTRAIT) {
                        setPromptLayoutWidth(activity.mDisplayWidth);// 获取线性布局,动态设置recording_video_propmt_layout宽度
                    } else {
                        setPromptLayoutWidth(activity.mDisplayHeight);// 获取线性布局,动态设置recording_video_propmt_layout宽度
                    }
                    // The dialog is shown first; its window then takes promptView as content and
                    // full width.
                    AlertDialog builder = new AlertDialog.Builder(activity, com.hm.base.R.style.dialogNoBg).create();
                    builder.show();
                    promptView.findViewById(com.torrelia.prompttone.R.id.cancel).setOnClickListener(v -> cancelDialog(builder, v));
                    promptView.findViewById(com.torrelia.care.viewer.R.id.yes).setOnClickListener(v -> stopRecordAndDismiss(view, builder, v));
                    TextView textView = promptView.findViewById(com.torrelia.care.viewer.R.id.msg);
                    String str = activity.getString(R.string.device_localrecording_tips);
                    String name = "";
                    if (!TextUtils.isEmpty(activity.getCurrentDeviceId())) {
                        name = activity.getCurrentSelectVideo(activity.getCurrentDeviceId()).fileName;
                    } else {
                        name = activity.getString(R.string.default_new_device_name);
                    }
                    String format = String.format(str, name);
                    textView.setText(format);
                    Window dialogWindow = builder.getWindow();
                    dialogWindow.setContentView(promptView);
                    WindowManager.LayoutParams params = dialogWindow.getAttributes();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    dialogWindow.setAttributes(params);
                }
            } else {
                if (!isDeviceOnline()) {
                    // An offline tile gets the selected frame on its offline overlay before it is
                    // selected.
                    findViewByName("online").setBackgroundResource(com.torrelia.care.viewer.R.drawable.device_select_shape);
                }
                handleViewClick(view);
            }
        }

        if (action == MotionEvent.ACTION_DOWN) {
            // Only presses are timed; releases leave lastClickTime alone.
            lastClickTime = currentTime;
        }
        return false;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Sets the dialog box to three quarters of the given size and centres it, e.g. 1080 gives 810
     * pixels. onTouch passes the display width in portrait and the height in landscape. Does
     * nothing before a dialog view is inflated.
     */
    public void setPromptLayoutWidth(int foremostView) {
        if (promptView != null) {
            LinearLayout layout = promptView.findViewById(com.torrelia.care.viewer.R.id.recording_layout);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
            layoutParams.width = (foremostView * 3) / 4;
            layout.setLayoutParams(layoutParams);
            ((LinearLayout) promptView).setGravity(Gravity.CENTER);
        }
    }

    /**
     * Undoes startLocalRecord. It hides the strip, drops the timer, resets the count to 0 for the
     * next recording, reposts the activity's runnable after 5000 ms and clears the shared
     * isRecording flag. Needs a render view.
     */
    public void stopRecordingUi() {
        promptLayout.setVisibility(View.GONE);
        handler.removeCallbacks(recordTimerTask);
        recordSeconds = 0;
        handler.postDelayed(activity.getRunnable(), 5000);
        isRecording = false;// 结束录制
        renderView.stopLocalRecord();
        activity.setRecordUI(false);
    }

    /**
     * Does nothing on an empty tile, or after releaseRenderView has stopped the stream.
     */
    public void stopStreamIfIdle() {
        if (isStopping) {
            return;
        }
        ZJMediaRenderView view = getRenderView();
        if (view != null) {
            view.stopStream();
        }
    }


    /** A tile that is not playing hides its video and loading indicator. */
    public void setPlayingState(boolean isPlay) {
        // INVISIBLE keeps the video's space in the layout, unlike GONE.
        tile.tileRenderLayout.setVisibility(isPlay ? View.VISIBLE : View.INVISIBLE);
        if (!isPlay) {
            setLoadingVisible(false);
        }
    }

    /** The offline overlay ("online", with the online_video text). */
    public void setCloseViewVisible(boolean isVisible) {
        tile.online.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }


    /**
     * The tapped view picks the branch. The closed overlay, the empty-tile image and the offline
     * overlay each mark themselves selected, select the tile with sound on, and store sound_switch
     * false for this device. Any other view, such as the tile itself, selects the tile, turns
     * sound off if its stored sound_switch is true, and returns without writing the setting.
     */
    public final void handleViewClick(View view) {

        // Holds whether DeviceManager reports this device's camera as open; the branches pass it
        // to setRelativeUI.
        boolean isRotatedDevice = DeviceManager.getInstance().isCameraOpen(deviceId);
        if (view.getId() == com.torrelia.care.viewer.R.id.colose_video) {
            // Holds the SDK camera open flag, which is passed on to setRelativeUI.
            boolean isDeviceClosed = getCameraBean(deviceId).isCameraOpenFlag();
            setViewVisible(true, com.torrelia.care.viewer.R.id.colose_video);
            activity.setDisableViewVisible(true);
            activity.setRelativeUI(isDeviceClosed);
            activity.deviceListFragmentAnimator(false);
        } else if (view.getId() == com.torrelia.care.viewer.R.id.added_device_img) {
            // The empty tile opens the activity's add-device flow for this tile's position.
            activity.startForActivity(getDeviceIndex());
            setViewVisible(true, com.torrelia.care.viewer.R.id.added_device_img);
            activity.showDeviceCloseRl(false);
            activity.setDisableViewVisible(true);
            activity.setRelativeUI(isRotatedDevice);
        } else if (view.getId() == com.torrelia.care.viewer.R.id.online_video) {

            // An offline device that supports 4G gets its own toast text.
            if (ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().isSupport4G()) {
                ToastUtils.show(activity.getString(com.torrelia.care.viewer.R.string.warnning_4gdevice_offline));
            } else {
                ToastUtils.show(activity.getString(R.string.warnning_streamer_offline));
            }
            findViewByName("online").setBackgroundResource(com.torrelia.care.viewer.R.drawable.device_select_shape);
            activity.setDisableViewVisible(true);
            activity.setRelativeUI(false);
            activity.deviceListFragmentAnimator(false);
        } else {
            activity.deviceListFragmentAnimator(false);
            activity.showDeviceCloseRl(false);
            activity.setRelativeUI(isRotatedDevice);
            activity.stopSound();
            activity.setSelectStatus(getDeviceIndex(), deviceName, deviceId);
            activity.setDisableViewVisible(false);
            // The key is "sound_switch" followed by the device id; a missing key reads as false.
            if (SharedPrefsHelper.getInstance(activity).getBooleanOrDefault("sound_switch" + deviceId, false)) {
                activity.soundOfforOn(false);
            }
            return;
        }
        activity.soundOfforOn(true);
        activity.setSelectStatus(getDeviceIndex(), deviceName, deviceId);
        SharedPrefsHelper.getInstance(activity).putBoolean("sound_switch" + deviceId, false);
    }


    /**
     * 关闭视频
     *
     * @param pos
     */
    public void closeVideo(int pos) {
        // Stops the stream unless it is already stopping, then shows the closed-camera overlay.
        stopStreamIfIdle();
        setLoadingVisible(false);
        setCameraOpenState(true);
    }


    public void handleItemClick(View v, String deviceId, int pos) {
        int itemId = v.getId();
        // Retry: hides the failure text and shows loading, then restarts the stream.
        // showConnectFailView may show an offline or closed overlay instead.
        if (itemId == com.torrelia.care.viewer.R.id.connect_fail_view) {
            setConnectFailVisible(false);
            setLoadingVisible(true);
            showConnectFailView();
        } else if (itemId == com.torrelia.care.viewer.R.id.added_device_img) {

        } else if (itemId == com.torrelia.care.viewer.R.id.colose_video) {
            closeVideo(pos);
        }
    }

    @BackgroundTask
    public void capturePhoto() {
        // Each call starts a new thread, so releaseRenderView never runs on the caller's thread.
        new Thread(() -> {
            releaseRenderView();
        }).start();
    }

    /**
     * Writes the current frame to the picture cache as a quality-100 JPEG and points capturePath
     * at it, on the caller's thread. Any exception, including a null render view or a null frame,
     * leaves isSuccess false. The failure toast then shows and the partly written file is deleted.
     */
    public void savePhotoToFile() {
        File file = null;
        /** 保存为jpg */
        capturePath = FileUtils.getCacheDir("Care/app_cache/local/picture").getAbsolutePath() + "/" + TimeUtils.currentTimeString() + ".jpg";
        FileOutputStream fos = null;
        boolean isSuccess = false;

        try {
            file = new File(capturePath);
            fos = new FileOutputStream(file);
            Bitmap bitmap1 = renderView.captureVideoImage();
            bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Flush and close run in finally, so the stream is closed whether compress worked or
            // threw.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (isSuccess) {
            activity.showCapturePrompt();
        } else {
            activity.showToast(R.string.warnning_save_photo_failed);
            if (file != null && file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Uses the application context, so it works without an activity; showToastOnUi calls it on the
     * UI thread.
     */
    public static void showToastById(int msgId) {
        Toast.makeText(BaseApplication.getInstance(), msgId,
                Toast.LENGTH_SHORT).show();
    }

    public static void showCenteredToast(Context context, String message) {
        Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        // Looks up the id of the platform's own message text view. toast.getView() can be null,
        // and then the toast keeps its default gravity.
        int id = android.content.res.Resources.getSystem().getIdentifier("message", "id", "android");
        if (toast.getView() != null) {
            TextView tv = toast.getView().findViewById(id);
            if (tv != null) {
                tv.setGravity(Gravity.CENTER);
            }
        }
        toast.show();
    }

    /** The tile's view held in the binding field of that name (e.g. "coloseView", "online"). */
    public View findViewByName(String fieldName) {
        // Reads the public binding field by reflection; an unknown name throws
        // IllegalArgumentException with the cause attached.
        try {
            return (View) GroupVideoItemBinding.class.getField(fieldName).get(tile);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No view " + fieldName + " in the video tile", e);
        }
    }

    public void showLoading() {
        setLoadingVisible(true);
    }

    public void hideLoading() {
        setLoadingVisible(false);
    }

    public void setSoundState(boolean isSoundOn) {
        this.isSoundOn = isSoundOn;
    }

    /**
     * The tile's position in the grid, passed to setSelectStatus and startForActivity.
     */
    public abstract int getDeviceIndex();

    /**
     * This check and the next use the deviceId argument, which may name any device, not only the
     * bound one.
     */
    public boolean isDeviceLocal(String deviceId) {
        return DeviceManager.getInstance().isApModeDevice(deviceId);
    }

    public boolean isDeviceRotated(String deviceId) {
        return DeviceManager.getInstance().needsImageAdjust(deviceId);
    }


    /**
     * true marks the tapped overlay (colose_video: the closed overlay; added_device_img: the whole
     * empty tile) as selected; false clears both marks.
     */
    public void setViewVisible(boolean isVisible, int resId) {
        if (!isVisible) {
            tile.coloseView.setBackgroundResource(0);
            tile.background.setVisibility(View.GONE);
        } else if (resId == com.torrelia.care.viewer.R.id.colose_video) {
            tile.coloseView.setBackgroundResource(com.torrelia.care.viewer.R.drawable.close_select_shape);
        } else if (resId == com.torrelia.care.viewer.R.id.added_device_img) {
            tile.background.setVisibility(View.VISIBLE);
        }
    }

    /** After a stream switch the render view fills the tile again and the tile names the quality. */
    public void setLayoutSize(int orientation) {
        // Replaces createRenderView's plain ViewGroup params with RelativeLayout params; an empty
        // tile only gets its label.
        if (renderView != null) {
            renderView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setStreamIndex(orientation);
    }

    /** The video is inset by this many pixels, so the selection frame behind it shows. */
    public void setWindowOrientation(int orientation) {
        // The cast needs tileRenderLayout's params to be margin params. For example, 4 insets the
        // video by 4 pixels on every side.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tile.tileRenderLayout.getLayoutParams();
        params.setMargins(orientation, orientation, orientation, orientation);
        tile.tileRenderLayout.setLayoutParams(params);
    }

    public void setConnectFailVisible(boolean isVisible) {
        tile.connectFailView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * (Re)starts the tile's live stream: an empty tile stays as it is, an offline device shows
     * the offline overlay and a closed camera the closed overlay instead.
     */
    public void showConnectFailView() {
        if (!hasLocalData(localDataGroup)) {
            return;
        }
        // Each early exit hides loading, so a retry that showed loading does not leave it
        // spinning.
        if (!isDeviceOnline()) {
            setLoadingVisible(false);
            setCloseViewVisible(true);
            return;
        }
        if (!getCameraBean(deviceId).isCameraOpenFlag()) {
            setLoadingVisible(false);
            setCameraOpenState(true);
            return;
        }
        setCloseViewVisible(false);
        setCameraOpenState(false);
        setConnectFailVisible(false);
        setLoadingVisible(true);
        // Reset before starting, so this stream can be stopped later and its first frame marks it
        // ready.
        isStopping = false;
        isReady = false;
        // initStream must come before startRealTimeStream. The play-state result is posted to the
        // UI thread, where onPlayState shows the failure text.
        renderView.initStream(deviceId, VRMode.None, null, this,
                (vodType, error) -> activity.runOnUiThread(() -> onPlayState(error)));
        renderView.startRealTimeStream(getStreamIndex(deviceId), this);
    }

    private void onPlayState(int error) {
        // Success changes nothing here; loading stays until onFirstVideoFrameShow.
        if (error != ErrorEnum.SUCCESS.intValue()) {
            setLoadingVisible(false);
            setConnectFailVisible(true);
        }
    }

    @Override
    public void onFirstVideoFrameShow() {
        // Ends a start or a retry: the loading indicator and the failure text both go.
        isReady = true;
        setLoadingVisible(false);
        setConnectFailVisible(false);
    }

    /** The talk volume is not shown on a tile. */
    @Override
    public void onProgressChange(int progress) {
    }

    @Override
    public void onClick(View v) {
        // Only the connect-failed text has this click listener, and handleItemClick turns a click
        // on it into a retry.
        handleItemClick(v, deviceId, getDeviceIndex());
    }

    /** Leaving the screen: the cover is saved and the stream stopped. */
    public void release() {
        // The timer is dropped first, so it cannot tick after the screen is gone.
        handler.removeCallbacks(recordTimerTask);
        exitLiveVideo();
    }

    /** A tile that is no longer selected stops talking and plays no sound. */
    protected void resetVideoState() {
        if (renderView != null) {
            // Stops talking only when a talk is on; mute starts in any case when a render view
            // exists.
            if (isTalking) {
                stopTalking();
                isTalking = false;
            }
            startMuteAudio();
        }
        isSoundOn = false;
    }

    public boolean hasLocalData(LocalDataGroupBean localDataGroup) {
        // A bean with an empty device id counts as an empty tile.
        return localDataGroup != null && !TextUtils.isEmpty(localDataGroup.getDeviceID());
    }

    public void setRenderBackground() {
        activity.setRenderBG(this);
    }

    /**
     * Reads the "<deviceId>StreamIndex" preference and camera info for this tile's own deviceId.
     * Any stored positive value gives 1. Otherwise a camera with one stream, or one that needs an
     * image adjust, gets 0, and any other gets 1. Example: a stored 2 gives 1; a stored 0 on a
     * two-stream camera with no adjust also gives 1.
     */
    public int getStreamIndex(String deviceId) {
        int streamIndex = SharedPrefsHelper.getInstance(BaseApplication.getInstance()).getIntOrDefault(this.deviceId + "StreamIndex",
                0);
        int resultSequence = streamIndex == 0 ? 0 : 1;
        if (streamIndex > 0) {
            return resultSequence;
        }

        if (getCameraBean(this.deviceId).getStreamCount() == 1) {
            return 0;
        } else if (DeviceManager.getInstance().needsImageAdjust(this.deviceId)) {
            return 0;
        } else {
            return 1;
        }
    }

    /** Takes the quality label's string id (streamer_qulity_label_hd or _vga). */
    public void setStreamIndex(int streamIndex) {
        tile.tileQualityText.setText(streamIndex);
    }

    /**
     * The message replaces the connect-failed text, which stays until it is set again.
     */
    public void showErrorMessage(String errorMessage) {
        setLoadingVisible(false);
        tile.connectFailView.setText(errorMessage);
        setConnectFailVisible(true);
    }

    /** Shows another device in the tile (null: the empty tile) and starts its stream. */
    public void showLocalData(LocalDataGroupBean localDataGroup) {
        bindLocalData(localDataGroup);
        showConnectFailView();
    }

    /**
     * Every loading change in this helper goes through here.
     */
    public void setLoadingVisible(boolean isLoading) {
        tile.tileLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /** true shows the closed-camera overlay: callers pass true when the camera is closed. */
    public void setCameraOpenState(boolean isClosed) {
        tile.coloseView.setVisibility(isClosed ? View.VISIBLE : View.GONE);
    }

    public void switchStreamIndex(int streamIndex) {
        // Needs a bound device, because an empty tile has no render view.
        renderView.switchStream(streamIndex);
    }

    public void saveToAlbum() {
        // Saves whichever file capturePath last pointed at.
        ScreenUtils.saveImageToAlbum(activity, capturePath);
    }

    public void showToastOnUi(int msgId) {
        activity.runOnUiThread(() -> showToastById(msgId));
    }

    public Bitmap captureImage() {
        // Needs a bound device: on an empty tile renderView is null.
        return renderView.captureVideoImage();
    }


    public DeviceConfig getDeviceConfig(String deviceId) {
        // Looks up the cached config for any device id given.
        return CacheManager.getInstance().getDeviceConfig(deviceId);
    }

    public String getDeviceId() {
        return deviceId;
    }


    public CameraBean getCameraBean(String deviceId) {
        // Asks the SDK on every call; openCamera and showConnectFailView both reach the camera
        // flag through it.
        return ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo();
    }

    public ZJMediaRenderView getRenderView() {
        return renderView;
    }

    public ProgressBar getProgressBar() {
        return tile.tileLoading;
    }

    public boolean isDeviceOnline() {
        // An empty tile counts as offline without asking DeviceManager.
        return !TextUtils.isEmpty(deviceId) && DeviceManager.getInstance().isOnline(deviceId);
    }

}
