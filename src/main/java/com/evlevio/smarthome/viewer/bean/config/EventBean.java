/*
 * Holds one event of a device and carries it between screens as a Parcelable. writeToParcel writes
 * the fields in a fixed order and the protected Parcel constructor, reached through CREATOR, reads
 * them back in that same order. The three nested types travel inside the parcel through Java
 * serialization, which is why they implement Serializable. Several fields start non-null (MOTION
 * for the IoT type, an empty face list, empty audio and custom-message objects), so a bean made
 * with the no-argument constructor can be read without null checks on them.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import java.util.ArrayList;

/** One event of a device; screens hand it to each other in intents (Parcelable). */
public class EventBean implements Parcelable {
    private int eventId;
    private String eventUuid;
    private int eventType;
    private String deviceId;
    /**
     * Defaults to MOTION, so getIoTType returns a value even for events whose data never sets it.
     */
    private AIIoTTypeEnum ioTType = AIIoTTypeEnum.MOTION;
    /**
     * ioTId is a long and is parcelled with writeLong and readLong; changing its type means
     * changing both parcel methods in step.
     */
    private long ioTId;
    /**
     * If both createTime and endTime are null, getEndTime returns null.
     */
    private String createTime;
    private String endTime;
    private String picFileID;
    private String videoFileID;
    private int duration;
    private boolean selected;
    /**
     * The list is serialized whole into the parcel, so FaceInfo and everything it holds must be
     * Serializable; otherwise writing the parcel throws at runtime.
     */
    private ArrayList<EventBean.FaceInfo> faceInfoList = new ArrayList<>();
    /**
     * Both objects start empty rather than null, so their fields can be read directly.
     */
    private AudioAlarmEvent audioAlarmEvent = new AudioAlarmEvent();
    private EventCustomMsg eventCustomMsg = new EventCustomMsg();
    private String deviceName;
    /** Eid of the event's picture/video in the cloud, and on the device's card. */
    private String cloudEid;
    private String localEid;

    /** The event's kind (an EventTypeID). */
    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    /** The kind of alarm the event raised (an EventTypeID), for events that differ from their kind of detection. */
    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    /** The platform's id of this one event. */
    public String getEventUuid() {
        return eventUuid;
    }

