/*
 * Caches one motion-alarm model per device id in a static map guarded by the class lock, building
 * each model from the SDK's policy, IoT and AI instances. The constructor pulls in the motion
 * alarm policy (or a freshly created default), that policy's first event, and the JSON props of
 * the motion and event items. Setters change only these in-memory copies. Nothing reaches the
 * device until saveAlarmPushParam writes the event prop, or saveAlarmParam writes the motion prop
 * and then, on success, the policy.
 */
package com.evlevio.smarthome.viewer.detect;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.IZJViewerPolicy;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.EventInfBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.evlevio.smarthome.viewer.bean.output.BuzzerOutputParam;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.bean.prop.EventProp;
import com.evlevio.smarthome.viewer.bean.prop.MotionProp;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.EventTypeID;
import com.evlevio.smarthome.viewer.constant.PushTypeEnum;
import com.evlevio.smarthome.viewer.constant.Sensitivity;
import com.torrelia.framwork.network.JsonSerializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A device's motion-alarm settings as one editable model: read from the device's motion item
 * (its prop) and its motion alarm policy, changed through the setters, and written back by
 * saveAlarmParam. One model per device is kept until onDestory; getForceInstance reads afresh.
 */
public class DeviceDetectEntity {
    /**
     * Keyed by device id; every read and write happens under the DeviceDetectEntity.class lock,
     * through the static synchronized methods or the block in onDestory.
     */
    private static final Map<String, DeviceDetectEntity> ENTITIES = new HashMap<>();

    private final String deviceId;
    /**
     * The device's MOTION_ALARM policy, or a new one from the policy factory when the device has
     * none; saveAlarmParam sends it whole.
     */
    private AlarmPolicyBean policy;
    /**
     * The event the schedule getters and setters edit: the policy's first event, or a detached new
     * one when the list is empty, which saveAlarmParam then adds to the policy.
     */
    private PolicyEventBean policyEventBean;
    /**
     * The motion item's prop parsed from JSON, or an empty MotionProp when the item is missing or
     * parses to null; saveAlarmParam writes it back as JSON.
     */
    private MotionProp prop;
    /**
     * Starts from the policy's open flag; saveAlarmParam copies it back into the policy before
     * sending.
     */
    private boolean mainOpenFlag;
    private boolean buzzerOpenFlag;
    /**
     * True when the policy event has an alarm lamp output; saving adds or omits that output
     * according to this flag.
     */
    private boolean alarmLampOpenFlag;
    private boolean humanTraceOpen;
    private boolean detectFaceOpen;
    private boolean settingFence;
    private boolean openDetectFence;
    private boolean squirrelDetection;
    private boolean birdRecognition;
    private boolean birdDetection;
    private String soundName;
    /**
     * Defaults to 1, and stays 1 when the policy's buzzer output has no parsable param.
     */
    private int soundLoopCount = 1;
    private boolean motionTraceOpen;
    /** Region ids of the detection fences the alarm is limited to. */
    private final List<Integer> fenceIDs = new ArrayList<>();
    /**
     * The event item's prop, defaulted the same way as prop; it holds the push flag and interval
     * that saveAlarmPushParam writes.
     */
    private EventProp eventProp;
    private int pushType;

    /**
     * Returns the cached model, building and caching one on the first request; later calls see
     * edits made through any earlier reference.
     */
    public static synchronized DeviceDetectEntity getInstance(String deviceId) {
        DeviceDetectEntity entity = ENTITIES.get(deviceId);
        if (entity == null) {
            entity = new DeviceDetectEntity(deviceId);
            ENTITIES.put(deviceId, entity);
        }
        return entity;
    }

    /**
     * Always builds a new model from current device data and replaces the cached one; holders of
     * the old instance keep the old object.
     */
    public static synchronized DeviceDetectEntity getForceInstance(String deviceId) {
        DeviceDetectEntity entity = new DeviceDetectEntity(deviceId);
        ENTITIES.put(deviceId, entity);
        return entity;
    }

