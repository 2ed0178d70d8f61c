/*
 * The push JSON is parsed with Gson into this bean, and the bean is passed whole as a Serializable
 * Intent extra. Its fields keep the JSON's exact key names (PushFlag, URLMode, DID, AIIoTID and
 * the rest), because Gson matches keys to field names.
 */
package com.torrelia.care.viewer.push.mediapush;

import java.io.Serializable;

/**
 * A push message in the current format: its media_info object names the device, the event and what
 * a tap on the notification opens. The main screen takes it as the "intent_launch_content" extra.
 */
public class MediaPushBean implements Serializable {
    private MediaInfoBean media_info;

    public MediaInfoBean getMedia_info() {
        return media_info;
    }

    /**
     * Apart from title and body, the fields have only getters, so they are set only from the JSON
     * keys of the same names. A missing key leaves 0 or null.
     */
    public static class MediaInfoBean implements Serializable {
        private int PushFlag;
        private String URLMode;
        private String URL;
        private String DID;
        private long AIIoTID;
        private int AIIoTType;
        private String Time;
        private int EventID;
        /**
         * NotifacationClickManager overwrites title and body with the notification's own title and
         * body before it sends the bean on.
         */
        private String title;
        private String body;

        public int getPushFlag() {
            return PushFlag;
        }

        public String getURLMode() {
            return URLMode;
        }

        public String getURL() {
            return URL;
        }

        public String getDID() {
            return DID;
        }

        public long getAIIoTID() {
            return AIIoTID;
        }

        public int getAIIoTType() {
            return AIIoTType;
        }

        public String getTime() {
            return Time;
        }

        public int getEventID() {
            return EventID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        /**
         * Leaves out URLMode, URL, AIIoTID, title and body.
         */
        @Override
        public String toString() {
            return "MediaInfoBean{PushFlag=" + PushFlag + ", DID=" + DID + ", AIIoTType=" + AIIoTType
                    + ", EventID=" + EventID + ", Time=" + Time + "}";
        }
    }
}
