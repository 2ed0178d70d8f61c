package com.torrelia.care.viewer.cloud;

import io.reactivex.Observer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProductDetails;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.callback.IGetPaasAccessTokenCallback;
import com.evlevio.smarthome.viewer.callback.IGetSMSPackageCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.detect.DeviceDetectEntity;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hm.base.AdAnalysisManager;
import com.hm.base.BaseApplication;
import com.torrelia.care.modelBean.UserPaasTokenBean;
import com.torrelia.care.network.bean.CardPayInfo;
import com.torrelia.framwork.network.model.PayInfoBean;
import com.torrelia.care.network.bean.PayforCardReq;
import com.torrelia.care.network.bean.PayforCardResp;
import com.torrelia.care.network.bean.UserLoginInfo;
import com.torrelia.care.pay.model.SuborderRespData;
import com.torrelia.care.viewer.JsBridge.bean.CloudDeviceWebBeanKt;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.ad.AdManager;
import com.torrelia.care.viewer.addDevice.AddSelectDeviceTypeActivity1;
import com.torrelia.care.viewer.login.BindPhoneNumberActivity;
import com.torrelia.care.viewer.user.AIAlbumActivity;
import com.torrelia.care.viewer.webview.GPRSWebViewActivity;
import com.torrelia.framwork.bean.cloud.PayResult;
import com.torrelia.framwork.bean.cloud.SuborderReqBean;
import com.torrelia.framwork.bean.cloud.SuborderRespBean;
import com.torrelia.framwork.manager.ActivityStateManager;
import com.torrelia.framwork.manager.CloudServiceManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.RetrofitClientFactory;
import com.torrelia.framwork.network.JsonSerializer;
import com.torrelia.framwork.network.bean.CloudServiceByOrderReq;
import com.torrelia.framwork.utiles.DeviceUtils;
import com.torrelia.framwork.utiles.DialogHelper;
import com.torrelia.framwork.utiles.DoubleClickUtils;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.utiles.SharedPrefsHelper;
import com.torrelia.framwork.utiles.StringUtils;
import com.torrelia.framwork.utiles.TimeUtils;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.framwork.utiles.ZipFileHelper;
import com.torrelia.hubiotmodule.camera_device.setting.alertSetting.AreaSettingActivity;
import com.torrelia.pay.modle.GooglePayManager;
import com.torrelia.pay.modle.GooglePlayInfo;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jsbridge.CloudWebChromeClient;
import jsbridge.JsBridgeManager;
import jsbridge.JsResultSender;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;
import org.json.JSONObject;

import jsapi.CloudJsListener;

import dialog.DeviceReadyCallback;
import dialog.DialogCallback;

import app.url.WebUrls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import api.ApiClient;
import app.cloudapi.CloudApi;
import inject.BackgroundTask;
import app.packages.AppUtils;
import config.ConfigSyncManager;
import logging.AppLogger;
import pay.PaymentChecker;
import payment.PayTask;
import purchase.FirstPurchaseManager;
import event.EventMessage;
import billing.PurchaseListener;

@EBean
public class CloudBase implements CloudWebChromeClient.WebCallback, CloudJsListener {
    private final String TAG = CloudBase.class.getSimpleName();
    /**
     * These four values are compared against the platform string of the page request and of the
     * server suborder, so they must match what the server sends.
     */
    private final String PAYPLATFORM_PAYPAL = "paypal";
    private final String PAYPLATFORM_ALIPAY = "alipay";
    private final String PAYPLATFORM_GOOGLE = "google";
    private final String PAYPLATFORM_WEIXIN = "weixin";
    private final int PAY_SUCCESS = 1000;
    private final int PAY_FAILED = -1;
    private int GET_PRICE_TIMEOUT = 10000;
    /**
     * The buy type passed to setCloudBase: BUY_TYPE_SMS makes every order need a bound phone
     * number, and BUY_TYPE_BLOCK_AD marks every order as an ad-removal purchase.
     */
    public static final int BUY_TYPE_CLOUD = 1000;
    public static final int BUY_TYPE_SMS = 1001;
    public static final int BUY_TYPE_BLOCK_AD = 1002;
    private Context context;
    private int buyType;
    private PayTask alipay;
    private String deviceId;
    /**
     * Data of the most recent server suborder, set in startPay. It is cleared when a new order is
     * requested and read later by the Alipay, WeChat and Google callbacks for the ad-buy flag and
     * nonce.
     */
    private SuborderRespData orderInfo;
    private String webUrl;
    /**
     * Order number of the current suborder. It is passed to Google Play as the order reference and
     * returned to the page in the success and failure reports.
     */
    private String curOrderNo;
    /**
     * Order number last passed to checkOrder; a second verification with the same number returns
     * at once.
     */
    private String lastOrderNo;
    private String currency;
    private PaymentChecker weixinPay;
    private Handler viewHandler;
    private Handler googlePayHandler;
    /**
     * Chooses which handler message onPageFinished sends: 10 when set, 11 otherwise.
     */
    boolean isFaild = false;
    /**
     * Set by getPriceTimeout once the fallback price list has been sent, so later price messages
     * on googlePayHandler are not sent a second time.
     */
    private boolean isTimeout;
    private WebView cloud_webview;
    /**
     * Guard for showOrderToast: while true, further result reports are dropped, and it is cleared
     * 2000 ms after each accepted report.
     */
    private boolean isCall = false;
    /**
     * JavaScript function id that store prices are returned to; get4GDeviceListInfo also
     * overwrites it.
     */
    private String obtainPriceFunId;
    /**
     * Maps "inapp" and "subs" to the Google product ids found in the last price request; a key is
     * present only when its list is non-empty.
     */
    private Map<String, List<String>> mMap;
    /**
     * Product list parsed from the page's last price request, sent back unchanged when the store
     * returns no products or the price lookup times out.
     */
    private List<GooglePlayInfo> googlePlayInfoList;
    private Disposable isCallDisposable;
    private GooglePayManager googlePayManager;
    /**
     * Package value of the last PayPal order; when the WebView navigates to exactly this URL,
     * payPalFlag is cleared.
     */
    private String paypalJumpUrl;
    private boolean payResult;
    /**
     * True from startPayPal until a PayPal result, a page navigation to paypalJumpUrl, a result
     * report or destory. While it is set, new Google or PayPal orders only show the "paying"
     * dialog.
     */
    private boolean payPalFlag;
    private PayInfoBean mPayInfoBean;
    /**
     * Function ids of the last money, cloud-card and web-payment requests; the results of those
     * requests are delivered to these ids.
     */
    private String moneyPayFunId;
    private String cardFunId;
    private String webPayFunId;
    /**
     * Set to true when the page starts a money or web payment, even if the click is then rejected
     * as too fast.
     */
    private boolean isPurchasing;          //是否正在支付
    private String price;
    private int msgNum;
    private ProgressDialogCallback progressDialogCallback;
    /**
     * Launcher created by initLauncher; jumpToAreaSetting needs it to open the area setting screen
     * and receive its result.
     */
    private ActivityResultLauncher mLauncher;
    private long stayStartTime;
    private long stayDuration;
    private DialogHelper goToFeedBackDialog;

