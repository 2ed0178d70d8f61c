package callback;

/** The selected video tile's first frame: whether its video plays, and its stream (1 is the low quality one). */
public interface FirstFrameCallback {
    void onFirstFrame(boolean isPlaying, int streamIndex);
}
