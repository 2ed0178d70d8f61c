package listener;

/**
 * A video tile of the screen group that shows the talk volume while the user talks to its device
 * (the volume itself comes through ZJMediaRenderView.TalkVolumeCallback).
 */
public interface TalkVolumeListener {
}
