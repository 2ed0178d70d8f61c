// Stand-in: the native engine's account side: sign-up, sign-in, verification codes, groups and sharing, the user's sounds.
package com.evlevio.smarthome.viewer.business.impl

import com.evlevio.smarthome.viewer.bean.config.*
import com.evlevio.smarthome.viewer.constant.*
import java.util.Random

/**
 * Keeps accounts, groups and sound files in NativePlatform's in-memory maps, with nothing sent
 * over a network. The request methods hand their work to NativePlatform.request, which returns a
 * request id at once and delivers the outcome for that id later on the main thread; a thrown
 * PlatformError becomes that outcome's error code. Verification codes are random six-digit
 * strings, kept per email or mobile and removed once a check passes. Sign-in sets the shared
 * current user and token, and later requests read them through NativePlatform.account().
 */
class NativeUser private constructor() {
    private val internal get() = NativeInternal.getInstance()
    private val random = Random()

    fun init() {
        NativePlatform.ensureLoaded()
    }

    /** Pages of the maker's web site, by type, at the web domain of the app's settings. */
    fun GetWebPageUrlByType(type: Int): String {
        val urls = pagefunction.PageFunctionProvider.getURLModel(com.evlevio.smarthome.viewer.api.impl.ApplicationProxy.getApplication())
        return urls.foreignDomain.trimEnd('/') + "/page/" + type
    }

    fun setCountryCode(code: String?) {
        NativePlatform.countryCode = code ?: ""
    }

    fun setRegionId(regionId: Int) {
        NativePlatform.regionId = regionId
    }

    fun currentUserId(): String? = NativePlatform.currentUserId
    fun token(): String? = NativePlatform.token

    private fun findByEmail(email: String?) = NativePlatform.accounts.values.firstOrNull { email != null && it.email.equals(email, true) }
    private fun findByMobile(areaCode: String?, mobile: String?) =
        NativePlatform.accounts.values.firstOrNull { mobile != null && it.mobile == mobile && (areaCode.isNullOrEmpty() || it.areaCode == areaCode) }

    /** Sends a code: it is kept by target (email or mobile) and is what sign-up and reset check. */
    fun sendVerifyCode(target: String?, exists: Boolean, codeType: Int): Int = NativePlatform.request {
        if (target.isNullOrEmpty()) throw PlatformError(ErrorEnum.CHARACTER.intValue())
        if (codeType == VerifyCodeTypeEnum.REGIST.intValue() && exists) throw PlatformError(ErrorEnum.ACCOUNT_IS_EXIST.intValue())
        if (codeType == VerifyCodeTypeEnum.RESETPSWD.intValue() && !exists) throw PlatformError(ErrorEnum.ACCOUNT_NOT_EXIST.intValue())
        NativePlatform.verifyCodes[target] = String.format("%06d", random.nextInt(1_000_000))
        emptyArray()
    }

    fun getVerifyCodeByEmail(email: String?, codeType: Int): Int =
        sendVerifyCode(email, findByEmail(email) != null, codeType)

    fun getVerifyCodeByMobile(areaCode: String?, mobile: String?, codeType: Int): Int =
        sendVerifyCode(mobile, findByMobile(areaCode, mobile) != null, codeType)

    private fun checkCode(target: String?, code: String?) {
        if (code == null || NativePlatform.verifyCodes[target] != code) {
            throw PlatformError(ErrorEnum.VERIFICATION_CODE_NOT_EXIST.intValue())
        }
        NativePlatform.verifyCodes.remove(target)
    }

    /** verifyCode null: sign-up without a code. */
    fun registerByEmail(email: String?, password: String?, verifyCode: String?): Int = NativePlatform.request {
        if (email.isNullOrEmpty() || password.isNullOrEmpty()) throw PlatformError(ErrorEnum.CHARACTER.intValue())
        if (findByEmail(email) != null) throw PlatformError(ErrorEnum.ACCOUNT_IS_EXIST.intValue())
        if (verifyCode != null) checkCode(email, verifyCode)
        val account = Account(NativePlatform.nextId("U2"), email, null, null, password)
        NativePlatform.accounts[account.userId] = account
        emptyArray()
    }

