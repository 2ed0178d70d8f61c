package paycallback;

import com.torrelia.framwork.network.model.PayInfoBean;

/**
 * Choice made in the payment-failure dialog: pay again, see other packages, or cancel.
 */
public interface PayFailureCallback {

    default void onContinuePay(PayInfoBean payInfo) {
        onPay();
    }

    default void onPay() {
    }

    default void onSeeOtherOffers() {
        onShowPackages();
    }

    default void onShowPackages() {
    }

    default void onCancel() {
        onCancel(null);
    }

    default void onCancel(PayInfoBean payInfo) {
    }
}
