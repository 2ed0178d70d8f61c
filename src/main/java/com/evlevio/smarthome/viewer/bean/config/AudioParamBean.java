/*
 * Describes one audio format: sample rate, channel count, sample depth and an encode type.
 */
package com.evlevio.smarthome.viewer.bean.config;

public class AudioParamBean {
    /**
     * The defaults describe mono 16-bit audio at 8000 Hz; uncompressed, that is 8000 × 1 × 16 =
     * 128000 bits, or 16000 bytes, per second.
     */
    private int sampleRate = 8000;
    private int channel = 1;
    private int depth = 16;
    /**
     * 0 unless set; its meaning is defined outside this class.
     */
    private int encodeType;

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getEncodeType() {
        return encodeType;
    }

    public void setEncodeType(int encodeType) {
        this.encodeType = encodeType;
    }
}
