package dialog;

import com.torrelia.carepro.model.ImageTitleBean;

/**
 * Events of a banner ad. Callers each override the names they use; the others hand the event on,
 * so a tap reported as onAction reaches whichever of onClick, onItemClick or onBannerClick a
 * screen overrides, and the same for close, show and error.
 */
public interface BannerCallback {
    default void onSuccess() {
        onShown();
    }

    default void onShow() {
        onShown();
    }

    default void onShown() {
        onLoaded();
    }

    default void onLoaded() {
    }

    default void onError() {
        onError(0);
    }

    default void onError(int errorCode) {
    }

    default void onClose() {
        onClosed();
    }

    default void onClosed() {
    }

    default void onAction(int slotId, ImageTitleBean bean) {
        onClick(slotId, bean);
    }

    default void onClick(int slotId, ImageTitleBean bean) {
        onItemClick(slotId, bean);
    }

    default void onItemClick(int position, ImageTitleBean bean) {
        onBannerClick(position, bean);
    }

    default void onBannerClick(int position, ImageTitleBean bean) {
    }
}
