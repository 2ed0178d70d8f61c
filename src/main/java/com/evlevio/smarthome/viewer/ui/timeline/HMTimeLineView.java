/*
 * Wraps HMPlayBackRootLayout in a full-size frame and passes this class's API on to it. MODE_CARD
 * maps to the root layout's source 1 and any other mode to source 0. A change of device
 * reconfigures the root layout. Its download and page-jump events go out through one
 * DownloadVideoCallback. The constructor configures the root layout and wires its listeners, so
 * startTimeLine can be called straight away.
 */
package com.evlevio.smarthome.viewer.ui.timeline;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.ui.playback.data.OnDownloadListener;
import com.evlevio.smarthome.viewer.ui.playback.data.OnPageJumpListener;
import com.evlevio.smarthome.viewer.ui.playback.ui.HMPlayBackRootLayout;

import java.util.List;

/**
 * A device's recorded-video time line as one view: the player with its day, time line and event
 * list (HMPlayBackRootLayout). Mode 1002 plays from the TF card, 1003 from the cloud.
 */
public class HMTimeLineView extends FrameLayout {
    public static final int MODE_CARD = 1002;
    public static final int MODE_CLOUD = 1003;

    /** Told what the user chose to download or buy. */
    public interface DownloadVideoCallback {
        void onDownloadByTime(String startTime);

        void onDownloadByRange(String startTime, String endTime);

        /**
         * The overload used for event-list downloads, given a copy of the chosen events.
         */
        void onDownloadByTime(List<EventBean> eventList);

        /**
         * Called with the device id held at that moment when the root layout asks for
         * jumpToAIMore.
         */
        void onPurchaseCloud(String deviceId);
    }

    private final HMPlayBackRootLayout rootLayout;
    private String deviceId;
    private DownloadVideoCallback downloadCallback;
    private FragmentManager fragmentManager;
    private boolean backIvRelayout;
    private boolean faceImageShown;
    private boolean noEventList;
    /**
     * Checked by the download listener: while false, download choices from the root layout are
     * dropped.
     */
    private boolean downloadVisible = true;
    /**
     * Passed to initConfig on each configure call, so a change takes effect only after configure
     * runs again.
     */
    private boolean speedPlayVisible = true;
    private boolean navigationBarShown = true;
    private boolean filterEnabled;
    private boolean filterMotion;
    private boolean filterHuman;
    private boolean filterFace;

    public HMTimeLineView(Context context, String deviceId) {
        super(context);
        // Fills the container that adds it (CloudVideoFragment's RelativeLayout would give it wrap_content).
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.deviceId = deviceId;
        rootLayout = new HMPlayBackRootLayout(context);
        addView(rootLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Runs before the listeners are attached; the second argument is true for any id
        // containing an underscore.
        configure(deviceId);
        rootLayout.setDownloadListener(new OnDownloadListener() {
            @Override
            public void onDownloadByEventList(List<? extends EventBean> eventList, boolean isAll) {
                // Copies the events into a new ArrayList to turn the List<? extends EventBean>
                // into the List<EventBean> the callback takes; isAll is not passed on.
                if (downloadCallback != null && downloadVisible) {
                    downloadCallback.onDownloadByTime(new java.util.ArrayList<>(eventList));
                }
            }

            @Override
            public void onDownloadByRangeTime(String startTime, String endTime, boolean isAll) {
                if (downloadCallback != null && downloadVisible) {
                    downloadCallback.onDownloadByRange(startTime, endTime);
                }
            }
        });
        rootLayout.setOnPageJumpListener(new OnPageJumpListener() {
            @Override
            public void jumpToAIMore() {
                if (downloadCallback != null) {
                    // Reads the field when called, so it reports the device set by the latest
                    // startTimeLine.
                    downloadCallback.onPurchaseCloud(HMTimeLineView.this.deviceId);
                }
            }
        });
    }

    /** An NVR's sub-device (id "nvr_channel") plays only from the NVR's disks. */
    private void configure(String deviceId) {
        rootLayout.initConfig(deviceId, deviceId != null && deviceId.contains("_"), speedPlayVisible);
    }

    public void startTimeLine(String deviceId, int mode) {
        startTimeLine(deviceId, "", mode);
    }

    /** Shows the device's day from the given time ("yyyy-MM-dd HH:mm:ss"; empty for today's latest). */
    public void startTimeLine(String deviceId, String startTime, int mode) {
        // A null id keeps the current device, and the same id skips reconfiguring.
        if (deviceId != null && !deviceId.equals(this.deviceId)) {
            this.deviceId = deviceId;
            configure(deviceId);
        }
        // A null or empty start time both mean today's latest; the root layout then gets an empty
        // string with fromLatest true.
        boolean fromLatest = startTime == null || startTime.isEmpty();
        // Any mode other than MODE_CARD, unknown values included, selects source 0.
        rootLayout.startTimeLine(fromLatest ? "" : startTime, fromLatest, mode == MODE_CARD ? 1 : 0);
    }

    public void setDownloadVideoCallback(DownloadVideoCallback callback) {
        downloadCallback = callback;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void stopStream() {
        rootLayout.stopStream();
    }

    public void continueStream() {
        // Resuming and hiding map to the root layout's onResume and onPause.
        rootLayout.onResume();
    }

    public void glSurfaceViewHide() {
        rootLayout.onPause();
    }

    public void clearDataAndCallback() {
        // Unlike destroy, this also drops the callback, so later download or purchase events reach
        // no one.
        downloadCallback = null;
        rootLayout.releaseView();
    }

    public void destroy() {
        rootLayout.releaseView();
    }

    public void reLayoutBackIv(boolean relayout) {
        backIvRelayout = relayout;
    }

    public void showFaceImage(boolean show) {
        faceImageShown = show;
    }

    public void setNotEventList(boolean noEventList) {
        this.noEventList = noEventList;
    }

    public void setDownloadVisible(boolean visible) {
        downloadVisible = visible;
    }

    public void setSpeedPlayVisible(boolean visible) {
        speedPlayVisible = visible;
        // Reconfigures with the current id, which is null if the view was built with null and no
        // device has been set since.
        configure(deviceId);
    }

    public void showNavigationBar(boolean show) {
        navigationBarShown = show;
    }

    /** Which event kinds the time line can be filtered by. */
    public void enableFilterEvent(boolean enable, boolean motion, boolean human, boolean face) {
        filterEnabled = enable;
        filterMotion = motion;
        filterHuman = human;
        filterFace = face;
    }
}
