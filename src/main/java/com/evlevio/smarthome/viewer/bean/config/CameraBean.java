/*
 * Holds a camera's reported abilities and current state. This covers on/off flags for the camera,
 * mic and WDR, IR and full-colour modes, zoom, streams, lenses, inversion and volume. Most values
 * are kept as raw ints. Two getters convert theirs to enums on every call, while their setters
 * still take the int, so each getter and setter pair uses different types. Two helpers derive
 * abilities from stored values: supportAntiFlickerAbility from a positive scan frequency, and
 * supportRectifyAbility from a non-zero rectifyAbility.
 */
package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.VoicePlayAbilityEnum;

import java.util.ArrayList;

public class CameraBean {
    private int camid;
    /**
     * False unless set.
     */
    private boolean hasTFCard;
    /**
     * Camera and mic default to on, so a new bean reports both open until told otherwise.
     */
    private boolean cameraOpenFlag = true;
    private boolean micOpenFlag = true;
    private boolean wdrOpenFlag;
    /**
     * Kept as an int; getCurIRWorkMode maps it through IRModeEnum.vauleOfInt each time it is read.
     */
    private int curIRWorkMode;
    private int fullColorMode;
    private int zoomAbility;
    private int zoomLensId;
    private int curZoom;
    private int maxZoom;
    private int support3dpositon;
    /**
     * Defaults to 2 and is set independently of streamerList; nothing here keeps the count and the
     * list size in step.
     */
    private int streamCount = 2;
    /**
     * 0, the default, means no scan frequency reported, so supportAntiFlickerAbility is false; for
     * example, 50 makes it true.
     */
    private int curScanFrequency;
    private boolean supportPtz;
    /** The camera draws the time on its picture (its clock is then set by hand, not synced). */
    private boolean supportOSD;
    /**
     * Defaults to true, and this class has a getter for it but no setter.
     */
    private boolean supportMicrophone = true;
    private int videoModel;
    /**
     * Defaults to 1 and is stored as an int; getVoicePlayAbility maps it through
     * VoicePlayAbilityEnum.valueOfInt.
     */
    private int voicePlayAbility = 1;
    private int inversionAbility;
    private int curInversionType;
    private int curLensId;
    private int lensMaxCount;
    private int humanRegionAbility;
    /**
     * Defaults to 50; the setter stores any int without a range check.
     */
    private int curVolume = 50;
    private int rectifyAbility;
    /**
     * Both lists start empty. Their getters return the live lists, so additions through them
     * change this bean.
     */
    private ArrayList<LensBean> lensList = new ArrayList<>();
    private ArrayList<StreamBean> streamerList = new ArrayList<>();

    public int getCamid() {
        return camid;
    }

    public void setCamid(int camid) {
        this.camid = camid;
    }

    public boolean isCameraOpenFlag() {
        return cameraOpenFlag;
    }

    public void setCameraOpenFlag(boolean cameraOpenFlag) {
        this.cameraOpenFlag = cameraOpenFlag;
    }

    public boolean isMicOpenFlag() {
        return micOpenFlag;
    }

    public void setMicOpenFlag(boolean micOpenFlag) {
        this.micOpenFlag = micOpenFlag;
    }

    public boolean isWdrOpenFlag() {
        return wdrOpenFlag;
    }

    public void setWdrOpenFlag(boolean wdrOpenFlag) {
        this.wdrOpenFlag = wdrOpenFlag;
    }

    /**
     * Converts on every call, so a value set with setCurIRWorkMode is seen only after passing
     * through IRModeEnum.
     */
    public IRModeEnum getCurIRWorkMode() {
        return IRModeEnum.vauleOfInt(curIRWorkMode);
    }

    public void setCurIRWorkMode(int curIRWorkMode) {
        this.curIRWorkMode = curIRWorkMode;
    }

    /** Whether the camera reports a scan (mains) frequency, so its anti-flicker rate can be set. */
    public boolean supportAntiFlickerAbility() {
        // Only strictly positive values count, so 0 and negative values both report no
        // anti-flicker ability.
        return curScanFrequency > 0;
    }

    public int getFullColorMode() {
        return fullColorMode;
    }

    public void setFullColorMode(int fullColorMode) {
        this.fullColorMode = fullColorMode;
    }