    fun registerByMobile(areaCode: String?, mobile: String?, password: String?, verifyCode: String?): Int = NativePlatform.request {
        if (mobile.isNullOrEmpty() || password.isNullOrEmpty()) throw PlatformError(ErrorEnum.CHARACTER.intValue())
        if (findByMobile(areaCode, mobile) != null) throw PlatformError(ErrorEnum.ACCOUNT_IS_EXIST.intValue())
        checkCode(mobile, verifyCode)
        val account = Account(NativePlatform.nextId("U2"), null, areaCode, mobile, password)
        NativePlatform.accounts[account.userId] = account
        emptyArray()
    }

    private fun signIn(account: Account?, password: String?): Array<out Any?> {
        account ?: throw PlatformError(ErrorEnum.ACCOUNT_NOT_EXIST.intValue())
        if (account.password != password) throw PlatformError(ErrorEnum.USER_ACCOUNT_PWD_ERR.intValue())
        NativePlatform.currentUserId = account.userId
        NativePlatform.token = NativePlatform.nextId("T") + account.userId
        internal.serverStatusChanged(ServerStatusEnum.SUCCESS, 0)
        internal.userConfigChanged(account.userId, UserCfgItemEnum.VCARD) // the account's settings reach the phone
        return emptyArray()
    }

    fun loginByEmail(email: String?, password: String?): Int = NativePlatform.request { signIn(findByEmail(email), password) }

    fun loginByMobile(areaCode: String?, mobile: String?, password: String?): Int =
        NativePlatform.request { signIn(findByMobile(areaCode, mobile), password) }

    /** Third-party sign-in is not offered by this platform. */
    fun loginByThirdParty(accountType: Int, thirdUid: String?, thirdToken: String?): Int = NativePlatform.request { throw PlatformError(ErrorEnum.ERR.intValue()) }

    /** Binds a phone number or e-mail address (AccountTypeEnum PHONE or EMAIL) to the signed-in user once the code sent to it is given. */
    fun bindAccount(loginType: Int, loginValue: String?, verifyCode: String?): Int = NativePlatform.request {
        val account = NativePlatform.account()
        checkCode(loginValue, verifyCode)
        if (loginType == AccountTypeEnum.EMAIL.intValue()) account.email = loginValue else account.mobile = loginValue
        arrayOf(loginType, loginValue)
    }

    fun resetPassword(target: String?, account: Account?, password: String?, verifyCode: String?): Int = NativePlatform.request {
        account ?: throw PlatformError(ErrorEnum.ACCOUNT_NOT_EXIST.intValue())
        if (password.isNullOrEmpty()) throw PlatformError(ErrorEnum.CHARACTER.intValue())
        checkCode(target, verifyCode)
        account.password = password
        emptyArray()
    }

    fun resetPasswordByEmail(email: String?, password: String?, verifyCode: String?): Int =
        resetPassword(email, findByEmail(email), password, verifyCode)

    fun resetPasswordByMobile(areaCode: String?, mobile: String?, password: String?, verifyCode: String?): Int =
        resetPassword(mobile, findByMobile(areaCode, mobile), password, verifyCode)

    fun logout(): Int = NativePlatform.request {
        NativePlatform.currentUserId = null
        NativePlatform.token = null
        emptyArray()
    }

    /** An account that still owns devices cannot be deleted. */
    fun deleteAccount(): Int = NativePlatform.request {
        val account = NativePlatform.account()
        if (NativePlatform.groups.values.any { it.ownerId == account.userId && it.deviceIds.isNotEmpty() }) {
            throw PlatformError(ErrorEnum.ERR.intValue())
        }
        NativePlatform.accounts.remove(account.userId)
        NativePlatform.groups.values.forEach { it.userIds.remove(account.userId) }
        NativePlatform.currentUserId = null
        NativePlatform.token = null
        emptyArray()
    }

    fun getUserIdByEmail(email: String?): Int = NativePlatform.request {
        arrayOf(findByEmail(email)?.userId ?: throw PlatformError(ErrorEnum.ACCOUNT_NOT_EXIST.intValue()))
    }

