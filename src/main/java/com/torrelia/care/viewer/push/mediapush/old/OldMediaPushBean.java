package com.torrelia.care.viewer.push.mediapush.old;

import java.io.Serializable;

/**
 * A push message in the old format: its media_info carries the message type (-1 when the message
 * points nowhere) instead of the current format's AIIoTType. The main screen takes it as the
 * "intent_launch_content_old" extra.
 */
public class OldMediaPushBean implements Serializable {
    private MediaInfoBean media_info;

    public MediaInfoBean getMedia_info() {
        return media_info;
    }

    public static class MediaInfoBean implements Serializable {
        private int type;
        private String title;
        private String body;

        public int getType() {
            return type;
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
    }
}
