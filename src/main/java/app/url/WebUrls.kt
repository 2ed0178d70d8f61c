/*
 * Builds the addresses of the app's web pages. Each builder picks a base domain from the loaded
 * URL model, choosing by test or production environment and by Google Play or other build. It
 * joins that domain with a path template from the model's web address set. It then fills the
 * template with String.format under Locale.US, with the current language id first and the caller's
 * values after it. WebUrls holds the model and a few addresses fixed at load, and its static
 * functions forward to UrlBuilder, which reads the environment flags and language afresh on each
 * call.
 */
package app.url

import android.text.TextUtils
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.hm.HmSdk
import com.hm.base.BaseApplication
import com.torrelia.custommodule.model.URLModel
import com.torrelia.framwork.manager.PropertiesManager
import pagefunction.PageFunctionProvider
import java.util.Locale

/**
 * Created on first access, and its property initializers run top to bottom; the fields below
 * depend on that order.
 */
object WebUrls {
    /**
     * Exposes UrlBuilder as a static Java field, so Java code can reach the builders through
     * WebUrls.builder as well as through the forwarding functions below.
     */
    @JvmField
    val builder = UrlBuilder

    /**
     * Loaded once from PageFunctionProvider with the application instance and shared by every
     * builder. It is declared before the address fields because their initializers call getDomain,
     * which reads it. Declared after them, it would still be null when they run.
     */
    @JvmField
    val urlModel: URLModel = PageFunctionProvider.getURLModel(BaseApplication.getInstance())

    /**
     * These order, points and menu addresses are computed once, when WebUrls loads. A later switch
     * of test environment or language is not reflected in them, and they are not passed through
     * String.format here.
     */
    @JvmField
    val subOrderUrl = builder.getDomain() + "/order/suborder"
    @JvmField
    val paidOrderUrl = builder.getDomain() + "/order/paidorder"
    @JvmField
    val payForCardUrl = builder.getDomain() + "/order/payforcard"
    @JvmField
    val pointsQueryUrl = builder.getDomain() + "/userpointsmall/UsePoints/PointsQuery"
    /**
     * Uses the Go domain rather than the web domain, so in production it resolves against
     * foreignGODomain or domesticGODomain.
     */
    @JvmField
    val appMenusUrl = builder.getGoDomain() + "/carewebin/GetAppMenus"


    @JvmStatic
    fun buildIoTSuitUrl(): String = builder.buildIoTSuitUrl()

    /**
     * isShowTab reaches the page as 1 for true and 0 for false, after the language, account and
     * ticket.
     */
    @JvmStatic
    fun getAppHomeUrl(account: String?, ticket: String?, isShowTab:Boolean): String = builder.getAppHomeUrl(account, ticket, isShowTab)

    @JvmStatic
    fun buildNvrEventStatisticsUrl(uid: String, type: String?): String = builder.buildNvrEventStatisticsUrl(uid, type)

    @JvmStatic
    fun getConsoleDomain(): String = builder.getConsoleDomain()

    @JvmStatic
    fun buildNo4GDeviceUrl(): String = builder.buildNo4GDeviceUrl()

    @JvmStatic
    fun buildOnlineStoreUrl(): String = builder.buildOnlineStoreUrl()

    @JvmStatic
    fun buildOrderListUrl(): String = builder.buildOrderListUrl()

    @JvmStatic
    fun buildTempGroupUrl(): String = builder.buildTempGroupUrl()

    @JvmStatic
    fun buildPrivacyPolicyUrl(): String = builder.buildPrivacyPolicyUrl()

    @JvmStatic
    fun buildTempLinksUrl(): String = builder.buildTempLinksUrl()

    @JvmStatic
    fun buildSmsPurchaseUrl(): String = builder.buildSmsPurchaseUrl()

    /**
     * Arguments keep this order in the page template, after the language: uid, appVersion,
     * operation, deviceVersion.
     */
    @JvmStatic
    fun buildSettingBirdSetMealUrl(uid: String, appVersion: String, operation: String?, deviceVersion: String): String = builder.buildSettingBirdSetMealUrl(uid, appVersion, operation, deviceVersion)

    /**
     * isAuthorizationService is sent as 1 or 0 after the order id and type.
     */
    @JvmStatic
    fun buildSettingIntelligentServiceUrl(orderId: String?, type: String?, isAuthorizationService: Boolean): String = builder.buildSettingIntelligentServiceUrl(orderId, type, isAuthorizationService)

    @JvmStatic
    fun buildSoundDetectionUrl(uid: String?, appVersion: String): String = builder.buildSoundDetectionUrl(uid, appVersion)

    @JvmStatic
    fun getAttentionWechatUrl(): String = builder.getAttentionWechatUrl()

