/*
 * Covers the account of the person using the app, from sign-up and sign-in to cards, push settings
 * and the local cache. Methods without a callback act at once on state already held, such as
 * whether someone is signed in, their id and token, and their own card. Each method that takes a
 * callback returns an ITask, whose request can be canceled, and reports through that callback. The
 * register, bind and password-reset calls take a verifyCode, and the two getVerifyCode requests
 * are what deliver one.
 */
package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.EventIdBean;
import com.evlevio.smarthome.viewer.bean.config.UserBean;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.evlevio.smarthome.viewer.callback.IBindAccountCallback;
import com.evlevio.smarthome.viewer.callback.ICacheSizeCallback;
import com.evlevio.smarthome.viewer.callback.IGetAccountTypeListCallback;
import com.evlevio.smarthome.viewer.callback.IGetPaasAccessTokenCallback;
import com.evlevio.smarthome.viewer.callback.IGetResourceCallback;
import com.evlevio.smarthome.viewer.callback.IGetUserIdCallback;
import com.evlevio.smarthome.viewer.callback.ILoginCallback;
import com.evlevio.smarthome.viewer.callback.IRefreshVcardCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.IWeChatCurStatusCallback;
import com.evlevio.smarthome.viewer.callback.IWeChatQRCodeCallback;
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodePlatEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodeTypeEnum;

import java.util.List;

/** The signed-in user: account, sign-in and sign-up, and the user's cards. */
public interface IZJViewerUser {
    void setCountryCode(String countryCode);
    boolean isLogin();
    String getUserId();
    String getUserToken();
    UserBean getOwnerAccountInfo();
    UserVCardBean getOwnerVCardInfo();
    /**
     * Returns an int status instead of an ITask, so the own card is set without a callback.
     */
    int setOwnerVCardInfo(UserVCardBean vCard);
    /**
     * Reads another user's card from what is held; refreshUserVCardInfo is the request that
     * fetches a card through a callback.
     */
    UserVCardBean getShareUserVCardInfo(String userId);
    /**
     * Starts the search with no callback and no task to cancel.
     */
    void startLanSearch();
    void userIgnoreNewAppVersion(int ignore);

    ITask getVerifyCodeByEmail(String email, VerifyCodeTypeEnum codeType, IResultCallback callback);
    ITask getVerifyCodeByMobile(String areaCode, String mobile, VerifyCodeTypeEnum codeType, VerifyCodePlatEnum plat, IResultCallback callback);
    ITask registerByEmail(String email, String password, IResultCallback callback);
    /**
     * Adds the code and the platform it came from, given as an int here, while registerByMobile
     * takes a VerifyCodePlatEnum for the same role.
     */
    ITask registerByEmail(String email, String password, String verifyCode, int verifyCodePlat, IResultCallback callback);
    ITask registerByMobile(String areaCode, String mobile, String password, String verifyCode, VerifyCodePlatEnum plat, IResultCallback callback);
    ITask loginByEmail(String email, String password, IResultCallback callback);
    ITask loginByMobile(String areaCode, String mobile, String password, IResultCallback callback);
    /**
     * ILoginCallback's success receives three values, unlike the plain IResultCallback of the
     * email and mobile sign-ins.
     */
    ITask loginByThirdParty(AccountTypeEnum accountType, String thirdUid, String thirdToken, ILoginCallback callback);
    /**
     * loginType and loginValue name the account kind and value to bind. IBindAccountCallback's
     * success gets two values.
     */
    ITask bindAccount(int loginType, String loginValue, String verifyCode, IBindAccountCallback callback);
    ITask resetPasswordByEmail(String email, String password, String verifyCode, IResultCallback callback);
    ITask resetPasswordByMobile(String areaCode, String mobile, String password, String verifyCode, VerifyCodePlatEnum plat, IResultCallback callback);
    ITask logout(IResultCallback callback);
    ITask deleteAccount(IResultCallback callback);
    /**
     * These lookups turn an email or a mobile number into the user id that group calls such as
     * inviteUserByUserId take.
     */
    ITask getUserIdByEmail(String email, IGetUserIdCallback callback);
    ITask getUserIdByMobile(String areaCode, String mobile, IGetUserIdCallback callback);
    ITask refreshUserVCardInfo(String userId, IRefreshVcardCallback callback);
    ITask refreshDeviceStatus(IResultCallback callback);
    ITask getSupportRegisterAccountTypeList(String countryCode, IGetAccountTypeListCallback callback);
    ITask getPaasAccessToken(IGetPaasAccessTokenCallback callback);
    /**
     * One request covers the whole list of event ids, with a single callback for all of them.
     */
    ITask getResourceByEventID(List<EventIdBean> eventIds, IGetResourceCallback callback);
    /**
     * getLocalCacheSize reports through ICacheSizeCallback, and cleanLocalCache chooses by its int
     * type what to clear.
     */
    ITask getLocalCacheSize(ICacheSizeCallback callback);
    ITask cleanLocalCache(int type, IResultCallback callback);
    ITask getWeChatCurStatus(IWeChatCurStatusCallback callback);
    /**
     * The QR code is requested for the given wxAppId, and its callback's success receives three
     * values.
     */
    ITask getWeChatQRCode(String wxAppId, IWeChatQRCodeCallback callback);
    ITask setWeChatPushFlag(boolean open, IResultCallback callback);
    ITask userPaidNewOrder(String platform, String orderNo, String payedId, IResultCallback callback);
}
