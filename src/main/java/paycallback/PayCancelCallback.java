package paycallback;

import com.torrelia.care.pay.model.SuborderRespData;
import com.torrelia.framwork.network.model.PayInfoBean;

/**
 * Outcome of a payment retried from the payment-failure dialog: paid, failed, or the dialog
 * closed (with the package it showed). Each reaches whichever handler a screen overrides.
 */
public interface PayCancelCallback {

    default void onPaySuccess(SuborderRespData data) {
        onSuccess(data);
    }

    default void onSuccess(SuborderRespData data) {
        onOrderSuccess(data);
    }

    default void onOrderSuccess(SuborderRespData data) {
        onCancel(data);
    }

    default void onCancel(SuborderRespData data) {
    }

    default void onError(int errorCode) {
    }

    /** The dialog was closed without paying. */
    default void onPackageConfirm(PayInfoBean payInfo) {
        onCancel(payInfo);
    }

    default void onCancel(PayInfoBean payInfo) {
        onPayCancel(payInfo);
    }

    default void onPayCancel(PayInfoBean payInfo) {
        onConfirm(payInfo);
    }

    default void onConfirm(PayInfoBean payInfo) {
    }
}
