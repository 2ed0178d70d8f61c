package paycallback;

import com.torrelia.care.pay.model.SuborderRespData;
import com.torrelia.framwork.network.model.PayInfoBean;

/**
 * Outcome of buying a cloud package from the purchase dialog: paid, failed, or the dialog closed
 * without paying (with the package it showed). Each reaches whichever handler a screen overrides.
 */
public interface BuyCloudCallback {

    default void onPaySuccess(SuborderRespData data) {
        onSuccess(data);
    }

    default void onSuccess(SuborderRespData data) {
        onOrderSuccess(data);
    }

    default void onOrderSuccess(SuborderRespData data) {
    }

    default void onPayError(int errorCode) {
        onError(errorCode);
    }

    default void onError(int errorCode) {
        onOrderError(errorCode);
    }

    default void onOrderError(int errorCode) {
    }

    /** The dialog was closed without paying. */
    default void onConfirm(PayInfoBean payInfo) {
        onCancel(payInfo);
    }

    default void onCancel(PayInfoBean payInfo) {
        onPayInfo(payInfo);
    }

    default void onPayInfo(PayInfoBean payInfo) {
        onPayInfoChanged(payInfo);
    }

    default void onPayInfoChanged(PayInfoBean payInfo) {
        onPayRequired(payInfo);
    }

    default void onPayRequired(PayInfoBean payInfo) {
    }
}