    public void setEventUuid(String eventUuid) {
        this.eventUuid = eventUuid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public AIIoTTypeEnum getIoTType() {
        return ioTType;
    }

    public void setIoTType(AIIoTTypeEnum ioTType) {
        this.ioTType = ioTType;
    }

    public long getIoTId() {
        return ioTId;
    }

    public void setIoTId(long ioTId) {
        this.ioTId = ioTId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /** When the event's video ends; the event's own time when it has none. */
    public String getEndTime() {
        // setEndTime(null) brings the fallback back; writeToParcel writes the raw endTime, not
        // this fallback, so a null end time stays null after a parcel round trip.
        return endTime == null ? createTime : endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPicFileID() {
        return picFileID;
    }

    public void setPicFileID(String picFileID) {
        this.picFileID = picFileID;
    }

    public String getVideoFileID() {
        return videoFileID;
    }

    public void setVideoFileID(String videoFileID) {
        this.videoFileID = videoFileID;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ArrayList<EventBean.FaceInfo> getFaceInfoList() {
        return faceInfoList;
    }

    public void setFaceInfoList(ArrayList<EventBean.FaceInfo> faceInfoList) {
        this.faceInfoList = faceInfoList;
    }

    public EventCustomMsg getEventCustomMsg() {
        return eventCustomMsg;
    }

    public void setEventCustomMsg(EventCustomMsg eventCustomMsg) {
        this.eventCustomMsg = eventCustomMsg;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public AudioAlarmEvent getAudioAlarmEvent() {
        return audioAlarmEvent;
    }

    public void setAudioAlarmEvent(AudioAlarmEvent audioAlarmEvent) {
        this.audioAlarmEvent = audioAlarmEvent;
    }

    /** Call events: answered (1) or refused (2); sent back with setCloudEventInfo. */
    private int answerState;

    public String getCloudEid() {
        return cloudEid;
    }

    public void setCloudEid(String cloudEid) {
        this.cloudEid = cloudEid;
    }

    public String getLocalEid() {
        return localEid;
    }

    public void setLocalEid(String localEid) {
        this.localEid = localEid;
    }

    /**
     * Leaves every field at its declared default; rebuilding from a parcel goes through the
     * protected constructor instead.
     */
    public EventBean() {
    }

    /**
     * Covers the unchecked cast of the deserialized face list, which readSerializable returns as a
     * plain Object.
     */
    @SuppressWarnings("unchecked")
    protected EventBean(Parcel in) {
        // Reads every field in exactly the order writeToParcel writes them; adding, removing or
        // reordering a field on only one side shifts every later read and either corrupts the bean
        // or throws.
        eventId = in.readInt();
        eventUuid = in.readString();
        eventType = in.readInt();
        deviceId = in.readString();
        ioTType = (AIIoTTypeEnum) in.readSerializable();
        ioTId = in.readLong();
        createTime = in.readString();
        endTime = in.readString();
        picFileID = in.readString();
        videoFileID = in.readString();
        duration = in.readInt();
        // selected travels as an int: 1 for true, 0 for false, and any non-zero value reads back
        // as true.
        selected = in.readInt() != 0;
        // Each readSerializable cast must match the type written at the same position, or a
        // ClassCastException follows.
        faceInfoList = (ArrayList<EventBean.FaceInfo>) in.readSerializable();
        audioAlarmEvent = (AudioAlarmEvent) in.readSerializable();
        eventCustomMsg = (EventCustomMsg) in.readSerializable();
        deviceName = in.readString();
        cloudEid = in.readString();
        localEid = in.readString();
        answerState = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirror of the Parcel constructor; the order here is the layout both sides share.
        dest.writeInt(eventId);
        dest.writeString(eventUuid);
        dest.writeInt(eventType);
        dest.writeString(deviceId);
        // Java serialization stores an enum by its constant name, so the same constant comes back
        // on read.
        dest.writeSerializable(ioTType);
        dest.writeLong(ioTId);
        dest.writeString(createTime);
        dest.writeString(endTime);
        dest.writeString(picFileID);
        dest.writeString(videoFileID);
        dest.writeInt(duration);
        dest.writeInt(selected ? 1 : 0);
        dest.writeSerializable(faceInfoList);
        dest.writeSerializable(audioAlarmEvent);
        dest.writeSerializable(eventCustomMsg);
        dest.writeString(deviceName);
        dest.writeString(cloudEid);
        dest.writeString(localEid);
        dest.writeInt(answerState);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild an EventBean from a
     * parcel.
     */
    public static final Creator<EventBean> CREATOR = new Creator<EventBean>() {
        @Override
        public EventBean createFromParcel(Parcel in) {
            return new EventBean(in);
        }

        @Override
        public EventBean[] newArray(int size) {
            // Only allocates the array; its slots stay null until filled.
            return new EventBean[size];
        }
    };

    /**
     * Sets answerState to 1 for true and 0 for false, so isAnswered(false) also clears an earlier
     * refusal.
     */
    public void isAnswered(boolean answered) {
        answerState = answered ? 1 : 0;
    }

    /**
     * Sets answerState to 2; a later isAnswered call overwrites it.
     */
    public void setRefusedAnswer() {
        answerState = 2;
    }

    /** A face recognised in the event's picture. */
    public static class FaceInfo implements java.io.Serializable {
        private String faceLabelId;
        /**
         * labelName starts as an empty string, while faceLabelId and faceFileID start null.
         */
        private String labelName = "";
        private String faceFileID;
        private int correctFlag;
        /**
         * Starts empty; as a field of a Serializable class, its contents are serialized along with
         * the FaceInfo.
         */
        private ArrayList<AiIdentifyBean> identifyList = new ArrayList<>();

        public String getFaceLabelId() {
            return faceLabelId;
        }

        public void setFaceLabelId(String faceLabelId) {
            this.faceLabelId = faceLabelId;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public String getFaceFileID() {
            return faceFileID;
        }

        public void setFaceFileID(String faceFileID) {
            this.faceFileID = faceFileID;
        }

        /** 1 once the user confirmed or corrected the recognition. */
        public int getCorrectFlag() {
            return correctFlag;
        }

        public void setCorrectFlag(int correctFlag) {
            this.correctFlag = correctFlag;
        }

        /** What the picture was identified as (bird events), each with its confidence and names. */
        public ArrayList<AiIdentifyBean> getIdentifyList() {
            return identifyList;
        }

        public void setIdentifyList(ArrayList<AiIdentifyBean> identifyList) {
            this.identifyList = identifyList;
        }
    }

    /** What a sound alarm heard: where, the key word, and whose voice. */
    public static class AudioAlarmEvent implements java.io.Serializable {
        private String voiceFileId;
        /**
         * The three text fields start as empty strings and read as null only when a setter passes
         * null; voiceFileId has no such default.
         */
        private String areaName = "";
        private String keyWord = "";
        private String owner = "";

        public String getVoiceFileId() {
            return voiceFileId;
        }

        public void setVoiceFileId(String voiceFileId) {
            this.voiceFileId = voiceFileId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getKeyWord() {
            return keyWord;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }
    }

    /** A device's own description of the event: its state and kind codes. */
    public static class EventCustomMsg implements java.io.Serializable {
        /**
         * Both codes start at 0 until set.
         */
        private int statusEnum;
        private int typeEnum;

        public int getStatusEnum() {
            return statusEnum;
        }

        public void setStatusEnum(int statusEnum) {
            this.statusEnum = statusEnum;
        }

        public int getTypeEnum() {
            return typeEnum;
        }

        public void setTypeEnum(int typeEnum) {
            this.typeEnum = typeEnum;
        }
    }
}