    @JvmStatic
    fun buildThirdSdkManifestUrl(): String = builder.buildThirdSdkManifestUrl()

    @JvmStatic
    fun buildTwitterLoginUrl(): String = builder.buildTwitterLoginUrl()

    @JvmStatic
    fun buildUserCharge4GUrl(): String = builder.buildUserCharge4GUrl()

    @JvmStatic
    fun buildUserAiPurchaseUrl(): String = builder.buildUserAiPurchaseUrl()

    @JvmStatic
    fun buildUserAgreementUrl(): String = builder.buildUserAgreementUrl()

    /**
     * Also used by getCloudUrl below, which supplies the running app's version name and an empty
     * string when userId is null.
     */
    @JvmStatic
    fun buildUserCloudPurchaseUrl(userId: String, appVersionName: String): String = builder.buildUserCloudPurchaseUrl(userId, appVersionName)

    /** The user's cloud purchase page, for this app version. */
    fun getCloudUrl(userId: String?): String =
        buildUserCloudPurchaseUrl(userId ?: "", app.packages.AppUtils.getVerName(BaseApplication.getInstance()))

    /** The cloud purchase page of one device. */
    fun getDeviceCloudUrl(userId: String?, deviceId: String?): String =
        buildCloudPurchaseUrl(userId ?: "", app.packages.AppUtils.getVerName(BaseApplication.getInstance()), deviceId, "", "")

    /**
     * did fills the slot after the current user's token, which UrlBuilder reads itself.
     */
    @JvmStatic
    fun buildVoiceAssistantUrl(did: String): String = builder.buildVoiceAssistantUrl(did)

    @JvmStatic
    fun getDomain(): String = builder.getDomain()

    @JvmStatic
    fun buildWhatIsCloudPlaybackUrl(): String = builder.buildWhatIsCloudPlaybackUrl()

    @JvmStatic
    fun buildPetDetectionUrl(uid: String?, appVersion: String): String = builder.buildPetDetectionUrl(uid, appVersion)

    /**
     * The builder writes langType into the template before paymentNO, the reverse of this
     * parameter order.
     */
    @JvmStatic
    fun buildCharge4GUrl(paymentNO: String?, langType: String?): String = builder.buildCharge4GUrl(paymentNO, langType)

    @JvmStatic
    fun buildFirstCharge4GUrl(langType: String?, orderId: String?, country: String?): String = builder.buildFirstCharge4GUrl(langType, orderId, country)

    @JvmStatic
    fun buildQuery4GUrl(): String = builder.buildQuery4GUrl()

    /**
     * An empty or null haveSecurityService yields user type 1; any non-empty value yields 2.
     */
    @JvmStatic
    fun buildAiPurchaseUrl(haveSecurityService: String?): String = builder.buildAiPurchaseUrl(haveSecurityService)

    @JvmStatic
    fun buildAboutUrl(appVersion: String): String = builder.buildAboutUrl(appVersion)

    @JvmStatic
    fun buildBirdDetailInfoUrl(birdName: String): String = builder.buildBirdDetailInfoUrl(birdName)

    @JvmStatic
    fun buildIndividualCenterBirdSetMealUrl(): String = builder.buildIndividualCenterBirdSetMealUrl()

    @JvmStatic
    fun buildChargeBlockAdUrl(): String = builder.buildChargeBlockAdUrl()

    @JvmStatic
    fun buildCancelAutomaticRenewalsUrl(payments: String): String = builder.buildCancelAutomaticRenewalsUrl(payments)

    @JvmStatic
    fun buildCarDetectionUrl(uid: String?, appVersion: String): String = builder.buildCarDetectionUrl(uid, appVersion)

    @JvmStatic
    fun buildChargeHistory4GUrl(userId: String?): String = builder.buildChargeHistory4GUrl(userId)

    @JvmStatic
    fun buildCloudPurchaseManagerUrlSimple(uid: String?): String = builder.buildCloudPurchaseManagerUrlSimple(uid)

    @JvmStatic
    fun buildCloudPurchaseManagerUrl(type: String?, uid: String?): String = builder.buildCloudPurchaseManagerUrl(type, uid)

    @JvmStatic
    fun buildCloudPurchaseUrlWithType(haveSecurityService: String?): String = builder.buildCloudPurchaseUrlWithType(haveSecurityService)

    @JvmStatic
    fun buildCloudPurchaseUrlSimple(userId: String, appVersionName: String, app_from: String?, category: String?): String = builder.buildCloudPurchaseUrlSimple(userId, appVersionName, app_from, category)

