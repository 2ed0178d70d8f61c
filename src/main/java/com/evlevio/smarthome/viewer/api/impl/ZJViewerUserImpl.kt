/*
 * Exposes the signed-in user's account actions. Simple reads go to NativeUser at once; every
 * request wraps a NativeUser call or a NativePlatform.request block in a BaseTask through task,
 * which starts it and hands it the callback. Some requests are answered within this class: the
 * list of account types, resources built from event ids, and the cache size and cleaning, which
 * work only on the SDK's log file. Enum arguments left null fall back to a default before their
 * int value is sent.
 */
package com.evlevio.smarthome.viewer.api.impl

import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.IZJViewerUser
import com.evlevio.smarthome.viewer.bean.config.EventIdBean
import com.evlevio.smarthome.viewer.bean.config.ResourceBean
import com.evlevio.smarthome.viewer.bean.config.UserBean
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean
import com.evlevio.smarthome.viewer.business.impl.NativeInternal
import com.evlevio.smarthome.viewer.business.impl.NativePlatform
import com.evlevio.smarthome.viewer.business.impl.NativeUser
import com.evlevio.smarthome.viewer.business.impl.PlatformError
import com.evlevio.smarthome.viewer.callback.*
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.VerifyCodePlatEnum
import com.evlevio.smarthome.viewer.constant.VerifyCodeTypeEnum

/** The signed-in user; each call goes to NativeUser, requests through a BaseTask. */
class ZJViewerUserImpl : IZJViewerUser {
    /**
     * Looked up on each use rather than stored.
     */
    private val user get() = NativeUser.getInstance()

    private fun task(callback: Any?, request: () -> Int): ITask = BaseTask().apply { startRequest(request, callback) }

    override fun setCountryCode(countryCode: String?) = user.setCountryCode(countryCode)
    /**
     * Logged in means NativeUser reports a current user id.
     */
    override fun isLogin(): Boolean = user.currentUserId() != null
    override fun getUserId(): String? = user.currentUserId()
    override fun getUserToken(): String? = user.token()
    override fun getOwnerAccountInfo(): UserBean = user.ownerAccount()
    /**
     * Uses the current user id, so with nobody logged in vCard receives null.
     */
    override fun getOwnerVCardInfo(): UserVCardBean = user.vCard(user.currentUserId())
    override fun setOwnerVCardInfo(vCard: UserVCardBean?): Int = user.setOwnerVCard(vCard)
    override fun getShareUserVCardInfo(userId: String?): UserVCardBean = user.vCard(userId)

    /** Devices switched on near the phone and not bound yet are reported to the LAN search listeners. */
    override fun startLanSearch() {
        // The platform's data is loaded first, so unbound is read only after ensureLoaded has
        // returned.
        NativePlatform.ensureLoaded()
        NativePlatform.unbound.values.forEach { NativeInternal.getInstance().lanDeviceFound(it) }
    }

    /** 1: the platform stops announcing the app version it last announced; 0: it goes on. */
    override fun userIgnoreNewAppVersion(ignore: Int) = NativeInternal.getInstance().ignoreAppVersion(ignore)

    /**
     * A null codeType falls back to REGIST.
     */
    override fun getVerifyCodeByEmail(email: String?, codeType: VerifyCodeTypeEnum?, callback: IResultCallback?): ITask =
        task(callback) { user.getVerifyCodeByEmail(email, (codeType ?: VerifyCodeTypeEnum.REGIST).intValue()) }

    /**
     * Only area code, number and code type are sent; plat is not passed on.
     */
    override fun getVerifyCodeByMobile(areaCode: String?, mobile: String?, codeType: VerifyCodeTypeEnum?, plat: VerifyCodePlatEnum?, callback: IResultCallback?): ITask =
        task(callback) { user.getVerifyCodeByMobile(areaCode, mobile, (codeType ?: VerifyCodeTypeEnum.REGIST).intValue()) }

    /**
     * This form passes null as the verify code; the next one passes an empty string for a null
     * code and ignores verifyCodePlat.
     */
    override fun registerByEmail(email: String?, password: String?, callback: IResultCallback?): ITask =
        task(callback) { user.registerByEmail(email, password, null) }

    override fun registerByEmail(email: String?, password: String?, verifyCode: String?, verifyCodePlat: Int, callback: IResultCallback?): ITask =
        task(callback) { user.registerByEmail(email, password, verifyCode ?: "") }

    override fun registerByMobile(areaCode: String?, mobile: String?, password: String?, verifyCode: String?, plat: VerifyCodePlatEnum?, callback: IResultCallback?): ITask =
        task(callback) { user.registerByMobile(areaCode, mobile, password, verifyCode) }

    override fun loginByEmail(email: String?, password: String?, callback: IResultCallback?): ITask =
        task(callback) { user.loginByEmail(email, password) }

    override fun loginByMobile(areaCode: String?, mobile: String?, password: String?, callback: IResultCallback?): ITask =
        task(callback) { user.loginByMobile(areaCode, mobile, password) }

    /**
     * A null accountType is sent as UNKNOWN's value.
     */
    override fun loginByThirdParty(accountType: AccountTypeEnum?, thirdUid: String?, thirdToken: String?, callback: ILoginCallback?): ITask =
        task(callback) { user.loginByThirdParty((accountType ?: AccountTypeEnum.UNKNOWN).intValue(), thirdUid, thirdToken) }

    override fun bindAccount(loginType: Int, loginValue: String?, verifyCode: String?, callback: IBindAccountCallback?): ITask =
        task(callback) { user.bindAccount(loginType, loginValue, verifyCode) }

