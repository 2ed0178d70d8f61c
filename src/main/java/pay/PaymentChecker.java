/*
 * Holds a context and a shared static tag; isPaid returns false for every suborder, whatever it
 * contains.
 */
package pay;

import android.content.Context;

import com.torrelia.care.pay.model.SuborderRespData;

/**
 * 支付检测类
 */
public class PaymentChecker {

    public Context context;

    public static String cachedTag;

    public PaymentChecker(Context context) {
        this.context = context;
    }

    public boolean isPaid(SuborderRespData child) {
        return false;
    }

}