    /**
     * Also used by getDeviceCloudUrl, which passes empty strings for source and type.
     */
    @JvmStatic
    fun buildCloudPurchaseUrl(userId: String, appVersionName: String, app_order_id: String?, source: String?, type: String?): String = builder.buildCloudPurchaseUrl(userId, appVersionName, app_order_id, source, type)

    @JvmStatic
    fun buildCloudServiceAgreementUrl(): String = builder.buildCloudServiceAgreementUrl()

    @JvmStatic
    fun buildCloudServiceOrderDetailsUrl(orderId: String?): String = builder.buildCloudServiceOrderDetailsUrl(orderId)

    /**
     * Unlike getConsoleDomain, this chooses between consoleDomainTest and consoleDomain only, with
     * no split between Google Play and other builds.
     */
    @JvmStatic
    fun getTestConsoleDomain(): String = builder.getTestConsoleDomain()

    @JvmStatic
    fun buildContactUsUrl(): String = builder.buildContactUsUrl()

    /**
     * tryUpgrade is passed as an integer, after the language and uid.
     */
    @JvmStatic
    fun buildDevAlbumPackageBuyUrl(uid: String?, tryUpgrade: Int): String = builder.buildDevAlbumPackageBuyUrl(uid, tryUpgrade)

    @JvmStatic
    fun buildDistributionNetworkTutorialUrl(): String = builder.buildDistributionNetworkTutorialUrl()

    /**
     * uid fills the only slot after the language.
     */
    @JvmStatic
    fun buildEventStatisticsUrl(uid: String): String = builder.buildEventStatisticsUrl(uid)

    @JvmStatic
    fun buildFacebookLoginUrl(): String = builder.buildFacebookLoginUrl()

    @JvmStatic
    fun buildFaqUrl(): String = builder.buildFaqUrl()

    /**
     * Uses the same environment and flavor switch as getDomain, but reads the Go domain fields in
     * production.
     */
    @JvmStatic
    fun getGoDomain(): String = builder.getGoDomain()

    /** The rules page of a device card (rule button of the device list). */
    @JvmStatic
    fun getRuleUrl(): String = String.format(Locale.US, getDomain() + urlModel.webAddress.ruleUrl, ZJUtil.getCurLanguage())


    /**
     * Most builders follow one recipe: take a template from urlModel.webAddress, prefix
     * getDomain(), and format the result with the current language plus the arguments. Because the
     * domain is joined before formatting, it becomes part of the format string. Java's Formatter
     * ignores surplus arguments but throws MissingFormatArgumentException when a template has more
     * specifiers than arguments. It also prints a null argument under %s as the text null. A
     * template and its builder must therefore agree on the number and order of slots.
     */
    object UrlBuilder {

        // The result is getDomain() followed by the IoT suite template, formatted with the current
        // language as its only argument.
        @JvmStatic
        fun buildIoTSuitUrl(): String {
            var url = ""
            val iotSuitUrl = urlModel.webAddress.ioTSuitUrl
            if (!TextUtils.isEmpty(url)) {
                url += queryString(iotSuitUrl)
            } else {
                url = getDomain() + iotSuitUrl
            }
            return String.format(Locale.US, url, ZJUtil.getCurLanguage())
        }

        // The store's home for the user: account and ticket fill the template's slots after the language.
        @JvmStatic
        fun getAppHomeUrl(account: String?, ticket: String?, isShowTab:Boolean): String =
            String.format(Locale.US, getDomain() + urlModel.webAddress.appHomeUrl, ZJUtil.getCurLanguage(), account, ticket, if (isShowTab) 1 else 0)
        // The slots are filled in this order: language, uid, type. A null type prints as null if
        // its slot is %s.
        @JvmStatic
        fun buildNvrEventStatisticsUrl(uid: String, type: String?): String {
            var url = ""
            val nvrEventStatisticsUrl = urlModel.webAddress.nvrEventStatisticsUrl
            if (!TextUtils.isEmpty(url)) {
                url += queryString(nvrEventStatisticsUrl)
            } else {
                url = getDomain() + nvrEventStatisticsUrl
            }
            return String.format(Locale.US, url, ZJUtil.getCurLanguage(), uid, type)
        }

        // There is no try or fallback here. The test flag selects consoleDomainTestNew for both
        // flavors; otherwise Google Play builds get the foreign console domain and other builds
        // the domestic one.
        @JvmStatic
        fun getConsoleDomain(): String = if (PropertiesManager.getInstance(BaseApplication.getInstance()).isTestEnvironment()) {
            urlModel.consoleDomainTestNew
        } else {
            if (BaseApplication.isGooglePlayVersion()) {
                urlModel.foreignConsoleDomainNew
            } else {
                urlModel.domesticConsoleDomainNew
            }
        }