    public int getZoomAbility() {
        return zoomAbility;
    }

    public void setZoomAbility(int zoomAbility) {
        this.zoomAbility = zoomAbility;
    }

    public int getZoomLensId() {
        return zoomLensId;
    }

    public void setZoomLensId(int zoomLensId) {
        this.zoomLensId = zoomLensId;
    }

    public int getCurZoom() {
        return curZoom;
    }

    public void setCurZoom(int curZoom) {
        this.curZoom = curZoom;
    }

    /**
     * curZoom and maxZoom are stored separately; nothing here ties one to the other.
     */
    public int getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
    }

    public int getSupport3dpositon() {
        return support3dpositon;
    }

    public void setSupport3dpositon(int support3dpositon) {
        this.support3dpositon = support3dpositon;
    }

    public int getStreamCount() {
        return streamCount;
    }

    public void setStreamCount(int streamCount) {
        this.streamCount = streamCount;
    }

    public int getCurScanFrequency() {
        return curScanFrequency;
    }

    public void setCurScanFrequency(int curScanFrequency) {
        this.curScanFrequency = curScanFrequency;
    }

    public boolean isSupportMicrophone() {
        return supportMicrophone;
    }

    /** Inner-picture mode of a two-lens camera: 2 shows the inner picture, 0 hides it. */
    public int getVideoModel() {
        return videoModel;
    }

    public void setVideoModel(int videoModel) {
        this.videoModel = videoModel;
    }

    public boolean isSupportOSD() {
        return supportOSD;
    }

    public void setSupportOSD(boolean supportOSD) {
        this.supportOSD = supportOSD;
    }

    public boolean isSupportPtz() {
        return supportPtz;
    }

    public void setSupportPtz(boolean supportPtz) {
        this.supportPtz = supportPtz;
    }

    /**
     * The setter takes a raw int, while this getter returns its enum mapping on every call.
     */
    public VoicePlayAbilityEnum getVoicePlayAbility() {
        return VoicePlayAbilityEnum.valueOfInt(voicePlayAbility);
    }

    public void setVoicePlayAbility(int voicePlayAbility) {
        this.voicePlayAbility = voicePlayAbility;
    }

    public int getInversionAbility() {
        return inversionAbility;
    }

    public void setInversionAbility(int inversionAbility) {
        this.inversionAbility = inversionAbility;
    }

    public int getCurInversionType() {
        return curInversionType;
    }

    public void setCurInversionType(int curInversionType) {
        this.curInversionType = curInversionType;
    }

    public int getCurLensId() {
        return curLensId;
    }

    public void setCurLensId(int curLensId) {
        this.curLensId = curLensId;
    }

    /**
     * Set independently of lensList, so the two can disagree.
     */
    public int getLensMaxCount() {
        return lensMaxCount;
    }

    public void setLensMaxCount(int lensMaxCount) {
        this.lensMaxCount = lensMaxCount;
    }

    public int getHumanRegionAbility() {
        return humanRegionAbility;
    }

    public void setHumanRegionAbility(int humanRegionAbility) {
        this.humanRegionAbility = humanRegionAbility;
    }

    public int getCurVolume() {
        return curVolume;
    }

    public void setCurVolume(int curVolume) {
        this.curVolume = curVolume;
    }

    public int getRectifyAbility() {
        return rectifyAbility;
    }

    public void setRectifyAbility(int rectifyAbility) {
        this.rectifyAbility = rectifyAbility;
    }

    public ArrayList<LensBean> getLensList() {
        return lensList;
    }

    public void setLensList(ArrayList<LensBean> lensList) {
        this.lensList = lensList;
    }

    public ArrayList<StreamBean> getStreamerList() {
        return streamerList;
    }

    public void setStreamerList(ArrayList<StreamBean> streamerList) {
        this.streamerList = streamerList;
    }

    /**
     * Any non-zero value counts, including negative ones; 0, the default, means no rectify
     * ability.
     */
    public boolean supportRectifyAbility() { return rectifyAbility != 0; }

    public boolean isHasTFCard() {
        return hasTFCard;
    }

    public void setHasTFCard(boolean hasTFCard) {
        this.hasTFCard = hasTFCard;
    }
}
