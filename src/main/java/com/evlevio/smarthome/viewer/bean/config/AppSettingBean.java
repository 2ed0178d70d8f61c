/*
 * Holds per-device app-side settings: which stream to prefer, the size recordings are resampled
 * to, whether that resampling is on, and the screen split layout.
 */
package com.evlevio.smarthome.viewer.bean.config;

public class AppSettingBean {
    /**
     * 0 unless set.
     */
    private int priorStreamID;
    /**
     * Paired with resampleHeight; both default to 0 and are set independently.
     */
    private int resamplewidth;
    private int resampleHeight;
    private boolean videoReSampleFlag;
    /**
     * Starts as a new ScreenSplitBean, so getScreenSplit returns non-null unless setScreenSplit is
     * given null.
     */
    private ScreenSplitBean screenSplit = new ScreenSplitBean();

    /** The width a recording is resampled to before sharing; 0 keeps it. */
    public int getResamplewidth() {
        return resamplewidth;
    }

    public void setResamplewidth(int resamplewidth) {
        this.resamplewidth = resamplewidth;
    }

    public int getResampleHeight() {
        return resampleHeight;
    }

    public void setResampleHeight(int resampleHeight) {
        this.resampleHeight = resampleHeight;
    }

    /** Whether recordings of this device are resampled to the size above before sharing. */
    public boolean getVideoReSampleFlag() {
        // The boolean getter is named get rather than is, and callers use it by that name.
        return videoReSampleFlag;
    }

    public void setVideoReSampleFlag(boolean videoReSampleFlag) {
        this.videoReSampleFlag = videoReSampleFlag;
    }

    public int getPriorStreamID() {
        return priorStreamID;
    }

    public void setPriorStreamID(int priorStreamID) {
        this.priorStreamID = priorStreamID;
    }

    public ScreenSplitBean getScreenSplit() {
        return screenSplit;
    }

    public void setScreenSplit(ScreenSplitBean screenSplit) {
        this.screenSplit = screenSplit;
    }
}