        // Only the language is supplied, so this template can use just one slot.
        @JvmStatic
        fun buildNo4GDeviceUrl(): String {
            var url = ""
            val no4GDeviceUrl = urlModel.webAddress.no4GDeviceUrl
            if (!TextUtils.isEmpty(url)) {
                url += queryString(no4GDeviceUrl)
            } else {
                url = getDomain() + no4GDeviceUrl
            }
            return String.format(Locale.US, url, ZJUtil.getCurLanguage())
        }

        // The local named builder holds the template string and shadows WebUrls.builder inside
        // this function.
        @JvmStatic
        fun buildOnlineStoreUrl(): String {
            var url = ""
            val builder = urlModel.webAddress.onlineStoreUrl
            if (!TextUtils.isEmpty(url)) {
                url += queryString(builder)
            } else {
                url = getDomain() + builder
            }
            return String.format(Locale.US, url, ZJUtil.getCurLanguage())
        }

        @JvmStatic
        fun buildOrderListUrl(): String {
            var url = ""
            val orderListUrl = urlModel.webAddress.orderListUrl
            if (!TextUtils.isEmpty(url)) {
                url += queryString(orderListUrl)
            } else {
                url = getDomain() + orderListUrl
            }

            return String.format(Locale.US, url, ZJUtil.getCurLanguage())
        }

        // Uses a fixed path rather than a model template. %d needs an integral value, so with
        // language id 1 the result is the domain plus /temp/group?language=1. The domain is
        // prefixed after formatting and is not read as a format string.
        @JvmStatic
        fun buildTempGroupUrl(): String {
            return getDomain() + String.format(Locale.US, "/temp/group?language=%d", ZJUtil.getCurLanguage())
        }

        @JvmStatic
        fun buildPrivacyPolicyUrl(): String {
            var url = ""
            val privacyPolicyUrl = urlModel.webAddress.privacyPolicyUrl
            if (!TextUtils.isEmpty(url)) {
                url += queryString(privacyPolicyUrl)
            } else {
                url = getDomain() + privacyPolicyUrl
            }

            return String.format(Locale.US, url, ZJUtil.getCurLanguage())
        }

        // Same shape as buildTempGroupUrl, with the links path in place of the group path.
        @JvmStatic
        fun buildTempLinksUrl(): String {
            return getDomain() + String.format(Locale.US, "/temp/links?language=%d", ZJUtil.getCurLanguage())
        }

        @JvmStatic
        fun buildSmsPurchaseUrl(): String {
            var url = ""
            val smsPurchaseUrl = urlModel.webAddress.smsPurchaseUrl
            if (!TextUtils.isEmpty(url)) {
                url += queryString(smsPurchaseUrl)
            } else {
                url = getDomain() + smsPurchaseUrl
            }

            return String.format(Locale.US, url, ZJUtil.getCurLanguage())
        }

        // Five values follow the domain and template: language, uid, appVersion, operation,
        // deviceVersion.
        @JvmStatic
        fun buildSettingBirdSetMealUrl(uid: String, appVersion: String, operation: String?, deviceVersion: String): String {
            var url = ""
            val settingBirdSetMeal = urlModel.webAddress.settingBirdSetMeal
            if (!TextUtils.isEmpty(url)) {
                url += queryString(settingBirdSetMeal)
            } else {
                url = getDomain() + settingBirdSetMeal
            }

            return String.format(Locale.US, url, ZJUtil.getCurLanguage(), uid, appVersion, operation, deviceVersion)
        }

        // The boolean goes in as 1 or 0, so a true isAuthorizationService reaches the page as 1
        // after the order id and type.
        @JvmStatic
        fun buildSettingIntelligentServiceUrl(orderId: String?, type: String?, isAuthorizationService: Boolean): String {
            var url = ""
            val settingIntelligentService = urlModel.webAddress.settingIntelligentService
            if (!TextUtils.isEmpty(url)) {
                url += queryString(settingIntelligentService)
            } else {
                url = getDomain() + settingIntelligentService
            }

            return String.format(Locale.US, url, ZJUtil.getCurLanguage(), orderId, type, if (isAuthorizationService) 1 else 0)
        }

        // SOUND_DETECTION is a local copy of the template read at call time, not a constant.
        @JvmStatic
        fun buildSoundDetectionUrl(uid: String?, appVersion: String): String {
            var url = ""
            val SOUND_DETECTION = urlModel.webAddress.soundDetection
            if (!TextUtils.isEmpty(url)) {
                url += queryString(SOUND_DETECTION)
            } else {
                url = getDomain() + SOUND_DETECTION
            }

            return String.format(Locale.US, url, ZJUtil.getCurLanguage(), uid, appVersion)
        }

