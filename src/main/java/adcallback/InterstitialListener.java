package adcallback;

/** Events of an interstitial ad; onError also stands for "no ad". */
public interface InterstitialListener {
    default void onSuccess() {
    }

    default void onShow() {
    }

    default void onError() {
    }

    default void onClose() {
    }

    default void onDismiss() {
    }
}