    fun getUserIdByMobile(areaCode: String?, mobile: String?): Int = NativePlatform.request {
        arrayOf(findByMobile(areaCode, mobile)?.userId ?: throw PlatformError(ErrorEnum.ACCOUNT_NOT_EXIST.intValue()))
    }

    fun ownerAccount(): UserBean = UserBean().also { bean ->
        NativePlatform.currentUserId?.let { NativePlatform.accounts[it] }?.let {
            bean.userId = it.userId; bean.email = it.email; bean.mobile = it.mobile; bean.areaCode = it.areaCode
        }
    }

    fun vCard(userId: String?): UserVCardBean = NativePlatform.accounts[userId]?.vCard ?: UserVCardBean().also { it.userId = userId }

    fun setOwnerVCard(card: UserVCardBean?): Int {
        val account = NativePlatform.currentUserId?.let { NativePlatform.accounts[it] } ?: return ErrorEnum.UTOKEN_NOT_EXIST.intValue()
        card ?: return ErrorEnum.ERR.intValue()
        account.vCard.nickName = card.nickName
        account.vCard.photoProfile = card.photoProfile
        account.vCard.country = card.country
        internal.userConfigChanged(account.userId, UserCfgItemEnum.VCARD)
        return 0
    }

    fun refreshVCard(userId: String?): Int = NativePlatform.request {
        NativePlatform.account()
        arrayOf(NativePlatform.accounts[userId]?.vCard ?: throw PlatformError(ErrorEnum.ACCOUNT_NOT_EXIST.intValue()))
    }

    fun paasAccessToken(): Int = NativePlatform.request {
        NativePlatform.account()
        arrayOf(NativePlatform.token, 7200, "")
    }

    fun setWeChatPushFlag(open: Boolean): Int = NativePlatform.request {
        NativePlatform.account().weChatPush = open
        emptyArray()
    }

    fun weChatStatus(): Int = NativePlatform.request {
        val account = NativePlatform.account()
        arrayOf("", if (account.weChatPush) WeChatPushStatusEnum.FOLLOW_OPEN else WeChatPushStatusEnum.NOT_FOLLOW, "")
    }

    // ---- groups and sharing ----

    fun groups(): List<GroupBean> {
        val userId = NativePlatform.currentUserId ?: return emptyList()
        return NativePlatform.groups.values.filter { it.ownerId == userId || userId in it.userIds }.map { groupBean(it) }
    }

    fun groupBean(group: Group?): GroupBean = GroupBean().also { bean ->
        group ?: return@also
        bean.groupId = group.groupId
        bean.groupName = group.groupName
        bean.ownerId = group.ownerId
        bean.groupToken = group.token
        group.userIds.forEach { id ->
            bean.userList.add(GroupUserBean().also { it.userId = id; it.nickName = NativePlatform.accounts[id]?.vCard?.nickName })
        }
        group.deviceIds.forEach { id -> bean.deviceList.add(GroupDeviceBean().also { it.deviceId = id }) }
    }

    fun group(groupId: String?): Group? {
        NativePlatform.ensureLoaded()
        return NativePlatform.groups[groupId]
    }

    fun createGroup(name: String?): Int = NativePlatform.request {
        val account = NativePlatform.account()
        val group = Group(NativePlatform.nextId("G2"), name ?: "", account.userId)
        NativePlatform.groups[group.groupId] = group
        internal.groupsChanged()
        arrayOf(group.groupId, group.token)
    }

    /** Binds an unbound device (one found nearby, or one just released) into the user's group. */
    fun addDevice(groupId: String?, deviceId: String?): Int = NativePlatform.request {
        val account = NativePlatform.account()
        val group = NativePlatform.groups[groupId] ?: throw PlatformError(ErrorEnum.ERR.intValue())
        if (group.ownerId != account.userId) throw PlatformError(ErrorEnum.ERR.intValue())
        val bound = NativePlatform.devices[deviceId]
        if (bound != null && bound.groupId != null) throw PlatformError(ErrorEnum.ACCOUNT_IS_EXIST.intValue())
        val record = bound ?: NativePlatform.unbound.remove(deviceId) ?: throw PlatformError(ErrorEnum.ERR.intValue())
        NativePlatform.devices[record.deviceId] = record
        record.groupId = group.groupId
        record.info.groupId = group.groupId
        record.info.ownerId = group.ownerId
        group.deviceIds.add(record.deviceId)
        internal.groupsChanged()
        internal.deviceBound(record.deviceId, group.ownerId)
        emptyArray()
    }