        // Returns urlModel.attentionWechatUrl as stored, with no domain prefix and no formatting.
        @JvmStatic
        fun getAttentionWechatUrl(): String {
            var url = ""
            if (TextUtils.isEmpty(url)) {
                url = urlModel.attentionWechatUrl
            }
            return url
        }

        // Plain concatenation without String.format, so any percent sign in this template stays
        // literal.
        @JvmStatic
        fun buildThirdSdkManifestUrl(): String {
            return getDomain() + urlModel.webAddress.thirdSDKManifest
        }

        // Returned without formatting, so the template must already be a complete path with no
        // slots left to fill.
        @JvmStatic
        fun buildTwitterLoginUrl(): String {
            var url = ""
            val twitterLogin = urlModel.webAddress.twitterLogin
            if (!TextUtils.isEmpty(url)) {
                url += queryString(twitterLogin)
            } else {
                url = getDomain() + twitterLogin
            }

            return url
        }

        // Query part of the url starting at '?', or an empty string when there is none
        private fun queryString(url: String) = if (url.indexOf("?") != -1) url.substring(url.indexOf("?")) else ""

        @JvmStatic
        fun buildUserCharge4GUrl(): String {
            var url = ""
            val userCharge4GUrl = urlModel.webAddress.userCharge4GUrl
            if (!TextUtils.isEmpty(url)) {
                url += queryString(userCharge4GUrl)
            } else {
                url = getDomain() + userCharge4GUrl
            }
            return String.format(Locale.US, url, ZJUtil.getCurLanguage())
        }

        // Formats the domain and template in one step, with the language as the only argument.
        @JvmStatic
        fun buildUserAiPurchaseUrl(): String {
            return String.format(Locale.US, getDomain()+ urlModel.webAddress.userAIPurchaseUrl , ZJUtil.getCurLanguage())
        }

        @JvmStatic
        fun buildUserAgreementUrl(): String {
            var url = ""
            val userAgreementUrl = urlModel.webAddress.userAgreementUrl
            if (!TextUtils.isEmpty(url)) {
                url += queryString(userAgreementUrl)
            } else {
                url = getDomain() + userAgreementUrl
            }
            return String.format(Locale.US, url, ZJUtil.getCurLanguage())
        }

        // The slots are language, userId and appVersionName, in that order.
        @JvmStatic
        fun buildUserCloudPurchaseUrl(userId: String, appVersionName: String): String {
            return String.format(Locale.US, getDomain()+ urlModel.webAddress.userCloudPurchaseUrl , ZJUtil.getCurLanguage(), userId, appVersionName)
        }

        // Reads the current user's token from HmSdk at call time and places it between the
        // language and the device id.
        @JvmStatic
        fun buildVoiceAssistantUrl(did: String): String {
            var url = ""
            val voiceAssistantService = urlModel.webAddress.voiceAssistantService
            if (!TextUtils.isEmpty(url)) {
                url += queryString(voiceAssistantService)
            } else {
                url = getDomain() + voiceAssistantService
            }

            return String.format(Locale.US, url, ZJUtil.getCurLanguage(), HmSdk.getInstance().userInstance.userToken,did)
        }

        // Chooses among four configured domains: the test flag first, then Google Play versus
        // other builds. Any exception goes to the catch block, including the NullPointerException
        // that !! throws on a missing value and a failure inside PropertiesManager.
        @JvmStatic
        fun getDomain(): String = try {
            if (PropertiesManager.getInstance(BaseApplication.getInstance()).isTestEnvironment()) {
                if (BaseApplication.isGooglePlayVersion()) {
                    urlModel.foreignDomainTest!!
                } else {
                    urlModel.domesticDomainTest!!
                }
            } else {
                if (BaseApplication.isGooglePlayVersion()) {
                    urlModel.foreignDomain!!
                } else {
                    urlModel.domesticDomain!!
                }
            }
        } catch (e: Exception) {
            // When domesticDomain is empty or null, a fixed host is returned per flavor. Otherwise
            // the production domain for the flavor is returned, even in the test environment.
            // Example: on a Google Play test build with foreignDomainTest null, !! throws;
            // domesticDomain is set, so the result is foreignDomain.
            if (TextUtils.isEmpty(urlModel.domesticDomain)) {
                if (BaseApplication.isGooglePlayVersion()) {
                    "https://exwebsvr.cloudservice.example"
                } else {
                    "https://websvr.cloudservice.example"
                }
            } else {
                if (BaseApplication.isGooglePlayVersion()) {
                    urlModel.foreignDomain
                } else {
                    urlModel.domesticDomain
                }
            }
        }

