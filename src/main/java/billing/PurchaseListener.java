/*
 * Lets a listener implement three billing callbacks under its own names; the default PayListener
 * methods forward to them one to one.
 */
package billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import callback.PayListener;

/** CloudBase's names for GooglePayManager's reports. */
public interface PurchaseListener extends PayListener {
    void onConfirmPurchase(@NonNull Purchase purchase, @NonNull String orderNo, @NonNull String googleKey);

    void onResponseCode(int responseCode);

    void onUserCancel();

    /**
     * An implementer that overrides one of these defaults stops the matching named callback from
     * being called.
     */
    @Override
    default void onSuccess(@NonNull Purchase purchase, @NonNull String orderNo, @NonNull String googleKey) {
        onConfirmPurchase(purchase, orderNo, googleKey);
    }

    @Override
    default void onFail(int responseCode) {
        onResponseCode(responseCode);
    }

    @Override
    default void onCancel() {
        onUserCancel();
    }
}