    override fun resetPasswordByEmail(email: String?, password: String?, verifyCode: String?, callback: IResultCallback?): ITask =
        task(callback) { user.resetPasswordByEmail(email, password, verifyCode) }

    override fun resetPasswordByMobile(areaCode: String?, mobile: String?, password: String?, verifyCode: String?, plat: VerifyCodePlatEnum?, callback: IResultCallback?): ITask =
        task(callback) { user.resetPasswordByMobile(areaCode, mobile, password, verifyCode) }

    override fun logout(callback: IResultCallback?): ITask = task(callback) { user.logout() }
    override fun deleteAccount(callback: IResultCallback?): ITask = task(callback) { user.deleteAccount() }
    override fun getUserIdByEmail(email: String?, callback: IGetUserIdCallback?): ITask = task(callback) { user.getUserIdByEmail(email) }
    override fun getUserIdByMobile(areaCode: String?, mobile: String?, callback: IGetUserIdCallback?): ITask =
        task(callback) { user.getUserIdByMobile(areaCode, mobile) }
    override fun refreshUserVCardInfo(userId: String?, callback: IRefreshVcardCallback?): ITask = task(callback) { user.refreshVCard(userId) }

    /** Asks every device of the user for its status; listeners hear each one. */
    override fun refreshDeviceStatus(callback: IResultCallback?): ITask = task(callback) {
        // The account is loaded before the device list is read; each device is then reported as a
        // status change, and the request itself returns no values.
        NativePlatform.request {
            NativePlatform.account()
            NativePlatform.myDevices().forEach { NativeInternal.getInstance().deviceStatusChanged(it) }
            emptyArray()
        }
    }

    override fun getSupportRegisterAccountTypeList(countryCode: String?, callback: IGetAccountTypeListCallback?): ITask = task(callback) {
        // The answer is fixed, 0 followed by email and phone, whatever countryCode is.
        NativePlatform.request { arrayOf(0, arrayListOf(AccountTypeEnum.EMAIL, AccountTypeEnum.PHONE)) }
    }

    override fun getPaasAccessToken(callback: IGetPaasAccessTokenCallback?): ITask = task(callback) { user.paasAccessToken() }

    override fun getResourceByEventID(eventIds: MutableList<EventIdBean>?, callback: IGetResourceCallback?): ITask = task(callback) {
        // Each event id becomes a ResourceBean carrying only that id; a null list gives an empty
        // result.
        NativePlatform.request { arrayOf(eventIds.orEmpty().map { ResourceBean(it.eventId) }) }
    }

    override fun getLocalCacheSize(callback: ICacheSizeCallback?): ITask = task(callback) {
        // Size in KB, rounded up: 1 byte gives 1, 1024 gives 1, 1025 gives 2; with no log file the
        // result is 0.
        NativePlatform.request { arrayOf(((ZJLogFiles.size() + 1023) / 1024).toInt()) }
    }

    override fun cleanLocalCache(type: Int, callback: IResultCallback?): ITask = task(callback) {
        // The type is passed to ZJLogFiles.clear, whose rules are given there.
        NativePlatform.request { ZJLogFiles.clear(type); emptyArray() }
    }

    override fun getWeChatCurStatus(callback: IWeChatCurStatusCallback?): ITask = task(callback) { user.weChatStatus() }

    override fun getWeChatQRCode(wxAppId: String?, callback: IWeChatQRCodeCallback?): ITask = task(callback) {
        NativePlatform.request { throw PlatformError(ErrorEnum.ERR.intValue()) }
    }

    override fun setWeChatPushFlag(open: Boolean, callback: IResultCallback?): ITask = task(callback) { user.setWeChatPushFlag(open) }

    /** Paid orders are checked with the payment service, which answers unpaid here. */
    override fun userPaidNewOrder(platform: String?, orderNo: String?, payedId: String?, callback: IResultCallback?): ITask = task(callback) {
        NativePlatform.request { throw PlatformError(ErrorEnum.ERR.intValue()) }
    }

    /** The SDK's own cache: its log file. */
    private object ZJLogFiles {
        /**
         * Per java.io.File.length, a log file that doesn't exist reports 0, the same as having no
         * log file.
         */
        fun size(): Long = com.evlevio.smarthome.viewer.api.ZJLog.logFile?.length() ?: 0L
        /** Type 0 clears all; type n keeps the lines of the last n days (a line starts with its time in ms). */
        fun clear(type: Int) {
            val file = com.evlevio.smarthome.viewer.api.ZJLog.logFile ?: return
            // Locks on ZJLog, so trimming doesn't interleave with other code that locks the same
            // object.
            synchronized(com.evlevio.smarthome.viewer.api.ZJLog) {
                // Zero, a negative type or a missing file deletes outright; delete on a missing
                // file does nothing.
                if (type <= 0 || !file.exists()) {
                    file.delete()
                    return
                }
                // Cutoff in ms: type 2 keeps lines stamped within the last 172,800,000 ms. The Int
                // type is multiplied by a Long, so the product cannot overflow Int.
                val since = System.currentTimeMillis() - type * 86_400_000L
                var keep = false
                // A line whose first word isn't a number takes the keep decision of the line
                // before it, so a multi-line entry stays with its stamped line; lines before the
                // first stamp are dropped because keep starts false.
                val kept = file.readLines().filter { line -> line.substringBefore(' ').toLongOrNull()?.let { keep = it >= since }; keep }
                // Every kept line is written back with a newline, the last one included, replacing
                // the old contents.
                file.writeText(kept.joinToString("") { it + "\n" })
            }
        }
    }
}