    /** Unbinds a device from the given group, the one it stands in: it leaves it and can be added again. */
    fun removeDevice(groupId: String?, deviceId: String?): Int = NativePlatform.request {
        val account = NativePlatform.account()
        val record = NativePlatform.device(deviceId)
        val group = NativePlatform.groups[groupId]
        if (group == null || group.ownerId != account.userId || record.groupId != groupId) throw PlatformError(ErrorEnum.ERR.intValue())
        group.deviceIds.remove(record.deviceId)
        record.groupId = null
        record.info.groupId = null
        internal.groupsChanged()
        emptyArray()
    }

    fun inviteUser(groupId: String?, userId: String?): Int = NativePlatform.request {
        val account = NativePlatform.account()
        val group = NativePlatform.groups[groupId] ?: throw PlatformError(ErrorEnum.ERR.intValue())
        if (group.ownerId != account.userId || userId == account.userId) throw PlatformError(ErrorEnum.ERR.intValue())
        if (userId !in NativePlatform.accounts) throw PlatformError(ErrorEnum.ACCOUNT_NOT_EXIST.intValue())
        group.userIds.add(userId!!)
        internal.groupsChanged()
        emptyArray()
    }

    fun removeUser(groupId: String?, userId: String?): Int = NativePlatform.request {
        val account = NativePlatform.account()
        val group = NativePlatform.groups[groupId] ?: throw PlatformError(ErrorEnum.ERR.intValue())
        if (group.ownerId != account.userId && userId != account.userId) throw PlatformError(ErrorEnum.ERR.intValue())
        if (!group.userIds.remove(userId)) throw PlatformError(ErrorEnum.ACCOUNT_NOT_EXIST.intValue())
        internal.groupsChanged()
        emptyArray()
    }

    // ---- the user's sound files ----

    fun uploadSoundFile(fileName: String?, extra: String?): Int = NativePlatform.request {
        val account = NativePlatform.account()
        if (fileName.isNullOrEmpty()) throw PlatformError(ErrorEnum.CHARACTER.intValue())
        if (account.sounds.size >= NativeCommand.MAX_SOUNDS) throw PlatformError(ErrorEnum.ERR_FULL.intValue())
        val type = Regex("\"SoundType\":\"(\\d+)\"").find(extra ?: "")?.groupValues?.get(1)?.toInt() ?: 0
        val sound = RingFileBn().also {
            it.uuid = NativePlatform.nextId("S")
            it.fileName = fileName.substringAfterLast('/')
            it.showName = it.fileName
            it.soundType = type
            it.fileUrl = fileName
            it.fileSize = java.io.File(fileName).length()
        }
        account.sounds.add(sound)
        arrayOf(sound.uuid)
    }

    fun modifyCloudSoundInfo(fileId: String?, newName: String?): Int = NativePlatform.request {
        val sound = NativePlatform.account().sounds.firstOrNull { it.uuid == fileId } ?: throw PlatformError(ErrorEnum.ERR.intValue())
        if (newName.isNullOrEmpty()) throw PlatformError(ErrorEnum.CHARACTER.intValue())
        sound.showName = newName
        emptyArray()
    }

    fun delCloudSoundFile(sounds: List<RingFileBn>?): Int = NativePlatform.request {
        val ids = sounds?.map { it.uuid }?.toSet() ?: emptySet()
        NativePlatform.account().sounds.removeAll { it.uuid in ids }
        emptyArray()
    }

    companion object {
        private val shared by lazy { NativeUser() }

        @JvmStatic
        fun getInstance(): NativeUser = shared
    }
}
