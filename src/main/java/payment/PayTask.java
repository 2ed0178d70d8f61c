/*
 * Holds the merchant settings, result status strings and order-string helpers for a payment
 * request, together with the Activity and Handler given at construction. buildOrderInfo joins the
 * order fields and fixed service settings into one "&"-separated string of key="value" pairs, and
 * getSignType supplies the matching sign-type pair.
 */
package payment;

import android.app.Activity;
import android.os.Handler;

public class PayTask {

    public static final String SELLER_ID = "xx@xxxx.xom";
    public static final String PARTNER_ID = "YOUR_PARTNER_ID";
    public static final String RSA_PRIVATE_KEY = "YOUR_RSA_PRIVATE_KEY";
    // 支付宝公钥
    public static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB";
    
    /**
     * Status codes are strings, so they must be compared with equals rather than ==.
     */
    public static final String RESULT_UNKNOWN = "-3";
    public static final String RESULT_CANCELED = "6001";
    public static final String RESULT_FAILED = "4000";
    public static final String RESULT_NETWORK_ERROR = "6002";
    public static final String RESULT_PROCESSING = "8000";
    public static final String RESULT_SUCCESS = "9000";
    public Activity activity;
    public Handler handler;

    public PayTask(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }
    
    public void pay(String subject, String body, String orderNumber, double totalPrice, String notifyUrl) {
    }
    
    public final String buildOrderInfo(String subject, String body, String orderNumber, double totalPrice, String notifyUrl) {
    	// Each value is wrapped in double quotes, and the double total goes through string
    	// concatenation, so 10 becomes total_fee="10.0" and 0.1 stays "0.1".
    	String orderInfo = "";
	    // 签约合作者身份ID
	    orderInfo += "partner=" + "\"" + PARTNER_ID + "\"";
	    // 签约卖家支付宝账号
	    orderInfo += "&seller_id=" + "\"" + SELLER_ID + "\"";
	    // 商户网站唯一订单号
	    orderInfo += "&out_trade_no=" + "\"" + orderNumber + "\"";
	    // 商品名称
	    orderInfo += "&subject=" + "\"" + subject + "\"";
	    // 商品详情
	    orderInfo += "&body=" + "\"" + body + "\"";
	    // 商品金额
	    orderInfo += "&total_fee=" + "\"" + totalPrice + "\"";
	    // 服务器异步通知页面路径
	    orderInfo += "&notify_url=" + "\"" + notifyUrl + "\"";
	    // 服务接口名称， 固定值
	    orderInfo += "&service=\"mobile.securitypay.pay\"";
	    // 支付类型， 固定值
	    orderInfo += "&payment_type=\"1\"";
	    // 参数编码， 固定值
	    orderInfo += "&_input_charset=\"utf-8\"";
	    // 未付款交易的超时时间：30分钟
	    orderInfo += "&it_b_pay=\"30m\"";
		// The result starts with partner= and has no leading "&"; every later pair begins with
		// one.
		return orderInfo;
    }
    
    /**
     * 对订单信息签名，当前返回空字符串
     * 
     * @param content
     *            待签名订单信息
     */
    public final String getSign(String content) {
    	return "";
    }

    /**
     * get the sign type we use. 获取签名方式
     */
    public final String getSignType() {
        // Already in the key="value" form used by buildOrderInfo.
        return "sign_type=\"RSA\"";
    }

	
	public void onResult(String resultStatus, String memo) {
	}
	    
    

}
