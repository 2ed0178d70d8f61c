package com.evlevio.smarthome.viewer.bean.prop;

import com.google.gson.annotations.SerializedName;

/** The prop of a device's motion item: motion and people detection, each present when supported. */
public class MotionProp {
    /** One kind of detection: on (status 1) or off, and how sensitive. */
    public static class Detect {
        @SerializedName("Status")
        private int status;
        @SerializedName("Sensitive")
        private int sensitive = 1;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isOpen() {
            return status == 1;
        }

        public void setOpen(boolean open) {
            status = open ? 1 : 0;
        }

        public int getSensitive() {
            return sensitive;
        }

        public void setSensitive(int sensitive) {
            this.sensitive = sensitive;
        }
    }

    /** Adding faces that motion detection sees to the face list by itself: on when Status is 1. */
    public static class Face {
        @SerializedName("Status")
        private int status;

        public boolean getStatus() {
            return status == 1;
        }
    }

    @SerializedName("Motion")
    private Detect motion;
    @SerializedName("Face")
    private Face face;

    public Face getFace() {
        return face;
    }
    @SerializedName("Human")
    private Detect human;

    public Detect getMotion() {
        return motion;
    }

    public Detect getHuman() {
        return human;
    }

    /** The motion setting, created when first changed. */
    public Detect motion() {
        if (motion == null) {
            motion = new Detect();
        }
        return motion;
    }

    public Detect human() {
        if (human == null) {
            human = new Detect();
        }
        return human;
    }
}