    /**
     * Handler runs on the looper of the constructing thread. Message 1 carries a product list to
     * send as prices, message -1 sends the parsed request list, and messages 3 and 4 only close
     * the progress dialog.
     */
    public CloudBase() {
        googlePayHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                ZJLog.writeLogToFile(TAG, "googlePayHandler message:" + msg.what);
                // Any message cancels the pending price timeout, so once the store answers, the
                // fallback list is no longer sent.
                googlePayHandler.removeCallbacks(getPriceTimeout);
                switch (msg.what) {
                    case 1:
                        // After a timeout the page has already received the fallback list, so a
                        // late store answer is not sent a second time.
                        if (!isTimeout) {
                            JsResultSender.getInstance().sendAppStorePrice(cloud_webview, (List) msg.obj, obtainPriceFunId);
                        }
                        break;
                    case 3:
                        dismissProgressDialog();
                        break;
                    case 4:
                        dismissProgressDialog();
                        break;
                    case -1:
                        if (!isTimeout) {
                            JsResultSender.getInstance().sendAppStorePrice(cloud_webview, googlePlayInfoList, obtainPriceFunId);
                        }
                        break;
                    default:
                        break;
                }
                // Returning false lets the Handler also run its own handleMessage, which does
                // nothing by default.
                return false;
            }
        });
    }

    /**
     * Must be called before initWebView and before any page callback. The context must be an
     * Activity, because PayTask is built with a cast to Activity.
     */
    public void setCloudBase(Context context, String deviceId, Handler viewHandler, String webUrl, int buyType, WebView cloud_webview, ProgressDialogCallback progressDialogCallback) {
        this.context = new WeakReference<Context>(context).get();
        this.deviceId = deviceId;
        this.viewHandler = viewHandler;
        this.webUrl = webUrl;
        this.buyType = buyType;
        this.cloud_webview = cloud_webview;
        this.progressDialogCallback = progressDialogCallback;
        // aliPayHandler is a field initializer, so it already exists when this runs; Alipay
        // results come back to it.
        this.alipay = new PayTask((Activity) this.context, aliPayHandler);
        this.weixinPay = new PaymentChecker(this.context);
        ZJLog.i(TAG, "web page set up");
        // Google billing is set up on each call, using the context that was just stored.
        initGooglePay();
        initPaasToken();
    }

    /**
     * Reads the stored PaaS token JSON, with "{}" when absent, and asks the SDK for a new token
     * only when the access token is empty. Both SDK callbacks only log, so nothing here writes the
     * preference.
     */
    private void initPaasToken() {
        String paasTokenJson = SharedPrefsHelper.getInstance(context).getStringOrDefault("user_paas_token", "{}");
        AppLogger.INSTANCE.info(TAG, "initPaasToken paasTokenJson loaded");
        UserPaasTokenBean userPaasTokenBean = JsonSerializer.fromJson(paasTokenJson, UserPaasTokenBean.class);
        if (TextUtils.isEmpty(userPaasTokenBean.getAccessToken())) {
            ZJViewerSdk.getInstance().getUserInstance().getPaasAccessToken(new IGetPaasAccessTokenCallback() {
                @Override
                public void onTokenReturn(String s, int e_time, String pass_address) {
                    AppLogger.INSTANCE.info(TAG, "getPaasAccessToken passAddress:" + pass_address);
                }

                @Override
                public void onError(int i) {
                    AppLogger.INSTANCE.info(TAG, "getPaasAccessToken errorCode:" + i);
                }
            });
        } else {
            int expireSeconds = userPaasTokenBean.getExpireSeconds();
            AppLogger.INSTANCE.info(TAG, "initPaasToken expireSeconds:" + expireSeconds);
        }
    }

    private void initGooglePay() {
        // The billing listener feeds confirmed purchases into verifyOrder with the Google
        // platform. The order number given to startGooglePay comes back as s, the purchase JSON is
        // the paid id, and the Google order id is the third-party id.
        googlePayManager = new GooglePayManager(context, new PurchaseListener() {
            @Override
            public void onResponseCode(int i) {
                ZJLog.d("GooglePayManage", "responseCode = " + i);
            }

            @Override
            public void onConfirmPurchase(@NonNull Purchase purchase, @NonNull String s, @NonNull String googleKey) {
                ZJLog.i("GooglePayManage", "confirmPurchase purchase = " + purchase + " orderNo = " + s);
                String purchaseId = purchase.getOrderId();
                // A purchase without a Google order id is reported with an empty id instead of
                // null.
                if (TextUtils.isEmpty(purchaseId)) {
                    purchaseId = "";
                }
                // The ad-buy flag is taken from the stored suborder only when both the order
                // number and the suborder exist; otherwise the purchase is treated as a normal
                // one.
                boolean isAdBuyOrder = s != null && orderInfo != null ? orderInfo.isAdBuy() : false;
                verifyOrder(s, purchase.getOriginalJson(), PAYPLATFORM_GOOGLE, isAdBuyOrder, googleKey, purchaseId);
            }

            @Override
            public void onUserCancel() {
                ZJLog.d("GooglePayManage", "onUserCancel");
                // A cancel reports a failed payment to the page with the default failure message.
                showOrderToast(false, 0);
            }

            @Override
            public void onError(int i, @NonNull String s) {
                ToastUtils.show(s);
            }

            /**
             * 去掉重复id的购买，保留包含该商品的购买，按i()升序排列
             */
            public final List<Purchase> filterPurchases(List<? extends Purchase> purchases, String sku) {
                // Removes later purchases whose order id was already seen, working in place on the
                // given list, so the list must be mutable. Example: A(id1,t=5,sku x),
                // B(id1,t=3,sku x), C(id2,t=1,sku x) gives [A,C] after removal and [C,A] after
                // sorting.
                ArrayList<String> purchaseIds = new ArrayList<>();
                ListIterator<? extends Purchase> iterator = purchases.listIterator();
                while (iterator.hasNext()) {
                    Purchase purchase = iterator.next();
                    if (purchaseIds.contains(purchase.getOrderId())) {
                        iterator.remove();
                        continue;
                    }
                    purchaseIds.add(purchase.getOrderId());
                }
                ArrayList<Purchase> matched = new ArrayList<>();
                for (Purchase purchase : purchases) {
                    if (purchase.getProducts().contains(sku)) {
                        matched.add(purchase);
                    }
                }
                // The matching purchases are sorted by purchase time, earliest first.
                Collections.sort(matched, (purchase1, purchase2) -> Long.compare(purchase1.getPurchaseTime(), purchase2.getPurchaseTime()));
                return matched;
            }
        });
    }

    private void confirmPurchase(final Purchase purchase, final String userOrderId, final String google_key, final String userGoogleKey) {
    }

    public boolean getPurchasing() {
        return isPurchasing;
    }

    /**
     * 按订阅类型取出google商品id
     */
    private List<String> getSkuList(String subscriptionType, String requestList) {
        // Each call parses the request JSON again and replaces googlePlayInfoList.
        // getCurrentRequestList calls this twice, so the list from the second parse is the one
        // kept.
        googlePlayInfoList = JsonSerializer.fromJsonByType(requestList, new TypeToken<ArrayList<GooglePlayInfo>>() {
        }.getType());
        ArrayList<String> skuList = new ArrayList<>();
        // Keeps an item only when it has a Google key and its subscription field equals the
        // requested type. Example: {subs,"k1"}, {inapp,"k2"} and {subs,""} with SUBS give ["k1"].
        for (GooglePlayInfo googlePlayInfo : googlePlayInfoList) {
            if (StringUtils.isNotEmpty(googlePlayInfo.getGoogle_key())) {
                if (!subscriptionType.equals(googlePlayInfo.getSubscription())) {
                    continue;
                }
                if (TextUtils.isEmpty(googlePlayInfo.getGoogle_key())) {
                    continue;
                }
                skuList.add(googlePlayInfo.getGoogle_key());
            }
        }
        return skuList;
    }

    /**
     * 获取当前请求列表
     */
    private Map<String, List<String>> getCurrentRequestList(String requestList) {
        // Rebuilds mMap from scratch for each price request. A type with no product ids gets no
        // key, so mMap.get can return null for it.
        if (null != mMap && mMap.size() > 0) {
            mMap.clear();
        }
        List<String> inappSkulist = getSkuList(BillingClient.ProductType.INAPP, requestList);
        List<String> subsSkulist = getSkuList(BillingClient.ProductType.SUBS, requestList);
        mMap = new HashMap<>();
        if (inappSkulist.size() > 0) {
            mMap.put("inapp", inappSkulist);
        }
        if (subsSkulist.size() > 0) {
            mMap.put("subs", subsSkulist);
        }
        return mMap;
    }

    /**
     * Uses the WebView given to setCloudBase: it enables JavaScript and storage, disables caching,
     * installs the chrome and view clients, and only then loads webUrl, so early page events reach
     * these clients.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(TextView videoTitleTextView) {
        WebSettings cloudWebViewSettings = cloud_webview.getSettings();
        cloudWebViewSettings.setJavaScriptEnabled(true);
        cloudWebViewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview缓存
        cloudWebViewSettings.setDomStorageEnabled(true);
        cloudWebViewSettings.setBuiltInZoomControls(true);
        cloudWebViewSettings.setDatabaseEnabled(true);
        cloudWebViewSettings.setAllowFileAccess(true);
        // Lets HTTPS pages load HTTP sub-resources.
        cloudWebViewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // 防止一些屏幕上的一些图片显示不出来
        cloudWebViewSettings.setBlockNetworkImage(false);
        CloudWebChromeClient cloudWebChromeClient = new CloudWebChromeClient(this);
        if (videoTitleTextView != null) {
            cloudWebChromeClient.setTitleView(videoTitleTextView);
        }
        // The bridge manager is a singleton holding one callback, so the most recent CloudBase to
        // register receives all page calls; setCallback registers again.
        JsBridgeManager.getInstance().setCallback(this);
        cloud_webview.setSaveEnabled(false);
        cloud_webview.setWebChromeClient(cloudWebChromeClient);
        cloud_webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (null != viewHandler) {
                    if (isFaild) {
                        viewHandler.sendMessage(viewHandler.obtainMessage(10, url));
                    } else {
                        viewHandler.sendMessage(viewHandler.obtainMessage(11, url));
                        JsResultSender.getInstance().onPageFinished(view, url);
                    }
                }
                stayStartTime = System.currentTimeMillis();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A load error closes any progress dialog, clears isFaild and sends -1 to the host
                // handler.
                dismissProgressDialog();
                isFaild = false;
                if (viewHandler != null) {
                    viewHandler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时不继续加载
                handler.cancel();
                // The user only sees a dialog; the load was already cancelled above, so the page
                // stays blocked.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("ssl cert invalid");
                builder.setNegativeButton("cancel", null);
                builder.create().show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ZJLog.d("shouldOverrideUrlLoading", "url = " + url);
                // A plain http link is loaded again with the https scheme before any other check
                // runs.
                if (url.startsWith("http://")) {
                    view.loadUrl(url.replace("http://", "https://"));
                    return false;
                }
                if (!TextUtils.isEmpty(url)) {
                    //处理intent协议 weixin://wap/pay? 微信支付 alipays://platformapi/startApp 支付宝支付
                    if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi/startApp")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        context.startActivity(intent);
                        return true;
                    }
                    // Opening the order-info or device-list page sends 8080 to the host; reaching
                    // the stored PayPal jump URL ends the PayPal "paying" state.
                    if (url.contains("wap/careProcloud/orderInfo.html") || url.contains("/wap/careProcloud/devIdList.html")) {
                        if (viewHandler != null) {
                            viewHandler.sendEmptyMessage(8080);
                        }
                    } else if (TextUtils.equals(paypalJumpUrl, url)) {
                        payPalFlag = false;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        cloud_webview.loadUrl(webUrl);
    }

    /**
     * 下单前检查
     */
    private void preRequestNewOrder(PayInfoBean data, boolean isWebScr, boolean isSms) {
        if (payPalFlag && (data.getPlatform().equals(PAYPLATFORM_GOOGLE) || data.getPlatform().equals(PAYPLATFORM_PAYPAL))) {
            openDialogMessage(R.string.alert_title, R.string.cloud_paypal_paying);
        } else {
            requestNewOrder(data, isWebScr, isSms);
        }
    }

    /**
     * 申请订单
     */
    @BackgroundTask
    public void requestNewOrder(PayInfoBean data, boolean isWebScr, boolean isSms) {
        // Resets the application-wide pay result code before a new order starts.
        BaseApplication.getInstance().payResultCode = -10000;
        if (TextUtils.isEmpty(data.getDid())) {
            data.setDid(deviceId);
        }
        // Example: platform "paypal" with a show_url containing "sms" counts as this kind of
        // purchase and needs a bound phone number.
        boolean isEmailBuy = TextUtils.equals(data.getPlatform(), PAYPLATFORM_PAYPAL) &&
                !TextUtils.isEmpty(data.getShow_url()) && data.getShow_url().contains("sms");
        boolean showSms = buyType == BUY_TYPE_SMS || isSms;
        if (isEmailBuy || showSms) {
            // Without a bound mobile number the bind dialog opens and no order is created.
            if (!isPhoneNumber()) {
                this.notBindPhoneNumber();
                return;
            }
        }

        // The device check below is skipped for phone-number, SMS and ad purchases.
        // checkDeviceState returns true for every id, so with the shown code it never stops the
        // order.
        boolean isAdBuyOrder = buyType == BUY_TYPE_BLOCK_AD || TextUtils.equals(data.getBuyType(), "ad");
        if (TextUtils.isEmpty(data.getPhoneNo()) && !isEmailBuy && !showSms && !isAdBuyOrder) {
            if (!checkDeviceState(TextUtils.isEmpty(data.getDid()) ? deviceId : data.getDid())) {
                return;
            }
        }

        String price = data.getPrice();
        String currency = data.getCurrency_symbol();
        // For Google orders the server receives the localized store price and currency of the
        // matching product, or empty strings when no product matches. Without a billing manager
        // the page values stay.
        if (TextUtils.equals(data.getPlatform(), PAYPLATFORM_GOOGLE)) {
            if (null != googlePayManager) {
                ProductDetails skuDetails = googlePayManager.findProductByGoogleKey(data.getGoogle_key());
                if (null != skuDetails) {
                    GooglePlayInfo googlePlayInfo = googlePayManager.toGooglePlayInfo(skuDetails);
                    price = !TextUtils.isEmpty(googlePlayInfo.getPrice()) ? googlePlayInfo.getPrice() : "";
                    currency = !TextUtils.isEmpty(googlePlayInfo.getCurrency_symbol()) ? googlePlayInfo.getCurrency_symbol() : "";
                } else {
                    price = "";
                    currency = "";
                }
            }
        }
        SuborderReqBean subOrderReq = createSuborderReq(data.getDid(), data.getPlatform(),
                data.getPoid(), data.getFrequency(), data.getFrequency_interval(),
                data.getShow_price(), data.getSubscription(), price, currency);
        // A web payment marks the order with trade type MWEB and sends the page's show URL.
        if (isWebScr) {                 //wap 支付
            subOrderReq.setTrade_type("MWEB");
            subOrderReq.setShow_url(data.getShow_url());
        }
        if (null == subOrderReq) return;
        subOrderReq.setIccid(data.getPhoneNo());
        // Stores the page's price and currency, not the store values. currency is later used in
        // the result analytics.
        this.price = data.getPrice();
        this.currency = data.getCurrency_symbol();
        showProgressDialog();
        // Cleared so that callbacks of an earlier order do not read stale data until startPay
        // stores the new suborder.
        orderInfo = null;
        ZJLog.i(TAG, "subOrderReq = " + new Gson().toJson(subOrderReq));
        final boolean adBuy = isAdBuyOrder;
        Call<SuborderRespBean> subOrderRespCall = ApiClient.getInstance().getService()
                .createSubOrder(WebUrls.subOrderUrl, subOrderReq);
        subOrderRespCall.enqueue(new Callback<SuborderRespBean>() {
            @Override
            public void onFailure(Call<SuborderRespBean> call, Throwable t) {
                createOrderFail();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<SuborderRespBean> call, Response<SuborderRespBean> subOrderRespBeanResponse) {
                if (subOrderRespBeanResponse.isSuccessful()) {
                    SuborderRespBean resp = subOrderRespBeanResponse.body();
                    ZJLog.i(TAG, "createOrderSuccess resp = " + new Gson().toJson(resp));
                    if (null != resp && resp.getData() != null) {
                        // The ad-buy flag is copied into the response data, where it travels with
                        // the suborder to the later verification.
                        resp.getData().setAdBuy(adBuy);
                    }
                    startPay(resp, data, "");
                } else {
                    createOrderFail();
                }
            }
        });
    }


    /**
     * Returns true if the device supports cloud purchase or cloud service, or if the SDK reports
     * it as a picture doorbell.
     */
    private boolean canBuyIt(String did) {
        if (DeviceManager.getInstance().isSupportCloudPurchase(did)) {
            return true;
        }
        if (DeviceManager.getInstance().isSupportCloudService(did)) {
            return true;
        }
        DeviceBean deviceBean = ZJViewerSdk.getInstance().newDeviceInstance(did).getDeviceInfo();
        if (DeviceTypeEnum.PICTURE_DOORBELL == deviceBean.getDeviceType()) {
            return true;
        }

        return false;
    }

    private boolean isPhoneNumber() {
        return !TextUtils.isEmpty(ZJViewerSdk.getInstance().getUserInstance().getOwnerAccountInfo().getMobile());
    }

    private void notBindPhoneNumber() {
        // The dialog is shown first and its content is replaced with the custom layout, 3/4 of the
        // screen wide; for example 1080 px gives 810. Binding opens BindPhoneNumberActivity.
        View notBindPhoneNumberDialogView = LayoutInflater.from(context).inflate(R.layout.bind_phone_number_new_dialog, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.dialogNoBg).create();
        alertDialog.show();
        notBindPhoneNumberDialogView.findViewById(R.id.cancel).setOnClickListener(v -> alertDialog.dismiss());
        notBindPhoneNumberDialogView.findViewById(R.id.to_binding).setOnClickListener(v -> {
            context.startActivity(new Intent(context, BindPhoneNumberActivity.class));
            alertDialog.dismiss();
        });
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setContentView(notBindPhoneNumberDialogView);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = DeviceUtils.getScreenWidth() * 3 / 4;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Combines the page's product fields with the SDK user id and token, the current language and
     * country and the app version. The actual amount and currency come from requestNewOrder and
     * are empty for Google products the store did not find.
     */
    private SuborderReqBean createSuborderReq(String did, String platform, String poid,
                                              String frequency, int frequencyInterval, String showPrice, int subscription,
                                              String actualAmount, String actualCurrency) {
        SuborderReqBean suborderReqBean = new SuborderReqBean();
        suborderReqBean.setDid(did);
        suborderReqBean.setUid(ZJViewerSdk.getInstance().getUserInstance().getUserId());
        suborderReqBean.setPoid(poid);
        suborderReqBean.setApp_id("YOUR_APP_ID");
        suborderReqBean.setCompany_id("YOUR_COMPANY_ID");
        suborderReqBean.setLanguage(String.valueOf(ZJUtil.getCurLanguage()));
        suborderReqBean.setPlatform(platform);
        suborderReqBean.setFrequency(frequency);
        suborderReqBean.setFrequency_interval(frequencyInterval);
        suborderReqBean.setShow_price(showPrice);
        suborderReqBean.setSubscription(subscription);
        suborderReqBean.setAppver(BaseApplication.appVersionName());
        suborderReqBean.setUtoken(ZJViewerSdk.getInstance().getUserInstance().getUserToken());
        suborderReqBean.setActualAmount(actualAmount);
        suborderReqBean.setActualCurrency(actualCurrency);
        suborderReqBean.setActualCountryCode(ZJUtil.getCurCountry());
        return suborderReqBean;
    }

    /**
     * 开始支付
     */
    private void startPay(SuborderRespBean resp, PayInfoBean orderInfo, String functionId) {
        // A repeat-purchase code is sent to the page as a pay error under that code, with the
        // server description, before any other check.
        if (resp != null && resp.getCode() == ErrorEnum.REPEAT_PURCHASE.intValue()) {
            dismissProgressDialog();
            JsResultSender.getInstance().sendPayError(cloud_webview, moneyPayFunId, resp.getDesc(), ErrorEnum.REPEAT_PURCHASE.intValue());
            return;
        }
        // Only code 1000 with data starts a payment. Other codes with data show a toast carrying
        // the code, and a missing response or data ends in createOrderFail.
        if (null != resp && resp.getData() != null) {
            if (resp.getCode() == 1000) {
                this.orderInfo = resp.getData();
                this.curOrderNo = resp.getData().getOrderno();
                AdManager.instance.updateAd(BaseApplication.getInstance(), "", true);
                // The switch uses the platform of the PayInfoBean parameter, which hides the
                // orderInfo field; the platform calls get the stored server suborder.
                switch (orderInfo.getPlatform()) {
                    case PAYPLATFORM_PAYPAL:
                        ActivityStateManager.onPayPlatformEvent(context, "Paypal");
                        startPayPal(this.orderInfo, functionId);
                        break;
                    case PAYPLATFORM_WEIXIN:
                        ActivityStateManager.onPayPlatformEvent(context, "微信");
                        startWeiXinPay(this.orderInfo);
                        break;
                    case PAYPLATFORM_ALIPAY:
                        ActivityStateManager.onPayPlatformEvent(context, "支付宝");
                        // The suborder's package value is the order string handed to Alipay; its
                        // result returns through aliPayHandler.
                        startAliPay(this.orderInfo.getPackageValue(), resp.getData().getSubscriptionType());
                        break;
                    case PAYPLATFORM_GOOGLE:
                        ActivityStateManager.onPayPlatformEvent(context, "谷歌支付");
                        if (null != googlePayManager) {
                            // curOrderNo is given as the order reference and comes back in
                            // onConfirmPurchase to start verification.
                            googlePayManager.startGooglePay(context, curOrderNo, orderInfo.getGoogle_key());
                        } else {
                            // 请求订单失败
                            showToast(context.getString(R.string.create_orderid_fail));
                        }
                        break;
                }
            } else if (resp.getCode() == ErrorEnum.REPEAT_PURCHASE.intValue()) {//重复订阅错误
                JsResultSender.getInstance().sendPayError(cloud_webview, moneyPayFunId, resp.getDesc(), 2205);
            } else {
                showToast(context.getString(R.string.create_orderid_fail) + ",error:" + resp.getCode());
            }
            // The progress dialog is closed once the payment is handed off; each platform reports
            // its result through its own callback.
            dismissProgressDialog();
            return;
        }
        createOrderFail();
    }

    /**
     * 创建订单失败
     */
    private void createOrderFail() {
        ZJLog.i(TAG, "createOrderFail");
        dismissProgressDialog();
        showToast(R.string.create_orderid_fail);
    }

    /**
     * 启动支付宝支付
     */
    public void startAliPay(String uOrderInfo, String subscriptionType) {
        ZJLog.i("CloudBase", "startAliPay= subOrderType" + subscriptionType);
        alipay.onResult(uOrderInfo, subscriptionType);
    }

    /**
     * 启动微信支付
     */
    @UiThread
    public void startWeiXinPay(SuborderRespData resp) {
        if (!weixinPay.isPaid(resp)) {
            showToast(R.string.wxclient_is_not_installed_tips);
        }
    }

    public void setPayFlag() {
        payPalFlag = false;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * 启动PayPal支付
     */
    @UiThread
    public void startPayPal(SuborderRespData orderInfo, String functionId) {
        payPalFlag = true;
        openDialogMessage(R.string.alert_title, R.string.cloud_paypal_paying);
        dismissProgressDialog();
        ZJLog.i(TAG, "paypal curOrderNo=======" + curOrderNo);
        paypalJumpUrl = "";
        if (!TextUtils.isEmpty(orderInfo.getPackageValue())) {
            paypalJumpUrl = orderInfo.getPackageValue();
        }
        JsResultSender.getInstance().sendPaypalOrder(cloud_webview, TextUtils.isEmpty(functionId) ? webPayFunId : functionId, orderInfo);
    }

    /**
     * 微信回调
     */
    public void wxPayResult(int code) {
        ZJLog.writeLogToFile(TAG, "wxPayResult:" + code);
        BaseApplication.getInstance().payResultCode = -10000;
        if (code == 0) {
            if (null != orderInfo) {
                verifyOrder(curOrderNo, orderInfo.getNoncestr(), PAYPLATFORM_WEIXIN,
                        orderInfo.isAdBuy(), "", "");
            } else {
                dismissProgressDialog();
                showOrderToast(false, 0);
            }
        } else {
            dismissProgressDialog();
        }
    }

    /**
     * 支付宝回调处理
     */
    private Handler aliPayHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            ZJLog.writeLogToFile(TAG, "cloud alipay result=" + msg.what);
            switch (msg.what) {
                case 2:
                    PayResult payResult = new PayResult();
                    payResult.parseResult((String) msg.obj);
                    ZJLog.writeLogToFile(TAG, "cloud alipay result=" + payResult.toString());
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        boolean isAdBuyOrder = orderInfo != null ? orderInfo.isAdBuy() : false;
                        verifyOrder(curOrderNo, payResult.getResult(), PAYPLATFORM_ALIPAY, isAdBuyOrder, "", "");
                    } else {
                        dismissProgressDialog();
                        showOrderToast(false, getErrorMsg(payResult.getResultStatus()));
                    }
                    break;
                case -3:
                    dismissProgressDialog();
                    showOrderToast(false, getErrorMsg("-3"));
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Maps Alipay status strings to message resources, for example "6001" to the user-cancelled
     * text. Unknown statuses give 0, which showOrderToast replaces with the default failure
     * message.
     */
    private int getErrorMsg(String resultStatus) {
        int msgResId = 0;
        if (TextUtils.equals(resultStatus, "8000")) {
            msgResId = R.string.alipay_code_in_progress;
        } else if (TextUtils.equals(resultStatus, "4000")) {
            msgResId = R.string.alipay_code_fail;
        } else if (TextUtils.equals(resultStatus, "6001")) {
            msgResId = R.string.alipay_code_user_canceled;
        } else if (TextUtils.equals(resultStatus, "6002")) {
            msgResId = R.string.alipay_code_net_error;
        } else if (TextUtils.equals(resultStatus, "-3")) {
            msgResId = R.string.alipay_code_no_install;
        }
        return msgResId;
    }

    /**
     * Both this and reSetFaildFlag set the same field that onPageFinished reads.
     */
    public void setIsFild(boolean isFaild) {
        this.isFaild = isFaild;
    }

    public void reSetFaildFlag(boolean isFaild) {
        this.isFaild = isFaild;
    }

    /**
     * 向服务器确认已支付订单
     *
     * @param paySuccessOrderID 订单号
     * @param payedId           支付平台订单号
     * @param platform          支付平台
     */
    @BackgroundTask
    public void verifyOrder(String paySuccessOrderID, String payedId, String platform,
                            boolean isAdBuyOrder, String google_key, String userGoogleKey) {
        DeviceManager.getInstance().refreshDeviceInfo(deviceId, null);
        ZJLog.d(TAG, String.valueOf(paySuccessOrderID.equals(lastOrderNo)));
        ZJLog.writeLogToFile(TAG, "isAdBuy:" + isAdBuyOrder + "//orderno:" + paySuccessOrderID + " platForm = " + platform);
        checkOrder(paySuccessOrderID, payedId, platform, isAdBuyOrder, google_key, userGoogleKey);
    }

    /**
     * Verifies each order number only once. lastOrderNo is set before the SDK call, so if the same
     * order arrives again, for example from a repeated Google callback or after a failed
     * verification, it returns at once.
     */
    private void checkOrder(String orderno, String payedId, final String platform,
                            boolean isAdBuyOrder, final String google_key, final String userGoogleKey) {
        ZJLog.writeLogToFile("checkOrder", "orderno：" + orderno + ",payedId:" + payedId + ",platform:" + platform);
        if (TextUtils.equals(orderno, lastOrderNo)) return;
        lastOrderNo = orderno;
        showProgressDialog();
        final String paySuccessOrderID = orderno;
        final boolean isAdBuyOrderv = isAdBuyOrder;
        final String pf = platform;
        // Success logs a Google analytics event for Google orders, stores the ad-buy time and
        // refreshes ads for ad orders, and reports success. showOrderToast closes the progress
        // dialog through showToast.
        ZJViewerSdk.getInstance().getUserInstance().userPaidNewOrder(platform, orderno, payedId, new IResultCallback() {
            @Override
            public void onSuccess() {
                if (TextUtils.equals(pf, PAYPLATFORM_GOOGLE)) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("ErrorCode", "1000");
                    params.put("OrderID", paySuccessOrderID);
                    params.put("ThirdOrderID", userGoogleKey);
                    params.put("GoogleKey", google_key);
                    params.put("OptID", "504");
                    AdAnalysisManager.instance.setEventWithParams(500, params);
                }
                if (isAdBuyOrderv) {
                    SharedPrefsHelper.getInstance(context, "file_common").
                            putLong("ad_buy_time", System.currentTimeMillis());
                    AdManager.instance.updateAd(BaseApplication.getInstance(), "", true);
                }
                showOrderToast(true, 0);
                dismissProgressDialog();
            }

            @Override
            public void onError(int e) {
                if (TextUtils.equals(pf, PAYPLATFORM_GOOGLE)) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("OrderID", paySuccessOrderID);
                    params.put("ThirdOrderID", userGoogleKey);
                    params.put("GoogleKey", google_key);
                    params.put("OptID", "504");
                    params.put("ErrorCode", String.valueOf(e));
                    AdAnalysisManager.instance.setEventWithParams(500, params);
                }
                // Google error 2206 also opens the log-feedback dialog; every other error only
                // reports the failure.
                if (TextUtils.equals(pf, PAYPLATFORM_GOOGLE) && e == 2206) {
                    showOrderToast(false, 0);
                    showSendLogAndEmailDialog();
                } else {
                    showOrderToast(false, 0);
                    dismissProgressDialog();
                }
            }
        });
    }

    /**
     * 根据结果显示支付结果
     */
    @UiThread
    public void showOrderToast(final boolean sucess, int failMsgId) {
        if(isCall)
            return;
        isCall = true;
        String string;
        if (FirstPurchaseManager.getInstance(context).isFirstPurchase()) {
            string = "是";
        } else {
            string = "否";
        }
        if (sucess) {
            payResult = true;
            // The analytics event gets the first-purchase label and the stored currency, or a
            // fixed fallback symbol when none was stored.
            ActivityStateManager.onPayResultEvent(context, "成功", string, currency != null ? currency : "\uffe5");
            JsResultSender.getInstance().sendPaySuccess(cloud_webview, curOrderNo, moneyPayFunId);
            FirstPurchaseManager.getInstance(context).markPurchased();
            viewHandler.sendEmptyMessage(1);
            showToast(R.string.order_paid_success);
        } else {
            ActivityStateManager.onPayResultEvent(context, "失败", string, currency != null ? currency : "\uffe5");
            JsResultSender.getInstance().sendPayFailed(cloud_webview, moneyPayFunId, curOrderNo);
            payResult = false;
            showToast(failMsgId == 0 ? R.string.order_paid_fail : failMsgId);
        }
        // Any report ends the PayPal pending state, and the guard reset is scheduled on the main
        // thread.
        setPayFlag();
        isCallDisposable = io.reactivex.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(this::resetCallFlag, 2000, TimeUnit.MILLISECONDS);

    }

    @Override
    public void zenvoDorServiceByMoney(String functionId, String jsonInfo) {
    }

    @Override
    public void zenvoDorServiceByOrderNo(String functionId, String jsonInfo) {
        ZJLog.i("zenvoDorServiceByOrderNo", "functionId = " + functionId + "jsonInfo = " + jsonInfo);
        try {
            progressDialogCallback.onShowProgressDialog();
            String userId = ZJViewerSdk.getInstance().getUserInstance().getUserId();
            CloudServiceByOrderReq orderReq = JsonSerializer.fromJson(jsonInfo, CloudServiceByOrderReq.class);
            orderReq.setUid(userId);
            PayInfoBean payInfo = JsonSerializer.fromJson(jsonInfo, PayInfoBean.class);
            RetrofitClientFactory.newInstance().createRetrofitForKey("BaseUrl").create(CloudApi.class)
                    .repayOrder(orderReq).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SuborderRespBean>() {
                        @Override
                        public void onNext(SuborderRespBean resp) {
                            progressDialogCallback.onDismissProgressDialog();
                            // The function id is stored so the later success or failure report
                            // reaches the page call that started the repayment.
                            moneyPayFunId = functionId;
                            ZJLog.i("zenvoDorServiceByOrderNo", "success functionId = " + functionId + "jsonInfo = " + String.valueOf(orderReq));
                            startPay(resp, payInfo, functionId);
                        }

                        @Override
                        public void onError(Throwable e) {
                            try {
                                progressDialogCallback.onDismissProgressDialog();
                                ZJLog.i("zenvoDorServiceByOrderNo",
                                        "failed functionId = " + functionId + "jsonInfo = " + String.valueOf(orderReq) + " e = " + e);
                                // JSONObject.quote turns the id and order number into quoted,
                                // escaped JavaScript string literals, so they cannot break the
                                // script.
                                cloud_webview.evaluateJavascript("torrelia.failure(" + JSONObject.quote(functionId) + ", "
                                        + JSONObject.quote(orderReq.getOrderno()) + ");", null);
                            } catch (Exception ex) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onZenvoDorServiceByMoney(String functionId, String jsonInfo) {
        moneyPayFunId = functionId;
        isPurchasing = true;
        if (DoubleClickUtils.isNotFastClick()) {
            zenvoDorServiceByMoney(jsonInfo, false, false);
        } else {
            if (null != context) {
                KdToast.showToastCenter(context, BaseApplication.getInstance().getString(R.string.click_too_often_warn));
            }
        }
    }

    @Override
    public void onGetDeviceInfo(String functionId, String jsonInfo) {
        if (!TextUtils.isEmpty(deviceId)) {
            DeviceBean deviceBean = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo();
            String deviceNickName = deviceBean.getDeviceName();
            if (TextUtils.isEmpty(deviceNickName)) {
                deviceNickName = context.getString(R.string.default_new_device_name);
            }
            JsResultSender.getInstance().sendDeviceInfo(cloud_webview, functionId, deviceId, deviceNickName,
                    String.valueOf(deviceBean.getOsType()), String.valueOf(deviceBean.getSdkVersion()));
        }
    }

    @Override
    public void onObtainAppStorePrice(String functionId, String jsonInfo) {
        this.obtainPriceFunId = functionId;
        loadingGooglePlayPrice(jsonInfo);
    }

    @Override
    public void onZenvoDorServiceWebscr(String functionId, String jsonInfo) {
        webPayFunId = functionId;
        isPurchasing = true;
        if (DoubleClickUtils.isNotFastClick()) {
            zenvoDorServiceByMoney(jsonInfo, true, false);
        } else {
            if (null != context) {
                KdToast.showToastCenter(context, BaseApplication.getInstance().getString(R.string.click_too_often_warn));
            }
        }
    }

    @Override
    public void onGetUserLoginInfo(String functionId) {
        String un, headPic;
        boolean isMobileBind = SharedPrefsHelper.getInstance(context).getBooleanOrDefault("isLoginByThird", false);
        UserLoginInfo info = new UserLoginInfo();
        info.setCompany_id("YOUR_COMPANY_ID");
        info.setApp_id("YOUR_APP_ID");
        info.setUid(ZJViewerSdk.getInstance().getUserInstance().getUserId());
        info.setAppVersion(AppUtils.getVersionName(context));
        un = ConfigSyncManager.getInstance(context).getUserName();
        info.setName(un);
        headPic = "";
        if (isMobileBind) {
            headPic = SharedPrefsHelper.getInstance(context).getString("userIcon");
        }
        info.setFace(headPic);
        info.setLanguage(ZJUtil.getCurLanguage());
        info.setUToken(ZJViewerSdk.getInstance().getUserInstance().getUserToken());
        String paasTokenJson = SharedPrefsHelper.getInstance(context).getStringOrDefault("user_paas_token", "{}");
        AppLogger.INSTANCE.info(TAG, "onGetUserLoginInfo paasTokenJson loaded");
        UserPaasTokenBean userPaasTokenBean = JsonSerializer.fromJson(paasTokenJson, UserPaasTokenBean.class);
        AppLogger.INSTANCE.info(TAG, "onGetUserLoginInfo eTime:" + userPaasTokenBean.getExpireSeconds() + "//passAddress:" + userPaasTokenBean.getPassAddress());
        info.setPassToken(userPaasTokenBean.getAccessToken());
        info.setPaasAddr(userPaasTokenBean.getPassAddress());
        info.setProType(0);
        JsResultSender.getInstance().sendUserLoginInfo(cloud_webview, functionId, info);
    }

    @Override
    public void onGetSMSNum(final String functionId) {
        if (!isPhoneNumber()) {
            this.notBindPhoneNumber();
        }

        ZJViewerSdk.getInstance().getChargeInstance().getSMSPackage(new IGetSMSPackageCallback() {
            @Override
            public void onSuccess(int status, int count) {
                JsResultSender.getInstance().sendSMSNum(cloud_webview, count, functionId);
            }

            @Override
            public void onError(int errorCode) {
                JsResultSender.getInstance().sendSMSNum(cloud_webview, 0, functionId);
            }
        });
    }

    @Override
    public void onBuySMSServiceByMoney(String functionId, String jsonInfo) {
        if (!isPhoneNumber()) {
            this.notBindPhoneNumber();
        } else {
            moneyPayFunId = functionId;
            zenvoDorServiceByMoney(jsonInfo, false, true);
        }
    }

    /**
     * Parses the request and returns silently when parsing gives null. Device info is refreshed
     * without waiting, because the ready callback is empty. mPayInfoBean is the same object as
     * data, so the default device id set here also appears in data.
     */
    public void zenvoDorServiceByMoney(String jsonInfo, boolean isWebScr, boolean isSms) {
        ZJLog.i(TAG, "cloud payinfo===" + jsonInfo);
        PayInfoBean data = JsonSerializer.fromJson(jsonInfo, PayInfoBean.class);
        if (null == data) {
            return;
        }
        DeviceManager.getInstance().refreshDeviceInfo(data.getDid(), new DeviceReadyCallback() {
            @Override
            public void onReady() {

            }
        });
        mPayInfoBean = data;
        if (TextUtils.isEmpty(data.getDid())) {
            mPayInfoBean.setDid(deviceId);
        }
        preRequestNewOrder(data, isWebScr, isSms);
    }

    /**
     * 显示进度框
     */
    @UiThread
    public void showProgressDialog() {
        if (null != progressDialogCallback) {
            progressDialogCallback.onShowProgressDialog();
        }
    }

    /**
     * 关闭进度框
     */
    @UiThread
    public void dismissProgressDialog() {
        if (null != progressDialogCallback) {
            progressDialogCallback.onDismissProgressDialog();
        }
    }

    @Override
    public void jumpToAddDevice(String functionId, String jsonInfo) {
        ZJLog.d("jumpToAddDevice", "jsonInfo = " + jsonInfo);
        try {
            Intent intent = new Intent(context, AddSelectDeviceTypeActivity1.class);
            context.startActivity(intent);
        } catch (Exception e) {
            ZJLog.d("skipToOhterPages", "error jsonInfo = " + jsonInfo);
        }
    }

    @Override
    public void skipToOhterPages(String functionId, String jsonInfo) {
        ZJLog.d("skipToOhterPages", "jsonInfo = " + jsonInfo);
        try {
            JSONObject json = new JSONObject(jsonInfo);
            String webUrl = json.getString("url");
            Intent webIntent = new Intent(context, OtherWebPageActivity.class);
            webIntent.putExtra("web_url", webUrl);
            context.startActivity(webIntent);
        } catch (Exception e) {
            ZJLog.d("skipToOhterPages", "error jsonInfo = " + jsonInfo);
        }
    }

    @Override
    public void jumpToAreaSetting(String functionId, String jsonInfo) {
        ZJLog.d("jumpToAddDevice", "jsonInfo = " + jsonInfo);
        try {
            JSONObject json = new JSONObject(jsonInfo);
            Intent intent = new Intent(context, AreaSettingActivity.class);
            String did = json.getString("DID");
            int iot = -1;
            if (jsonInfo.contains("AIIoTType")) {
                iot = json.getInt("AIIoTType");
                ZJLog.d("skipToOhterPages", " iotType = " + iot + "//did:" + did);
            }
            if (!TextUtils.isEmpty(did)) {
                intent.putExtra("deviceId", did);
                intent.putExtra("iot_type", iot);
                intent.putExtra("is_alert_setting", false);
                intent.putExtra("is_ai_detector_setting", true);
                intent.putExtra("js_function_id", functionId);
                mLauncher.launch(intent);
            } else {
                showToast("请选择设备！");
            }
        } catch (Exception e) {
            ZJLog.d("skipToOhterPages", "error jsonInfo = " + jsonInfo);
        }
    }

    @Override
    public void jumpToAlbum(String functionId, String jsonInfo) {
        ZJLog.d("jumpToAlbum", "jsonInfo = " + jsonInfo);
        try {
            JSONObject json = new JSONObject(jsonInfo);
            Intent intent = new Intent(context, AIAlbumActivity.class);
            String did = json.getString("DID");
            intent.putExtra("deviceId", did);
            context.startActivity(intent);
        } catch (Exception e) {
            ZJLog.d("skipToOhterPages", "error jsonInfo = " + jsonInfo);
        }
    }

    @Override
    public void checkMotionDetection(String functionId, String jsonInfo) {
        try {
            JSONObject json = new JSONObject(jsonInfo);
            if ("1".equals(json.getString("advert"))) {
                ZJLog.writeLogToFile("checkMotionDetection", "jsonInfo =" + jsonInfo);
                AdManager.instance.updateAd(BaseApplication.getInstance(), "", true);
            } else {
                String did = json.getString("did");
                if (DeviceManager.getInstance().hasDevice(did)) {
                    DeviceDetectEntity detectEntity = DeviceDetectEntity.getInstance(did);
                    boolean supportMotion = detectEntity.isSupportMotion();
                    boolean needSave = false;
                    if (supportMotion) {
                        if (!detectEntity.isMotionOpen()) {
                            needSave = true;
                        }
                        detectEntity.setMotionOpen(true);
                    }
                    if (detectEntity.isSupportHuman()) {
                        if (!needSave) {
                            needSave = !detectEntity.isHumanOpen();
                        }
                        detectEntity.setHumanOpen(true);
                    }
                    if (needSave) {
                        showProgressDialog();
                        detectEntity.saveAlarmParam(new IResultCallback() {
                            @Override
                            public void onSuccess() {
                                // After saving, other screens are notified by an EventBus message
                                // with code 2077, and the confirmation dialog is shown only while
                                // the Activity is neither finishing nor destroyed.
                                org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage<>(2077));
                                dismissProgressDialog();
                                DialogHelper alarmOpenDialog = DialogHelper.getInstance();
                                if (context instanceof Activity
                                        && !((Activity) context).isFinishing()
                                        && !((Activity) context).isDestroyed()) {
                                    View view = LayoutInflater.from(context)
                                            .inflate(R.layout.event_alarm_open_dialog, null, false);
                                    view.findViewById(R.id.understand).setOnClickListener(v -> alarmOpenDialog.dismiss());
                                    alarmOpenDialog.showCustomView(context, view, R.style.dialogNoBg, true, null);
                                }
                            }

                            @Override
                            public void onError(int i) {
                                dismissProgressDialog();
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            // jsonInfo 解析失败时不处理
        }
    }

    @Override
    public void getCurrentDeviceInfo(String functionId, String jsonInfo) {
        String result = CloudServiceManager.getInstance().getCloudServiceJson(deviceId);
        JsResultSender.getInstance().sendCurrentDeviceInfo(cloud_webview, functionId, result);
    }

    @Override
    public void getDeviceList(String functionId, String jsonInfo) {
        String result = CloudServiceManager.getInstance().getCloudServiceJson(null);
        JsResultSender.getInstance().sendDeviceList(cloud_webview, functionId, result);
    }

    @Override
    public void getCloudDevice(String functionId, String jsonInfo) {
        String result = CloudDeviceWebBeanKt.getCLoudDevicesJson();
        JsResultSender.getInstance().sendCloudDevice(cloud_webview, functionId, result);
    }

    @Override
    public void backCloud(String functionId, String jsonInfo) {
        if (context instanceof CloudBuyActivity) {
            ((CloudBuyActivity) context).finish();
        }
    }

    @Override
    public void loginResult(String functionId, String jsonInfo) {
        ZJLog.writeLogToFile(TAG, "loginResult:" + "functionId= = " + functionId + "，jsonInfo = " + jsonInfo);
        Message message = new Message();
        message.obj = jsonInfo;
        message.what = 2081;
        viewHandler.sendMessage(message);
    }

    @Override
    public void rewardVideoAdvert(String functionId, String jsonInfo) {
        ZJLog.d("rewardVideoAdvert", "jsonInfo = " + jsonInfo);
        Message message = new Message();
        message.what = 2075;
        Bundle bundle = new Bundle();
        bundle.putString("functionId", functionId);
        message.setData(bundle);
        viewHandler.sendMessage(message);
    }

    @Override
    public void extraParam(String functionId, String jsonInfo) {
        Message message = new Message();
        message.obj = jsonInfo;
        message.what = 14;
        viewHandler.sendMessage(message);
    }

    @Override
    public void canGoBack(int isNative) {
        if (context != null && context instanceof GPRSWebViewActivity) {
            ((GPRSWebViewActivity) context).canGoBack(isNative);
        }
    }

    @Override
    public void get4GDeviceListInfo(String functionId, String jsonInfo) {
        String json = DeviceManager.getInstance().get4GDeviceListJson();
        this.obtainPriceFunId = functionId;
        JsResultSender.getInstance().send4GDeviceListInfo(cloud_webview, functionId, json);
    }

    @Override
    public void onNoticePaypalStatus(String functionId, String jsonInfo) {
        try {
            JSONObject obj = new JSONObject(jsonInfo);
            if (obj.has("status")) {
                paidSuccessForPayPal(obj.getString("status"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Notifies the page, ends the PayPal pending state, then reports the result. For "success" it
     * first stores the current time under the device id in "file_common"; any other status reports
     * failure and sends message 2. A null status is caught and only closes the progress dialog.
     */
    public void paidSuccessForPayPal(String statusCode) {
        ZJLog.i(TAG, "paypal result===" + statusCode);
        JsResultSender.getInstance().sendPaypalStatus(cloud_webview, webPayFunId);
        payPalFlag = false;
        try {
            if (statusCode.equals("success")) {
                SharedPrefsHelper.getInstance(context, "file_common").putString(deviceId, TimeUtils.getCurrentTime());
                showOrderToast(true, 0);
            } else {
                dismissProgressDialog();
                showOrderToast(false, 0);
                viewHandler.sendEmptyMessage(2);
            }
        } catch (Exception ce) {
            dismissProgressDialog();
        }
    }

    /**
     * Returns silently without request JSON or billing manager. Otherwise it rebuilds the
     * product-id map, installs a listener that posts results to googlePayHandler's thread, and
     * runs the inapp and then subs queries once the billing connection is ready.
     */
    public void loadingGooglePlayPrice(String jsonInfo) {
        if (TextUtils.isEmpty(jsonInfo)) return;
        if (null == googlePayManager) return;
        getCurrentRequestList(jsonInfo);
        final List<String> inappList = mMap.get("inapp");
        final List<String> subsList = mMap.get("subs");
        googlePayManager.setQueryListener(list -> {
            // An empty or null store result sends back the page's own parsed product list instead.
            if (null != list && list.size() > 0) {
                googlePayHandler.post(() -> JsResultSender.getInstance().sendAppStorePrice(cloud_webview, list, obtainPriceFunId));
            } else {
                googlePayHandler.post(() -> JsResultSender.getInstance().sendAppStorePrice(cloud_webview, googlePlayInfoList, obtainPriceFunId));
            }
        });
        final Runnable error = () -> {
            if (null != inappList && inappList.size() > 0) {
                googlePayManager.queryProducts("inapp", inappList);
            }
            if (null != subsList && subsList.size() > 0) {
                googlePayManager.queryProducts("subs", subsList);
            }
        };
        googlePayManager.startConnectionThen(error);
    }

    @Override
    public void clickSuccess(String functionId) {
        viewHandler.sendEmptyMessage(10000);
    }

    @Override
    public void getChannelInfo(String functionId, String jsonInfo) {
        JsResultSender.getInstance().sendChannelInfo(cloud_webview, functionId);
    }

    /**
     * The context must be able to host an AlertDialog; the dialog shows a single OK button.
     */
    public void openDialogMessage(int titleId, int messageId) {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(context);
        localBuilder.setTitle(titleId);
        localBuilder.setMessage(messageId);
        localBuilder.setPositiveButton(R.string.ok_btn, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                localBuilder.create().dismiss();
            }
        });
        localBuilder.show();
    }

    @Override
    public void startVoiceAssistant(String functionId, String url, String assisantName) {
        Message message = new Message();
        if ("GoogleHome".equals(assisantName)) {
            message.what = 11;
        } else {
            message.what = 12;
        }
        viewHandler.sendMessage(message);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    @Override
    public void onZenvoDorServiceByCloudCard(String functionId, String jsonInfo) {
        cardFunId = functionId;
        CardPayInfo info = JsonSerializer.fromJson(jsonInfo, CardPayInfo.class);
        if (null != info) {
            boolean isCanBuy = checkDeviceState(info.getDid());
            if (!isCanBuy) {
                return;
            }
            if (DoubleClickUtils.isNotFastClick()) {
                zenvoDorServiceByCloudCard(info.getCoupon(), info.getVerifycode(), info.getDid());
            } else {
                if (null != context) {
                    KdToast.showToastCenter(context, BaseApplication.getInstance().getString(R.string.click_too_often_warn));
                }
            }
        }
    }

    @Override
    public void onBuyBackMain(String functionId) {
        viewHandler.sendEmptyMessage(1032);
    }

    @Override
    public void onFirstPurchase(String functionId) {
        boolean isFirst = FirstPurchaseManager.getInstance(context).isFirstPurchase();
        Log.e(TAG, "onFirstPurchase: " + isFirst);
        JsResultSender.getInstance().sendFirstPurchase(cloud_webview, functionId, isFirst);
    }

    /**
     * Posts the coupon and verification code with the user and app identifiers. A successful
     * response with a body is sent to the page under cardFunId; a non-successful response or empty
     * body only closes the progress dialog.
     */
    public void zenvoDorServiceByCloudCard(String couponCode, String verifyCode, String did) {
        showProgressDialog();
        PayforCardReq payforCardReq = new PayforCardReq();
        payforCardReq.setDid(did);
        payforCardReq.setUid(ZJViewerSdk.getInstance().getUserInstance().getUserId());
        payforCardReq.setApp_id("YOUR_APP_ID");
        payforCardReq.setCompany_id("YOUR_COMPANY_ID");
        payforCardReq.setLanguage(String.valueOf(ZJUtil.getCurLanguage()));
        payforCardReq.setCoupon(couponCode);
        payforCardReq.setVerifycode(verifyCode);
        Call<PayforCardResp> resp = ApiClient.getInstance().getService().payForCard(WebUrls.payForCardUrl, payforCardReq);
        resp.enqueue(new Callback<PayforCardResp>() {
            @Override
            public void onResponse(Call<PayforCardResp> call, Response<PayforCardResp> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    PayforCardResp result = response.body();
                    if (result == null) {
                        return;
                    }
                    JsResultSender.getInstance().sendCloudCardResult(cloud_webview, JsonSerializer.toJson(result), cardFunId);
                }
            }

            @Override
            public void onFailure(Call<PayforCardResp> call, Throwable t) {
                dismissProgressDialog();
                showToast(R.string.warnning_request_failed);

            }
        });
    }


    /**
     * Returns true for every device id, so callers never stop on it.
     */
    public boolean checkDeviceState(String did) {
        return true;
    }

    private void resetCallFlag() {
        isCall = false;
    }

    /**
     * Closes the progress dialog first; the toast is skipped for resource 0 and when the host
     * handler is a GprsHandler.
     */
    @UiThread
    public void showToast(int errorCodeMsg) {
        dismissProgressDialog();
        if (errorCodeMsg != 0 && !(viewHandler instanceof GPRSWebViewActivity.GprsHandler)) {
            Toast.makeText(context, errorCodeMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same rules as the resource version, skipping empty text.
     */
    @UiThread
    public void showToast(String message) {
        dismissProgressDialog();
        if (StringUtils.isNotEmpty(message) && !(viewHandler instanceof GPRSWebViewActivity.GprsHandler)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Must be called while the Activity is being created, because androidx only allows
     * registerForActivityResult before the Activity is started. Result code 1010 sends the
     * returned model to the stored function id.
     */
    public void initLauncher(ComponentActivity aty) {
        mLauncher = aty.registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), result -> {
            AppLogger.INSTANCE.debug(TAG, "Launcher resultCode:" + result.getResultCode());
            if (result.getResultCode() == 1010) {
                Intent intent = result.getData();
                String model = intent.getStringExtra("model");
                String functionId = intent.getStringExtra("js_function_id");
                JsResultSender.getInstance().sendAreaSettingResult(cloud_webview, functionId, model);
            }
        });
    }

    @Override
    public void toFlowDetails(String functionId, String jsonInfo) {
        if (context instanceof GPRSWebViewActivity) {
            ((GPRSWebViewActivity) context).toFlowDetails(jsonInfo);
        } else if (context instanceof CloudBuyActivity) {
            Message message = new Message();
            message.obj = jsonInfo;
            message.what = 11;
            viewHandler.sendMessage(message);
        }
    }

    /**
     * When this runs it marks the price request as timed out and sends the page's own parsed list;
     * any googlePayHandler message removes it before it runs.
     */
    Runnable getPriceTimeout = new Runnable() {
        @Override
        public void run() {
            isTimeout = true;
            JsResultSender.getInstance().sendAppStorePrice(cloud_webview, googlePlayInfoList, obtainPriceFunId);
        }
    };

    /**
     * Does nothing without a context. Otherwise it ends the billing connection, clears the PayPal
     * flag, releases the bridge and cancels a pending guard reset; only IllegalArgumentException
     * is caught.
     */
    public void destory() {
        try {
            if (null == context) return;
            if (null != googlePayManager) {
                googlePayManager.endConnection();
            }
            payPalFlag = false;
            JsBridgeManager.getInstance().release();
            if (null != isCallDisposable && !isCallDisposable.isDisposed()) {
                isCallDisposable.dispose();
            }
        } catch (IllegalArgumentException e) {
            ZJLog.d("CloudBase", "destory exception = " + e.getMessage());
        }
    }

    /**
     * Registers this instance with the bridge singleton again, for example after another page took
     * it over.
     */
    public void setCallback() {
        JsBridgeManager.getInstance().setCallback(this);
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public void setStayDuration(long stayDuration) {
        this.stayDuration = stayDuration;
    }

    @Override
    public void sendProduct(String functionId, String jsonInfo) {
        Message message = new Message();
        message.what = 2076;
        Bundle bundle = new Bundle();
        bundle.putString("functionId", functionId);
        bundle.putString("data", jsonInfo);
        message.setData(bundle);
        viewHandler.sendMessage(message);
    }

    @Override
    public void onLoadingProgress(int progress) {
        if (viewHandler != null) {
            viewHandler.removeMessages(0);
            Message progressMessage = viewHandler.obtainMessage(0, progress, 0);
            viewHandler.sendMessage(progressMessage);
        }
    }

    /**
     * Creates the feedback dialog once and afterwards only shows it again if hidden. Confirming
     * copies the config logs into the log folder and zips that folder with a password on an IO
     * worker.
     */
    private void showSendLogAndEmailDialog() {
        if (goToFeedBackDialog == null && context instanceof Activity) {
            goToFeedBackDialog = DialogHelper.getInstance();
            goToFeedBackDialog.show((Activity) context, new DialogCallback() {
                @Override
                public void onConfirm() {
                    showProgressDialog();
                    try {
                        // Example: with storage root R, files from R/log/config/ are copied into
                        // R/log/log, and then R/log is zipped.
                        String parentDirPath = AppUtils.getStorageRootPath(BaseApplication.getInstance()) + "/log";
                        final ZipFileHelper filesArr = ZipFileHelper.create(parentDirPath + "/config/");
                        filesArr.copyTo("", parentDirPath + "/log");
                        filesArr.release();
                        final ZipFileHelper zipFilesArr = ZipFileHelper.create(parentDirPath);
                        io.reactivex.schedulers.Schedulers.io().createWorker().schedule(() -> packLogFiles(zipFilesArr));
                    } catch (Exception e) {
                        dismissProgressDialog();
                        e.printStackTrace();
                    }
                    goToFeedBackDialog.dismiss();
                }

                @Override
                public void onCancel() {
                    goToFeedBackDialog.dismiss();
                }

                private void packLogFiles(final ZipFileHelper zipFilesArr) {
                    zipFilesArr.setPassword("YOUR_ZIP_PASSWORD");
                    zipFilesArr.zip();
                    dismissProgressDialog();
                    zipFilesArr.release();
                }
            });
            goToFeedBackDialog.setTitle(BaseApplication.getInstance().getString(R.string.alert_title));
            String content = String.format(BaseApplication.getInstance().getString(R.string.go_to_feedback_desc), BaseApplication.getInstance().getString(R.string.service_email));
            goToFeedBackDialog.setContent(content);
            goToFeedBackDialog.setLeftText(BaseApplication.getInstance().getString(R.string.cancel_btn));

            goToFeedBackDialog.setRightText(BaseApplication.getInstance().getString(R.string.go_to_feedback_btn_txt));
            goToFeedBackDialog.setLeftTextColor(R.color.color_666666);
            goToFeedBackDialog.setRightTextColor(R.color.theme_color);
            // The dialog can only be closed with its two buttons.
            goToFeedBackDialog.setCancelableAll(false);
        } else if (goToFeedBackDialog != null && !goToFeedBackDialog.isDialogShowing())
            goToFeedBackDialog.showHiddenDialogs();
    }

    /**
     * Implemented by the host screen; every progress show and dismiss in this class goes through
     * it.
     */
    public static interface ProgressDialogCallback {
        public void onShowProgressDialog();

        public void onDismissProgressDialog();
    }

}