        @JvmStatic
        fun buildWhatIsCloudPlaybackUrl(): String {
            return String.format(Locale.US, getDomain() + urlModel.webAddress.whatIsCloudPlayback, ZJUtil.getCurLanguage())
        }

        // The local named builder shadows WebUrls.builder and holds the pet detection template.
        @JvmStatic
        fun buildPetDetectionUrl(uid: String?, appVersion: String): String {
            var url = ""
            val builder = urlModel.webAddress.petDetection
            if (!TextUtils.isEmpty(url)) {
                url += queryString(builder)
            } else {
                url = getDomain() + builder
            }

            return String.format(Locale.US, url, ZJUtil.getCurLanguage(), uid, appVersion)
        }

        // The template receives the language, then langType, then paymentNO.
        @JvmStatic
        fun buildCharge4GUrl(paymentNO: String?, langType: String?): String {
            var url = ""
            val chargeUrl = urlModel.webAddress.charge4GUrl
            if (!TextUtils.isEmpty(url)) {
                url += queryString(chargeUrl)
            } else {
                url = getDomain() + chargeUrl
            }

            return String.format(Locale.US, url, ZJUtil.getCurLanguage(), langType, paymentNO)
        }

        // Slots after the domain and template: language, langType, orderId, country.
        @JvmStatic
        fun buildFirstCharge4GUrl(langType: String?, orderId: String?, country: String?): String {
            var url = ""
            val firstCharge4GUrl = urlModel.webAddress.firstCharge4GUrl
            if (!TextUtils.isEmpty(url)) {
                url += queryString(firstCharge4GUrl)
            } else {
                url = getDomain() + firstCharge4GUrl
            }
            return String.format(Locale.US, url, ZJUtil.getCurLanguage(), langType, orderId, country)
        }

        @JvmStatic
        fun buildQuery4GUrl(): String {
            var url = ""
            val query4GUrl = urlModel.webAddress.query4GUrl
            if (!TextUtils.isEmpty(url)) {
                url += queryString(query4GUrl)
            } else {
                url = getDomain() + query4GUrl
            }
            return String.format(Locale.US, url, ZJUtil.getCurLanguage())
        }

        @JvmStatic
        fun buildAiPurchaseUrl(haveSecurityService: String?): String {
            var url = ""
            val aiPurchaseUrl = urlModel.webAddress.aiPurchaseUrl
            if (!TextUtils.isEmpty(url)) {
                url += queryString(aiPurchaseUrl)
            } else {
                url = getDomain() + aiPurchaseUrl
            }
            // Example: null or "" gives userType 1 and any non-empty string gives 2; the number
            // fills the slot after the language.
            val userType = if (TextUtils.isEmpty(haveSecurityService)) {
                1
            } else {
                2
            }
            return String.format(Locale.US, url, ZJUtil.getCurLanguage(), userType)
        }

        @JvmStatic
        fun buildAboutUrl(appVersion: String): String {
            var url = ""
            val aboutUrl = urlModel.webAddress.aboutUrl
            if (!TextUtils.isEmpty(url)) {
                url += queryString(aboutUrl)
            } else {
                url = getDomain() + aboutUrl
            }
            return String.format(Locale.US, url, ZJUtil.getCurLanguage(), appVersion)
        }

        // birdName is inserted as given, without URL encoding, so spaces or reserved characters
        // reach the address unchanged.
        @JvmStatic
        fun buildBirdDetailInfoUrl(birdName: String): String {
            var url = ""
            val birdDetailInfoUrl = urlModel.webAddress.birdDetailInfoUrl
            if (!TextUtils.isEmpty(url)) {
                url += queryString(birdDetailInfoUrl)
            } else {
                url = getDomain() + birdDetailInfoUrl
            }
            return String.format(Locale.US, url, ZJUtil.getCurLanguage(), birdName)
        }

        // The user id comes from HmSdk at call time rather than from a parameter.
        @JvmStatic
        fun buildIndividualCenterBirdSetMealUrl(): String {
            val userId = HmSdk.getInstance().userInstance.userId
            return String.format(Locale.US, getDomain() + urlModel.webAddress.individualCenterBirdSetMeal, ZJUtil.getCurLanguage(),userId)
        }

        @JvmStatic
        fun buildChargeBlockAdUrl(): String {
            var url = ""
            val chargeBlockAdUrl = urlModel.webAddress.chargeBlockAdUrl
            if (!TextUtils.isEmpty(url)) {
                url += queryString(chargeBlockAdUrl)
            } else {
                url = getDomain() + chargeBlockAdUrl
            }
            return String.format(Locale.US, url, ZJUtil.getCurLanguage())
        }

