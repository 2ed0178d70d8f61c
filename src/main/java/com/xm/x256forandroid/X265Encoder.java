/*
 * Wraps a native video encoder: initEncoder takes width, height, frame rate and profile, encode265
 * takes raw frame bytes, and destoryEncoder releases it.
 */
package com.xm.x256forandroid;

/**
 * 视频编码
 */
public class X265Encoder {
    public native boolean initEncoder(int width, int height, int fps, int profile);
    public native int encode265(byte[] input);
    public native void destoryEncoder();
    private IX265EncoderResult encoderResult;

    public X265Encoder(IX265EncoderResult result) {
        encoderResult = result;
    }

    /**
     * Hands encoded bytes and the key-frame flag to the callback given at construction; a null
     * callback there makes this throw.
     */
    public void onEncodeResult(byte[] data, boolean keyFrame) {
        encoderResult.onEncodeResult(data, keyFrame);
    }

    @FunctionalInterface
    public interface IX265EncoderResult{
        void onEncodeResult(byte[] data, boolean keyFrame);
    }
}
