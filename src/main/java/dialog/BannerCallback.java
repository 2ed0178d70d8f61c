package dialog;

import com.torrelia.carepro.model.ImageTitleBean;

/**
 * Events of a banner ad view. A click on a banner item is reported as an action with its bean,
 * and reaches whichever click handler the listener has; closing reaches onClose or onClosed.
 */
public interface BannerCallback {

    default void onAction(int code, ImageTitleBean bean) {
        onItemClick(code, bean);
    }

    default void onItemClick(int position, ImageTitleBean bean) {
        onClick(position, bean);
    }

    default void onClick(int position, ImageTitleBean bean) {
        onBannerClick(position, bean);
    }

    default void onBannerClick(int position, ImageTitleBean bean) {
    }

    default void onClose() {
        onClosed();
    }

    default void onClosed() {
    }

    default void onLoaded() {
    }

    default void onSuccess() {
    }

    default void onShow() {
    }

    default void onShown() {
    }

    default void onError() {
    }

    default void onError(int errorCode) {
    }
}
