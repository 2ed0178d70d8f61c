package media;

import androidx.databinding.BaseObservable;

/**
 * What a video tile shows: whether its video is playing or loading, which parts are visible
 * (overlay, action container, action image, action layout, the two progress bars, the status and
 * info rows) and its two
 * texts. A new tile shows nothing and plays nothing.
 */
public class MediaController extends BaseObservable {
    private boolean playing;
    private boolean loading;
    private boolean overlayVisible;
    private boolean actionContainerVisible;
    private boolean actionImageVisible;
    private boolean actionLayoutVisible;
    private boolean primaryProgressVisible;
    private boolean secondaryProgressVisible;
    private boolean statusVisible;
    private boolean infoVisible;
    private String primaryText;
    private String secondaryText;

    public boolean isPlaying() {
        return playing;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isOverlayVisible() {
        return overlayVisible;
    }

    public boolean isActionContainerVisible() {
        return actionContainerVisible;
    }

    public boolean isActionImageVisible() {
        return actionImageVisible;
    }

    public boolean isActionLayoutVisible() {
        return actionLayoutVisible;
    }

    public boolean isPrimaryProgressVisible() {
        return primaryProgressVisible;
    }

    public boolean isSecondaryProgressVisible() {
        return secondaryProgressVisible;
    }

    public boolean isStatusVisible() {
        return statusVisible;
    }

    public boolean isInfoVisible() {
        return infoVisible;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }
}
