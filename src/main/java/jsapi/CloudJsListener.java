/*
 * JsBridgeManager calls these by name: it takes a method of this interface whose name equals the
 * call's method, passing only the function id to one-parameter methods and the function id with
 * the raw jsonInfo text to two-parameter ones. canGoBack and startVoiceAssistant are matched first
 * and read their values from the parsed jsonInfo object, or from the call itself when jsonInfo is
 * no object.
 */
package jsapi;

/**
 * What a cloud web page asks of the app through the JS bridge (JsBridgeManager): each call names one
 * of these methods, with the page's function id (the id of its answer) and its JSON argument.
 */
public interface CloudJsListener {
    /**
     * Renaming a method changes the name pages must send, since dispatch matches on the name
     * alone; with two methods of one name, whichever getMethods lists first would run.
     */
    void backCloud(String functionId, String jsonInfo);

    /**
     * isNative comes from the argument's "isNative" field, 0 when absent.
     */
    void canGoBack(int isNative);

    void checkMotionDetection(String functionId, String jsonInfo);

    void clickSuccess(String functionId);

    void extraParam(String functionId, String jsonInfo);

    void get4GDeviceListInfo(String functionId, String jsonInfo);

    void getChannelInfo(String functionId, String jsonInfo);

    void getCloudDevice(String functionId, String jsonInfo);

    void getCurrentDeviceInfo(String functionId, String jsonInfo);

    void getDeviceList(String functionId, String jsonInfo);

    void jumpToAddDevice(String functionId, String jsonInfo);

    void jumpToAlbum(String functionId, String jsonInfo);

    void jumpToAreaSetting(String functionId, String jsonInfo);

    void loginResult(String functionId, String jsonInfo);

    void onBuyBackMain(String functionId);

    void onBuySMSServiceByMoney(String functionId, String jsonInfo);

    void onFirstPurchase(String functionId);

    void onGetDeviceInfo(String functionId, String jsonInfo);

    void onGetSMSNum(String functionId);

    void onGetUserLoginInfo(String functionId);

    void onNoticePaypalStatus(String functionId, String jsonInfo);

    void onObtainAppStorePrice(String functionId, String jsonInfo);

    void onZenvoDorServiceByCloudCard(String functionId, String jsonInfo);

    void onZenvoDorServiceByMoney(String functionId, String jsonInfo);

    void onZenvoDorServiceWebscr(String functionId, String jsonInfo);

    void rewardVideoAdvert(String functionId, String jsonInfo);

    void sendProduct(String functionId, String jsonInfo);

    void skipToOhterPages(String functionId, String jsonInfo);

    /**
     * url and assisantName come from the argument's "url" and "name" fields, empty when absent.
     */
    void startVoiceAssistant(String functionId, String url, String assisantName);

    void toFlowDetails(String functionId, String jsonInfo);

    void zenvoDorServiceByMoney(String functionId, String jsonInfo);

    void zenvoDorServiceByOrderNo(String functionId, String jsonInfo);
}