    /**
     * Runs its SDK lookups while holding the class lock, since both factory methods call it from
     * synchronized code.
     */
    private DeviceDetectEntity(String deviceId) {
        this.deviceId = deviceId;
        IZJViewerPolicy policies = ZJViewerSdk.getInstance().newPolicyInstance(deviceId);
        // Scans every policy without stopping early, so if several carry the MOTION_ALARM id, the
        // last one wins.
        for (AlarmPolicyBean bean : policies.getAlarmPolicyInfo()) {
            if (bean.getPolicyId() == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {
                policy = bean;
            }
        }
        if (policy == null) {
            policy = ZJViewerSdk.getInstance().getPolicyFactoryInstance().createMotionAlarmPolicy(deviceId).getAlarmPolicyBean();
        }
        mainOpenFlag = policy.isOpenFlag();
        // Only the first event is used, whatever its event id.
        policyEventBean = policy.getPolicyEventList().isEmpty() ? new PolicyEventBean() : policy.getPolicyEventList().get(0);
        InnerIoTBean motion = motionItem();
        // A motion item whose prop JSON yields null falls through to the default below, the same
        // as a missing item.
        prop = motion == null ? null : JsonSerializer.fromJson(motion.getProp(), MotionProp.class);
        if (prop == null) {
            prop = new MotionProp();
        }
        InnerIoTBean event = iot().getInnerIoTBean(AIIoTTypeEnum.EVENT);
        eventProp = event == null ? null : JsonSerializer.fromJson(event.getProp(), EventProp.class);
        if (eventProp == null) {
            eventProp = new EventProp();
        }
        // The int flag collapses to two types: 0 gives CLOSE (0), and any other value gives
        // PUSH_TXT (1).
        pushType = eventProp.getSystemPushFlag() == 0 ? PushTypeEnum.CLOSE.intValue() : PushTypeEnum.PUSH_TXT.intValue();
        // A buzzer output sets the buzzer fields from its param, and an alarm lamp output alone
        // switches the lamp flag on; other output types are ignored here.
        for (OutputBean output : policyEventBean.getOutputList()) {
            if (output.getIoTType() == AIIoTTypeEnum.BUZZER.intValue()) {
                BuzzerOutputParam param = output.getParamObj(BuzzerOutputParam.class);
                // A buzzer output with no parsable param counts as on, with no sound name and one
                // loop.
                buzzerOpenFlag = param == null || param.getCtrlType();
                soundName = param == null ? null : param.getSoundName();
                soundLoopCount = param == null ? 1 : param.getLoopCnt();
            } else if (output.getIoTType() == AIIoTTypeEnum.ALARM_LAMP.intValue()) {
                alarmLampOpenFlag = true;
            }
        }
    }

    /**
     * Fetches the IoT instance from the SDK on each call rather than keeping one in a field.
     */
    private IZJViewerIoT iot() {
        return ZJViewerSdk.getInstance().newIoTInstance(deviceId);
    }

    private InnerIoTBean motionItem() {
        return iot().getInnerIoTBean(AIIoTTypeEnum.MOTION);
    }

    private boolean hasItem(AIIoTTypeEnum type) {
        return iot().getInnerIoTBean(type) != null;
    }

    /**
     * Checks the item list, not prop: prop is non-null after construction even when the device has
     * no motion item.
     */
    public boolean isSupportMotion() {
        return motionItem() != null;
    }

    public boolean isSupportHuman() {
        // Needs both the motion item and a human section in the parsed prop.
        return isSupportMotion() && prop.getHuman() != null;
    }

    public boolean isSupportMotionTrace() {
        return isSupportMotion() && prop.getMotion() != null;
    }

    /**
     * Uses the same test as isSupportHuman.
     */
    public boolean isSupportHumanTrace() {
        return isSupportHuman();
    }

    /**
     * Queries the AI instance on each call; the answer is not cached.
     */
    public boolean isSupportFace() {
        return ZJViewerSdk.getInstance().newAIInstance(deviceId).getAIInfo().isSupportAIFace();
    }

    public boolean isSupportBuzzer() {
        return hasItem(AIIoTTypeEnum.BUZZER);
    }

    public boolean isSupportAlarmLamp() {
        return hasItem(AIIoTTypeEnum.ALARM_LAMP);
    }

    public boolean getMainOpenFlag() {
        return mainOpenFlag;
    }

    public void setMainOpenFlag(boolean open) {
        mainOpenFlag = open;
    }

    /**
     * Null-checks getMotion(), so a prop without a motion section reads as closed; the setter goes
     * through motion() instead.
     */
    public boolean isMotionOpen() {
        return prop.getMotion() != null && prop.getMotion().isOpen();
    }

    public boolean getMotionOpen() {
        return isMotionOpen();
    }

    public void setMotionOpen(boolean open) {
        prop.motion().setOpen(open);
    }

    public boolean isHumanOpen() {
        // A prop without a human section reads as closed.
        return prop.getHuman() != null && prop.getHuman().isOpen();
    }

    public boolean getHumanOpen() {
        return isHumanOpen();
    }

    public void setHumanOpen(boolean open) {
        prop.human().setOpen(open);
    }

    /**
     * Any non-zero system push flag counts as on.
     */
    public boolean getPushFlag() {
        return eventProp.getSystemPushFlag() != 0;
    }

    /**
     * Changes only eventProp; nothing reaches the device until saveAlarmPushParam.
     */
    public void setPushFlag(boolean push) {
        eventProp.setPushFlag(push ? 7 : 0);
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    /** Seconds between two pushes of the same event. */
    public int getPushInternal() {
        return eventProp.getInterval();
    }

    public void setPushInternal(int seconds) {
        eventProp.setInterval(seconds);
    }

    /** Writes the push settings into the device's event item. */
    public void saveAlarmPushParam(IResultCallback callback) {
        // Independent of saveAlarmParam: only the event prop is sent, and the callback receives
        // the SDK's result directly.
        iot().setInIoTProp(AIIoTTypeEnum.EVENT, 0L, JsonSerializer.toJson(eventProp), callback);
    }

    public boolean isHumanTraceOpen() {
        return humanTraceOpen;
    }

    public void setHumanTraceOpen(boolean open) {
        humanTraceOpen = open;
    }

    public boolean isDetectFaceOpen() {
        return detectFaceOpen;
    }

    public void setDetectFaceOpen(boolean open) {
        detectFaceOpen = open;
    }

    public boolean isBuzzerOpenFlag() {
        return buzzerOpenFlag;
    }

    public void setBuzzerOpenFlag(boolean open) {
        buzzerOpenFlag = open;
    }

    public boolean isAlarmLampOpenFlag() {
        return alarmLampOpenFlag;
    }

    public void setAlarmLampOpenFlag(boolean open) {
        alarmLampOpenFlag = open;
    }

    public boolean isMotionTraceOpen() {
        return motionTraceOpen;
    }

    public void setMotionTraceOpen(boolean open) {
        motionTraceOpen = open;
    }

    /**
     * Returns the list itself, so callers add and remove fence ids on this model directly.
     */
    public List<Integer> getFenceIDs() {
        return fenceIDs;
    }

    public boolean isSettingFence() {
        return settingFence;
    }

    public boolean isOpenDetectFence() {
        return openDetectFence;
    }

    public boolean isSquirrelDetection() {
        return squirrelDetection;
    }

    public boolean isBirdRecognition() {
        return birdRecognition;
    }

    public boolean isBirdDetection() {
        return birdDetection;
    }

    public void setSettingFence(boolean setting) {
        settingFence = setting;
    }

    public void setOpenDetectFence(boolean open) {
        openDetectFence = open;
    }

    public void setSquirrelDetection(boolean enabled) {
        squirrelDetection = enabled;
    }

    public void setBirdRecognition(boolean enabled) {
        birdRecognition = enabled;
    }

    public void setBirdDetection(boolean enabled) {
        birdDetection = enabled;
    }

    public Sensitivity getSensitivity() {
        // Reads through prop.motion(); an unlisted stored level reads as LOW.
        return Sensitivity.valueOfInt(prop.motion().getSensitive());
    }

    public void setSensitivity(Sensitivity sensitivity) {
        // A null level is stored as MIDDLE (1).
        prop.motion().setSensitive(sensitivity == null ? Sensitivity.MIDDLE.intValue() : sensitivity.intValue());
    }

    public Sensitivity getFaceSensitivity() {
        // Uses the human section's level, with the same LOW fallback on read and the same MIDDLE
        // default for null on write.
        return Sensitivity.valueOfInt(prop.human().getSensitive());
    }

    public void setFaceSensitivity(Sensitivity sensitivity) {
        prop.human().setSensitive(sensitivity == null ? Sensitivity.MIDDLE.intValue() : sensitivity.intValue());
    }

    public int getStartTime() {
        // Times are seconds since midnight, as getFormattedAlarmPeriod divides them; for example,
        // 79200 is 22:00.
        return policyEventBean.getStartTime();
    }

    public void setStartTime(int seconds) {
        policyEventBean.setStartTime(seconds);
    }

    public int getEndTime() {
        return policyEventBean.getEndTime();
    }

    public void setEndTime(int seconds) {
        policyEventBean.setEndTime(seconds);
    }

    public int getWeekFlag() {
        return policyEventBean.getWeekFlag();
    }

    public void setWeekFlag(int weekFlag) {
        policyEventBean.setWeekFlag(weekFlag);
    }

    /** The schedule runs past midnight: it ends before it starts, or is marked to span the night. */
    public boolean isCrossDay() {
        // For example, start 79200 (22:00) and end 21600 (06:00) count as cross-day even when the
        // span flag is 0.
        return policyEventBean.getSpanFlag() == 1 || policyEventBean.getEndTime() < policyEventBean.getStartTime();
    }

    public void setCrossDay(boolean crossDay) {
        // Sets only the flag; a schedule whose end precedes its start still reads as cross-day
        // after setCrossDay(false).
        policyEventBean.setSpanFlag(crossDay ? 1 : 0);
    }

    /** The schedule as "HH:mm-HH:mm". */
    public String getFormattedAlarmPeriod() {
        int start = policyEventBean.getStartTime();
        int end = policyEventBean.getEndTime();
        // Hours are time/3600 and minutes time/60%60, so 79200 and 21600 give 22:00-06:00; hours
        // are not wrapped, so 86400 would print as 24:00.
        return String.format(java.util.Locale.US, "%02d:%02d-%02d:%02d", start / 3600, start / 60 % 60, end / 3600, end / 60 % 60);
    }

    /** The days the schedule runs, each its number: 1 Monday (bit 0) to 7 Sunday (bit 6). */
    public Integer[] getWeekArray() {
        List<Integer> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // For example, weekFlag 65 (binary 1000001) sets bits 0 and 6, giving [1, 7]; bits
            // above 6 are ignored.
            if ((policyEventBean.getWeekFlag() & (1 << i)) != 0) {
                days.add(i + 1);
            }
        }
        return days.toArray(new Integer[0]);
    }

    public PolicyEventBean getPolicyEventBean() {
        return policyEventBean;
    }

    /** The policy's event of this kind; one it holds none of yet starts off, and saving adds it. */
    public PolicyEventBean getPolicyEventBean(int eventId) {
        // Matches on event id in list order and returns the first match itself, so edits to it
        // change the policy directly.
        for (PolicyEventBean event : policy.getPolicyEventList()) {
            if (event.getEventId() == eventId) {
                return event;
            }
        }
        // Not put in the policy list here, so edits to it stay off the policy unless it is passed
        // to a save.
        PolicyEventBean event = new PolicyEventBean();
        event.setEventId(eventId);
        event.setOpenFlag(false);
        return event;
    }

    /** Replaces the event of the same id in the policy, or adds it. */
    public void setPolicyEventBean(PolicyEventBean event) {
        if (event == null) {
            return;
        }
        List<PolicyEventBean> events = policy.getPolicyEventList();
        // Only the first event with a matching id is replaced.
        for (int i = 0; i < events.size(); i++) {
            if (events.get(i).getEventId() == event.getEventId()) {
                events.set(i, event);
                return;
            }
        }
        events.add(event);
    }

    public String getSoundName() {
        return soundName;
    }

    public void setSoundNameNew(String name, int eventId) {
        soundName = name;
    }

    public int getSoundLoopCount() {
        return soundLoopCount;
    }

    public void setSoundLoopCount(int count) {
        soundLoopCount = count;
    }

    /** The event kinds a camera's motion item reports: motion, and people when it tells them apart. */
    public List<EventInfBean> getAPSupportEvent(String deviceId) {
        // Both entries take their open state from the main flag.
        List<EventInfBean> events = new ArrayList<>();
        if (isSupportMotion()) {
            events.add(new EventInfBean(EventTypeID.MOTION, AIIoTTypeEnum.MOTION.intValue(), mainOpenFlag ? 1 : 0, "", null));
        }
        if (isSupportHuman()) {
            events.add(new EventInfBean(EventTypeID.HUMAN_DETECT, AIIoTTypeEnum.MOTION.intValue(), mainOpenFlag ? 1 : 0, "", null));
        }
        return events;
    }

    /** An AI box adds face events to a camera's. */
    public List<EventInfBean> getAIBoxSupportEvent() {
        List<EventInfBean> events = new ArrayList<>();
        // Short-circuits: for an AI box, the face event is added without querying AI face support.
        if (ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().getDeviceType() == DeviceTypeEnum.AI_BOX || isSupportFace()) {
            // Unlike the camera events, the face event is always marked open (1).
            events.add(new EventInfBean(EventTypeID.FACE, AIIoTTypeEnum.MOTION.intValue(), 1, "", null));
        }
        return events;
    }

    /** Saves the given event of the motion alarm policy (replacing the one of the same kind) with the rest. */
    public void saveAlarmParam(PolicyEventBean event, IResultCallback callback) {
        // Updates the policy's event list before the save below sends the whole policy.
        setPolicyEventBean(event);
        saveAlarmParam(callback);
    }

    /** Writes the motion item's prop, then the motion alarm policy with its buzzer and lamp outputs (its others stay). */
    public void saveAlarmParam(IResultCallback callback) {
        policy.setOpenFlag(mainOpenFlag);
        // Buzzer and lamp outputs are rebuilt from the flags; the old ones are removed first so a
        // repeat save does not add them twice.
        List<OutputBean> outputs = policyEventBean.getOutputList();
        // Iterator.remove lets entries be dropped while looping.
        for (java.util.Iterator<OutputBean> it = outputs.iterator(); it.hasNext(); ) {
            int type = it.next().getIoTType();
            if (type == AIIoTTypeEnum.BUZZER.intValue() || type == AIIoTTypeEnum.ALARM_LAMP.intValue()) {
                it.remove();
            }
        }
        // For example, with the buzzer off on a device that has a buzzer item, an output with
        // ctrlType false is still written, carrying the sound name and loop count; with no buzzer
        // item and the flag off, no output is added.
        if (buzzerOpenFlag || isSupportBuzzer()) { // a buzzer that is off keeps its sound and count
            BuzzerOutputParam param = new BuzzerOutputParam();
            param.setSoundName(soundName);
            param.setLoopCnt(soundLoopCount);
            param.setCtrlType(buzzerOpenFlag);
            OutputBean buzzer = new OutputBean();
            buzzer.setIoTType(AIIoTTypeEnum.BUZZER.intValue());
            buzzer.setParam(JsonSerializer.toJson(param));
            outputs.add(buzzer);
        }
        // The lamp output carries no param; its presence alone means on, as the constructor reads
        // it.
        if (alarmLampOpenFlag) {
            OutputBean lamp = new OutputBean();
            lamp.setIoTType(AIIoTTypeEnum.ALARM_LAMP.intValue());
            outputs.add(lamp);
        }
        // Adds the detached default event built when the policy had none; contains uses equals, so
        // an event already present is not added twice.
        if (!policy.getPolicyEventList().contains(policyEventBean)) {
            policy.getPolicyEventList().add(policyEventBean);
        }
        // Order matters: the policy is sent only after the motion prop write succeeds, so a failed
        // prop write leaves the policy unsent and the caller gets that error code.
        iot().setInIoTProp(AIIoTTypeEnum.MOTION, 0L, JsonSerializer.toJson(prop), new IResultCallback() {
            @Override
            public void onSuccess() {
                // The caller's callback is handed straight to setAlarmPolicy and receives its
                // result.
                ZJViewerSdk.getInstance().newPolicyInstance(deviceId).setAlarmPolicy(policy, callback);
            }

            @Override
            public void onError(int errorCode) {
                // A null callback is allowed; the error is then dropped.
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }
        });
    }

    /**
     * Removes only the cache entry; a later getInstance rebuilds from device data, while
     * references already held remain usable.
     */
    public void onDestory() {
        synchronized (DeviceDetectEntity.class) {
            ENTITIES.remove(deviceId);
        }
    }
}