        // payments fills the slot after the language.
        @JvmStatic
        fun buildCancelAutomaticRenewalsUrl(payments: String): String {
            var url = ""
            val cancelAutomaticRenewalsUrl = urlModel.webAddress.cancelAutomaticRenewalsUrl
            if (!TextUtils.isEmpty(url)) {
                url += queryString(cancelAutomaticRenewalsUrl)
            } else {
                url = getDomain() + cancelAutomaticRenewalsUrl
            }
            return String.format(Locale.US, url, ZJUtil.getCurLanguage(), payments)
        }

        @JvmStatic
        fun buildCarDetectionUrl(uid: String?, appVersion: String): String {
            var url = ""
            val carDetectionUrl = urlModel.webAddress.carDetection
            if (!TextUtils.isEmpty(url)) {
                url += queryString(carDetectionUrl)
            } else {
                url = getDomain() + carDetectionUrl
            }
            return String.format(Locale.US, url, ZJUtil.getCurLanguage(), uid, appVersion)
        }

        // userId may be null and, under %s, would be written as the text null.
        @JvmStatic
        fun buildChargeHistory4GUrl(userId: String?): String {
            var url = ""

            val chargeHistory4GUrl = urlModel.webAddress.chargeHistory4GUrl
            if (!TextUtils.isEmpty(url)) {
                url += queryString(chargeHistory4GUrl)
            } else {
                url = getDomain() + chargeHistory4GUrl
            }
            return String.format(Locale.US, url, ZJUtil.getCurLanguage(), userId)
        }

        @JvmStatic
        fun buildCloudPurchaseManagerUrlSimple(uid: String?): String {
            return buildCloudPurchaseManagerUrl(uid, "")
        }

        // type precedes uid in the template, after the language.
        @JvmStatic
        fun buildCloudPurchaseManagerUrl(type: String?, uid: String?): String {
            var url = ""
            val cloudPurchaseManagerUrl = urlModel.webAddress.cloudPurchaseManagerUrl
            if (!TextUtils.isEmpty(url)) {
                url += queryString(cloudPurchaseManagerUrl)
            } else {
                url = getDomain() + cloudPurchaseManagerUrl
            }
            return String.format(Locale.US, url, ZJUtil.getCurLanguage(), type, uid)
        }

        // Uses the same cloudPurchaseUrl template as buildCloudPurchaseUrl. It fills that template
        // with the language and userType (1 for an empty or null haveSecurityService, 2 otherwise)
        // instead of the user and order values.
        @JvmStatic
        fun buildCloudPurchaseUrlWithType(haveSecurityService: String?): String {
            var url = ""
            val cloudPurchaseUrl = urlModel.webAddress.cloudPurchaseUrl
            if (!TextUtils.isEmpty(url)) {
                url += queryString(cloudPurchaseUrl)
            } else {
                url = getDomain() + cloudPurchaseUrl
            }
            val userType = if (TextUtils.isEmpty(haveSecurityService)) {
                1
            } else {
                2
            }
            return String.format(Locale.US, url, ZJUtil.getCurLanguage(), userType)
        }

        // Delegates with an empty string as the fifth value, the type slot.
        @JvmStatic
        fun buildCloudPurchaseUrlSimple(userId: String, appVersionName: String, app_from: String?, category: String?): String {
            return buildCloudPurchaseUrl(userId, appVersionName, app_from, category, "")
        }

        // Slots after the domain and template: language, userId, appVersionName, app_order_id,
        // source, type.
        @JvmStatic
        fun buildCloudPurchaseUrl(userId: String, appVersionName: String, app_order_id: String?, source: String?, type: String?): String {
            var url = ""
            val cloudPurchaseUrl = urlModel.webAddress.cloudPurchaseUrl
            if (!TextUtils.isEmpty(url)) {
                url += queryString(cloudPurchaseUrl)
            } else {
                url = getDomain() + cloudPurchaseUrl
            }
            return String.format(Locale.US, url, ZJUtil.getCurLanguage(), userId, appVersionName, app_order_id, source, type)
        }

        // Formats the domain and agreement template in one step, with only the language.
        @JvmStatic
        fun buildCloudServiceAgreementUrl(): String {
            return String.format(Locale.US, getDomain() + urlModel.webAddress.cloudServiceAgreement, ZJUtil.getCurLanguage())
        }

        // orderId fills the slot after the language.
        @JvmStatic
        fun buildCloudServiceOrderDetailsUrl(orderId: String?): String {
            return String.format(Locale.US, getDomain() + urlModel.webAddress.cloudServiceOrderSetails, ZJUtil.getCurLanguage(), orderId)
        }

