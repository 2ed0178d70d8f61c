package com.evlevio.smarthome.viewer.bean.output;

import com.google.gson.annotations.SerializedName;

/** The param of a buzzer output: the sound to play, how many times, and whether it sounds at all. */
public class BuzzerOutputParam {
    @SerializedName("SoundName")
    private String soundName;
    @SerializedName("LoopCnt")
    private int loopCnt = 1;
    @SerializedName("CtrlType")
    private boolean ctrlType = true;

    public String getSoundName() {
        return soundName;
    }

    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }

    public int getLoopCnt() {
        return loopCnt;
    }

    public void setLoopCnt(int loopCnt) {
        this.loopCnt = loopCnt;
    }

    /** The count as text, as a picker hands it back. */
    public void setLoopCnt(String loopCnt) {
        this.loopCnt = Integer.parseInt(loopCnt.trim());
    }

    public boolean getCtrlType() {
        return ctrlType;
    }

    public void setCtrlType(boolean ctrlType) {
        this.ctrlType = ctrlType;
    }
}
