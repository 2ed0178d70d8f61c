package adcallback;

/** Events of a rewarded ad; onError also stands for "no ad". */
public interface RewardedListener {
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