        // There is no try or fallback; the model's value is returned as held.
        @JvmStatic
        fun getTestConsoleDomain(): String {
            val url = if (PropertiesManager.getInstance(BaseApplication.getInstance()).isTestEnvironment()) {
                urlModel.consoleDomainTest
            } else {
                urlModel.consoleDomain
            }

            return url
        }

        // The domain is prefixed after the template is formatted. Of the four numbers after the
        // language, only the first differs: 0 for Google Play builds and 1 for others.
        @JvmStatic
        fun buildContactUsUrl(): String {
            return if (BaseApplication.isGooglePlayVersion()) {
                getDomain() + String.format(Locale.US, urlModel.webAddress.contactUsUrl, ZJUtil.getCurLanguage(), 0, 0, 0, 1)
            } else {
                getDomain()
                String.format(Locale.US, urlModel.webAddress.contactUsUrl, ZJUtil.getCurLanguage(), 1, 0, 0, 1)
                getDomain() + String.format(Locale.US, urlModel.webAddress.contactUsUrl, ZJUtil.getCurLanguage(), 1, 0, 0, 1)
            }
        }

        // Slots after the domain and template: language, uid, then tryUpgrade as an integer.
        @JvmStatic
        fun buildDevAlbumPackageBuyUrl(uid: String?, tryUpgrade: Int): String {
            var url = ""
            val devAlbumPackageBuy = urlModel.webAddress.devAlbumPackageBuy
            if (!TextUtils.isEmpty(url)) {
                url += queryString(devAlbumPackageBuy)
            } else {
                url = getDomain() + devAlbumPackageBuy
            }
            return String.format(Locale.US, url, ZJUtil.getCurLanguage(), uid, tryUpgrade)
        }

        @JvmStatic
        fun buildDistributionNetworkTutorialUrl(): String {
            var url = ""
            val distributionNetworkTutorial = urlModel.webAddress.distributionNetworkTutorial
            if (!TextUtils.isEmpty(url)) {
                url += queryString(distributionNetworkTutorial)
            } else {
                url = getDomain() + distributionNetworkTutorial
            }
            return String.format(Locale.US, url, ZJUtil.getCurLanguage())
        }

        // uid fills the slot after the language.
        @JvmStatic
        fun buildEventStatisticsUrl(uid: String): String {
            var url = ""
            val eventStatisticsUrl = urlModel.webAddress.eventStatisticsUrl
            if (!TextUtils.isEmpty(url)) {
                url += queryString(eventStatisticsUrl)
            } else {
                url = getDomain() + eventStatisticsUrl
            }
            return String.format(Locale.US, url, ZJUtil.getCurLanguage(), uid)
        }

        // Like the Twitter login address, this is returned without formatting.
        @JvmStatic
        fun buildFacebookLoginUrl(): String {
            var url = ""
            val facebookLogin = urlModel.webAddress.facebookLogin
            if (!TextUtils.isEmpty(url)) {
                url += queryString(facebookLogin)
            } else {
                url = getDomain() + facebookLogin
            }
            return url
        }

        @JvmStatic
        fun buildFaqUrl(): String {
            var url = ""

            val faqUrl = urlModel.webAddress.faqUrl
            if (!TextUtils.isEmpty(url)) {
                url += queryString(faqUrl)
            } else {
                url = getDomain() + faqUrl
            }

            return String.format(Locale.US, url, ZJUtil.getCurLanguage())
        }

        // In the test environment it returns the same test domains as getDomain; only production
        // reads the Go fields. Missing values and failures go to the catch block.
        @JvmStatic
        fun getGoDomain(): String = try {
            if (PropertiesManager.getInstance(BaseApplication.getInstance()).isTestEnvironment()) {
                if (BaseApplication.isGooglePlayVersion()) {
                    urlModel.foreignDomainTest!!
                } else {
                    urlModel.domesticDomainTest!!
                }
            } else {
                if (BaseApplication.isGooglePlayVersion()) {
                    urlModel.foreignGODomain!!
                } else {
                    urlModel.domesticGODomain!!
                }
            }
        } catch (e: Exception) {
            // The fallback depends on domesticGODomain. When it is empty or null, a fixed host is
            // returned per flavor. Otherwise the production Go domain for the flavor is returned,
            // even when the test environment was set.
            if (TextUtils.isEmpty(urlModel.domesticGODomain)) {
                if (BaseApplication.isGooglePlayVersion()) {
                    "https://exsvr.cloudservice.example"
                } else {
                    "https://svr.cloudservice.example"
                }
            } else {
                if (BaseApplication.isGooglePlayVersion()) {
                    urlModel.foreignGODomain
                } else {
                    urlModel.domesticGODomain
                }
            }
        }
    }


}
