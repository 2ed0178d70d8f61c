package adcallback;

/** Events of a home banner ad. */
public interface BannerAdListener {
    default void onShow() {
    }

    default void onFail(String message) {
    }

    default void onClose() {
    }
}
