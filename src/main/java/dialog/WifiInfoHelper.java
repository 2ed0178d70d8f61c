package dialog;

/**
 * Hears the height a banner image takes at the banner's width once it has loaded.
 */
public abstract class WifiInfoHelper {
    public abstract void onHeightChanged(int height);
}
