package com.evlevio.smarthome.viewer.bean.config;

public class AppSettingBean {
    private int priorStreamID;
    private ScreenSplitBean screenSplit = new ScreenSplitBean();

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
