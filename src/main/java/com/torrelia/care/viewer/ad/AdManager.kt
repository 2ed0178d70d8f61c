/*
 * Routes the app's ad requests to per-source ad services that it looks up by path through ARouter.
 * Codes and paths depend on whether BaseApplication.isGooglePlayVersion() is true. A position name
 * becomes an ad code through getAdCode, the framework-level AdManager returns the model for that
 * code, and getAdServicePath turns the model's adsource into a service path. Each load or show
 * method then calls the matching IBaseAdService method, or reports an error when a step yields
 * nothing. SDK start-up is tallied in the shared mAdChannelCount, so one BlockingCallback fires
 * once the expected number of init reports arrive. loadDomesticOpenAd rations launch interstitials
 * per day in shared preferences and falls back to the splash path.
 */
package com.torrelia.care.viewer.ad

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.evlevio.smarthome.viewer.api.ZJLog
import com.hm.base.BaseApplication
import com.hm.base.LogWriter
import com.hm.hrouter.launcher.ARouter
import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.framwork.network.model.Imglist
import com.torrelia.framwork.network.model.ListBean
import com.torrelia.framwork.utiles.SharedPrefsHelper
import com.torrelia.framwork.utiles.TimeUtils
import pagefunction.PageFunctionProvider
import logging.AppLogger
import org.litepal.LitePal
import event.EventMessage
import cache.CacheStore
import adbase.IAdCustomManager
import adbase.IBaseAdService
import adbase.InitCallback
import adcallback.AdLoadListener
import adcallback.BannerAdListener
import dialog.BannerCallback
import adcallback.InterstitialListener
import adcallback.RewardedListener

object AdManager {
    /**
     * Publishes the object itself as a static field, so Java callers can write AdManager.instance
     * instead of AdManager.INSTANCE.
     */
    @JvmField
    val instance: AdManager = this

    private var TAG = "HmAdManager"
    /**
     * In-memory flags keyed by ad code. When a model's skip_type is not 1, loadHomeBannerAd skips
     * any banner whose code maps to true here. The flags last only for the life of the process.
     */
    var adShowMap: MutableMap<String, Boolean> = LinkedHashMap()

    /**
     * Counts the channel init reports received so far. countChannelInit compares it against the
     * total that each callback passes in.
     */
    @Volatile
    private var mAdChannelCount = 0

    /**
     * Today's launch count for the open-screen interstitial. loadDomesticOpenAd reloads it from
     * preferences on each call, so the stored string, not this field, is the lasting value.
     */
    private var launchCount = 0

    /**
     * Maps an adsource name to the ARouter path of its service, with exact, case-sensitive
     * matching. When isGooglePlayVersion() is true, only "AdMob" and "applovin" are mapped.
     * Otherwise only "tencent", "mediatom", "csj", "Topon" and "GroMore" are mapped. Any other
     * value, or an empty one, gives "", which every caller treats as no service.
     */
    private fun getAdServicePath(adsource: String): String {

        if (TextUtils.isEmpty(adsource)) {
            return ""
        }

        var path = ""
        if (BaseApplication.isGooglePlayVersion()) {
            if ("AdMob" == adsource) {
                path = "/adforegin/admob"
            } else if ("applovin" == adsource) {
                path = "/adforegin/applovin"
            }
        } else {
            when (adsource) {
                "tencent" -> path = "/ad/tencent"
                "mediatom" -> path = "/ad/mediatom"
                "csj" -> path = "/ad/csj"
                "Topon" -> path = "/ad/topon"
                "GroMore" -> path = "/ad/gromore"
            }
        }

        return path
    }

    /**
     * Turns a caller's position name into the ad code for the current build. For example,
     * "fuli_reward" gives "pro_Android_en_jili" when isGooglePlayVersion() is true and
     * "pro_Android_cn_jili" otherwise. An unknown or empty name gives "", and that empty code is
     * then what the framework lookup receives.
     */
    fun getAdCode(posCode: String): String {
        if (TextUtils.isEmpty(posCode)) {
            return ""
        }

        var code = ""
        when (posCode) {
            "launch" -> code =
                if (BaseApplication.isGooglePlayVersion()) "pro_Android_en_launch_screen3" else "pro_Android_cn_launch_screen3"
            "live_interstitial" -> code =
                if (BaseApplication.isGooglePlayVersion()) "pro_Android_en_Live_Interstitial" else "pro_Android_cn_Live_Interstitial"
            "fuli_interstitial" -> code =
                if (BaseApplication.isGooglePlayVersion()) "pro_Android_en_Fuli_Interstitial" else "pro_Android_cn_Fuli_Interstitial"
            "fuli_reward" -> code =
                if (BaseApplication.isGooglePlayVersion()) "pro_Android_en_jili" else "pro_Android_cn_jili"
            "home_interstitial" -> code =
                if (BaseApplication.isGooglePlayVersion()) "pro_Android_en_List_Interstitial" else "pro_Android_cn_List_Interstitial"
            "user_banner" -> code =
                if (BaseApplication.isGooglePlayVersion()) "pro_Android_en_Native2" else "pro_Android_cn_Native2"
            "exit_live_interstitial" -> code =
                if (BaseApplication.isGooglePlayVersion()) "pro_Android_en_Exit_Live_Interstitial" else "pro_Android_cn_Exit_Live_Interstitial"
            "alert" -> code =
                if (BaseApplication.isGooglePlayVersion()) "pro_Android_en_alert_banner" else "pro_Android_cn_alert_banner"
            "device_list" -> code =
                if (BaseApplication.isGooglePlayVersion()) "pro_Android_en_Native1" else "pro_Android_cn_Native1"
        }

        return code
    }

    /**
     * Type 2 selects the Native1 code. Type 1 and every other value fall through to the list
     * banner code.
     */
    fun getBannerCode(type: Int): String {
        return when (type) {
            1 -> if (BaseApplication.isGooglePlayVersion()) "pro_Android_en_list_banner" else "pro_Android_cn_list_banner"
            2 -> if (BaseApplication.isGooglePlayVersion()) "pro_Android_en_Native1" else "pro_Android_cn_Native1"
            else -> if (BaseApplication.isGooglePlayVersion()) "pro_Android_en_list_banner" else "pro_Android_cn_list_banner"
        }
    }

    /**
     * 初始化广告SDK
     */
    fun initAdSdk(adChannel: String, callback: BlockingCallback?) {
        // Returns without calling the callback when isAdBuyNoShow is set, so the caller gets no
        // onResult from this path.
        if (BaseApplication.isAdBuyNoShow) {
            return
        }
        // "all" starts every channel of the build. Any other value starts only the source
        // configured for the launch slot.
        if ("all" == adChannel) {
            LogWriter.writeLog(TAG, "initAdSdk  ALL")
            if (BaseApplication.isGooglePlayVersion()) {
                // Here the SDKs start only when the model's buildFunc.isAd is true. Otherwise
                // nothing starts and the callback is never called.
                if (BaseApplication.getInstance().getModel().buildFunc.isAd) {
                    val admobService =
                        ARouter.getInstance().build("/adforegin/admob").navigation() as IBaseAdService
                    // The two init callbacks on this branch each pass 2, so onResult(true) comes
                    // once both have reported, whatever codes they return.
                    admobService.initSdk(
                        BaseApplication.getInstance(),
                        AdMobInitCallback(callback)
                    )
                    val applovinService =
                        ARouter.getInstance().build("/adforegin/applovin").navigation() as IBaseAdService
                    applovinService.initSdk(
                        BaseApplication.getInstance(),
                        AppLovinInitCallback(callback)
                    )
                }
            } else {
                // preInit runs before the three initSdk calls. The three init callbacks that
                // follow each pass 3 to countChannelInit.
                val adCustomManager =
                    ARouter.getInstance().build("/ad/preInit")
                        .navigation() as IAdCustomManager
                adCustomManager.preInit(BaseApplication.getInstance());
                val toponService =
                    ARouter.getInstance().build("/ad/topon").navigation() as IBaseAdService
                toponService.initSdk(
                    BaseApplication.getInstance(),
                    ToponInitCallback(callback)
                )
                val tencentService =
                    ARouter.getInstance().build("/ad/tencent").navigation() as IBaseAdService
                tencentService.initSdk(
                    BaseApplication.getInstance(),
                    TencentInitCallback(callback)
                )
                val mediatomService =
                    ARouter.getInstance().build("/ad/mediatom").navigation() as IBaseAdService
                mediatomService.initSdk(
                    BaseApplication.getInstance(),
                    MediatomInitCallback(callback)
                )
            }
        } else {
            // Single-channel mode reads the first launch-slot row from LitePal and returns without
            // init if that table has no row for the launch code.
            val beanList =
                LitePal.where("adcode = ?", getAdCode("launch")).find(
                    ListBean::class.java
                )

            if (beanList.isEmpty()) {
                return
            }
            LogWriter.writeLog(TAG, "initAdSdk  bean = ${beanList[0]}")
            // Only the first row is used. If its source has no path for this build, or its
            // adsourcecode is empty, no SDK starts and the callback is never called.
            val path = getAdServicePath(beanList[0].adsource)
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(beanList[0].adsourcecode)) {
                val service =
                    ARouter.getInstance().build(path).navigation() as IBaseAdService
                // SingleChannelInitCallback passes 1, so onResult(true) fires when its report
                // lifts mAdChannelCount to exactly 1.
                service.initSdk(
                    BaseApplication.getInstance(),
                    SingleChannelInitCallback(callback)
                )
            }
        }

    }

    /**
     * 统计已完成初始化的广告渠道，数量达到后回调
     */
    private fun countChannelInit(resultCount: Int, callback: BlockingCallback?) {
        // All init callbacks share this counter and compare it for equality. The callback
        // therefore fires only on the report that makes the total equal resultCount: three channel
        // reports passing 3 fire on the third. The init code and error are never looked at, so a
        // failed init counts the same as a successful one.
        mAdChannelCount++
        "countAdInit//==//mAdChannelCount:$mAdChannelCount,//resultCount:$resultCount"
        if (mAdChannelCount == resultCount && callback != null) {
            callback.onResult(true)
        }
    }

    /**
     * 展示插屏
     */
    fun loadInterstitialAd(
        activity: Activity,
        posCode: String,
        isPreload: Boolean,
        listener: InterstitialListener?
    ) {
        // Resolves posCode to a model through getAdCode and the framework AdManager, then hands
        // the model's adsourcecode to the matching service, with isPreload forwarded unchanged.
        // Every failure route calls listener.onError() once, including the case where
        // isAdBuyNoShow turns ads off.
        LogWriter.writeLog(TAG, "posCode:$posCode,activity:${activity.javaClass.simpleName}")

        if (BaseApplication.isAdBuyNoShow) {
            listener?.onError()
            return
        }

        val adModel =
            com.torrelia.framwork.manager.AdManager.getInstance().getThirdAd(getAdCode(posCode))

        LogWriter.writeLog(TAG, "loadInterstitialAd posCode:${posCode},adModel:${adModel?.toString()}")

        // A null model or a null adsource becomes "". That maps to no path and so leads to the
        // error branch.
        val path = getAdServicePath(adModel?.adsource ?: "")
        if (path.isNotEmpty() && !TextUtils.isEmpty(adModel?.adsourcecode)) {
                val service =
                ARouter.getInstance().build(path).navigation() as IBaseAdService
            service.loadInterstitial(activity, adModel.adsourcecode, isPreload, listener)
        } else {
            listener?.onError()
        }
    }

    /**
     * 首页横幅
     */
    fun loadHomeBannerAd(
        context: Activity,
        adContainer: ViewGroup,
        adWidth: Float,
        adModel: ImageTitleBean,
        listener: BannerAdListener?
    ) {
        // Shows a home banner from a ready model rather than from a position name. It returns
        // silently, without calling the listener, when ads are off or the once-only check below
        // blocks it.
        LogWriter.writeLog(TAG, "loadHomeBannerAD==isAdBuyNoShowad:${BaseApplication.isAdBuyNoShow},Model:${adModel}")

        if (BaseApplication.isAdBuyNoShow) {
            return
        }

        LogWriter.writeLog(TAG, "loadHomeBannerAD==adModel:${adModel}")

        // With skip_type 1, the block is per day: the CacheStore value under adcode + adsource is
        // compared with TimeUtils.getToday(), and a match stops the load. Other skip types use
        // adShowMap for the rest of the process. Both stores are only read here.
        if (adModel.skip_type == 1) {
            val adShowData = CacheStore.getInstance(context)[adModel.adcode + adModel.adsource]
            val saveData = TimeUtils.getToday()
            if (saveData == adShowData) {
                return
            }
        } else {
            if (adShowMap[adModel.adcode] == true) {
                return
            }
        }

        // The container is shown and emptied before loading, so a previous banner does not remain
        // underneath the new one.
        adContainer.visibility = View.VISIBLE
        adContainer.removeAllViews()

        val path = getAdServicePath(adModel.adsource ?: "")

        if (path.isNotEmpty() && !TextUtils.isEmpty(adModel.adsourcecode)) {
            var width = adWidth
            var height = 0f
            // adtype 1 is a standard banner whose height is passed as 0 here. adtype 3 is a
            // floating banner that gets the width truncated to Int. Any other adtype loads nothing
            // and calls no listener method.
            if (adModel.adtype == 1) {
                if (path == "mediatomen") {
                    width = 320f
                    height = 50F
                }
                val service = ARouter.getInstance().build(path).navigation() as IBaseAdService
                service.showBanner(context,"",adModel,width,height,adContainer,object :BannerCallback{
                    override fun onSuccess() {
                        listener?.onShow()
                    }

                    override fun onError() {
                        listener?.onFail("")
                    }

                    // Empties and hides the container only when it still holds views, then always
                    // forwards onClose to the listener.
                    override fun onClose() {
                        if (adContainer.childCount > 0) {
                            adContainer.removeAllViews()
                            adContainer.setVisibility(View.GONE)
                        }
                        listener?.onClose()
                        LogWriter.writeLog(TAG, "loadHomeBannerAD==onAdClose1")
                    }
                })
            } else if (adModel.adtype == 3) {
                val service = ARouter.getInstance().build(path).navigation() as IBaseAdService
                service.showFloatBanner(context,adModel,adContainer,adWidth.toInt(),object : BannerCallback{
                    override fun onSuccess() {
                        listener?.onShow()
                    }

                    override fun onError() {
                        listener?.onFail("")
                    }

                    // Unlike the standard banner, this close leaves the container as it is and
                    // only tells the listener.
                    override fun onClose() {
                        listener?.onClose()
                        LogWriter.writeLog(TAG, "loadHomeBannerAD==onAdClose2")
                    }
                })
            }
        }
    }

    /**
     * 开屏
     */
    private fun loadOpenAd(activity: Activity, skipContainer: ViewGroup, listener: AdLoadListener) {

        // Serves as both the fallback and the non-interstitial branch of loadDomesticOpenAd. An
        // empty or null adsource fails with code "-1" before any data is reported.
        val openImageBean = com.torrelia.framwork.manager.AdManager.getInstance().getThirdAd(getAdCode("launch"))
        AppLogger.log(TAG, "loadOpen adsource:${openImageBean.adsource}")
        if (openImageBean.adsource.isNullOrEmpty()) {
            listener.onAdFail("-1", "adsource is null")
            return
        }
        // A "zzy" source is handed to the listener as data for the caller, with no SDK call. Any
        // other source first reports null data and then goes through loadOpenAdFromBean.
        if ("zzy" == openImageBean.adsource) {
            listener.onAdData(openImageBean)
        } else {
            listener.onAdData(null)
            loadOpenAdFromBean(activity, openImageBean, skipContainer, listener)
        }

    }

    /**
     * Loads a splash through the model's service into mSplashContainer, and that service delivers
     * events to listener. A source with no path for this build, or an empty adsourcecode, fails
     * with "-1".
     */
    fun loadOpenAdFromBean(
        context: Activity,
        adModel: ImageTitleBean,
        mSplashContainer: ViewGroup,
        listener: AdLoadListener
    ) {
        val path = getAdServicePath(adModel.adsource ?: "")
        AppLogger.log(TAG, "loadOpenAd:${path}")
        if (path.isNotEmpty() && !TextUtils.isEmpty(adModel.adsourcecode)) {
            val service = ARouter.getInstance().build(path).navigation() as IBaseAdService
            service.loadSplash(context,adModel,"",mSplashContainer,listener)
        } else {
            listener.onAdFail("-1", "adChannel is null")
        }
    }

    /**
     * Uses the same routing and checks as loadOpenAdFromBean, but asks the service to show the
     * splash instead of loading it.
     */
    fun showOpenAd(
        context: Activity,
        adModel: ImageTitleBean,
        mSplashContainer: ViewGroup,
        listener: AdLoadListener
    ) {
        val path = getAdServicePath(adModel.adsource ?: "")
        AppLogger.log(TAG, "showOpenAd:${path}")
        if (path.isNotEmpty() && !TextUtils.isEmpty(adModel.adsourcecode)) {
            val service = ARouter.getInstance().build(path).navigation() as IBaseAdService
            service.showSplash(context,adModel,"",mSplashContainer,listener)
            return
        }
        listener.onAdFail("-1", "adChannel is null")
    }

    /**
     * 国内开屏
     */
    fun loadDomesticOpenAd(
        context: Activity,
        mSplashContainer: ViewGroup,
        listener: AdLoadListener
    ) {
        // Returns without calling the listener when isGooglePlayVersion() is true. Both the home
        // interstitial model and the launch model must have an adcode; otherwise the call fails
        // with "ad is null".
        if (BaseApplication.isGooglePlayVersion()) {
            return
        }

        val interstitialImageBean =
            com.torrelia.framwork.manager.AdManager.getInstance().getThirdAd(getAdCode("home_interstitial"))
        val openImageBean = com.torrelia.framwork.manager.AdManager.getInstance().getThirdAd(getAdCode("launch"))
        AppLogger.log(
            TAG,
            "loadDomesticOpenAd !interstitialImageBean.adcode:${interstitialImageBean.adcode},//openImageBean.adcode:${openImageBean}.adcode"
        )
        if (!TextUtils.isEmpty(interstitialImageBean.adcode) && !TextUtils.isEmpty(openImageBean.adcode)) {
            val now = System.currentTimeMillis()
            val lastLaunchTime = SharedPrefsHelper.getInstance(context).getLongOrDefault(
                "last_launch_time",  0
            )
            // A launch within 60 000 ms of the last recorded one fails at once. last_launch_time
            // is rewritten only after this gate passes, so repeated quick launches keep measuring
            // from the same earlier time. With no stored time, the default 0 makes the difference
            // large and the gate passes.
            val timeDiff: Long = now - lastLaunchTime
            if (timeDiff <= 60 * 1000) {
                listener.onAdFail("-1", "time is not 60s")
            } else {
                val day = TimeUtils.getToday()
                val dayCount = SharedPrefsHelper.getInstance(context).getString(
                    "open_interstitial_day_count"
                ).orEmpty()
                AppLogger.log(TAG, "loadDomesticOpenAd day:$day,//dayCount:$dayCount")
                // The stored value has the form day_count, the same-day test checks whether it
                // contains today's value, and temp.size > 1 guards temp[1]. Example: a stored
                // count of 4 for today gives launchCount 4, and 4 < 5 holds, so 5 is saved and the
                // interstitial path runs. On the next launch 5 < 5 fails, so the splash path runs
                // instead. A value from another day resets the count to 0 and allows the
                // interstitial.
                val temp = dayCount.split("_")
                val isLoadInterstitial: Boolean = if (dayCount.contains(day!!) && temp.size > 1) {
                    //同一天
                    launchCount = temp[1].toInt()
                    launchCount < 5
                } else {
                    //不是同一天
                    launchCount = 0
                    true
                }
                SharedPrefsHelper.getInstance(context).putLong(
                    "last_launch_time",
                    now
                )
                // The count is saved before the interstitial loads. A launch that later falls back
                // to the splash on error still uses up one of the day's five.
                if (isLoadInterstitial) {
                    launchCount += 1
                    AppLogger.log(TAG, "loadDomesticOpenAd mLaunchCount:$launchCount")
                    SharedPrefsHelper.getInstance(context).putString(
                        "open_interstitial_day_count",
                        "${day}_$launchCount"
                    )
                    AppLogger.log(TAG, "loadDomesticOpenAd imageBean:$interstitialImageBean")
                    // Loads through loadInterstitialAd with preload set. InterstitialLoadCallback
                    // turns the interstitial's events into splash listener events and falls back
                    // to loadOpenAd on error.
                    loadInterstitialAd(context,"home_interstitial", true, InterstitialLoadCallback(context,mSplashContainer,listener,true))
                } else {
                    loadOpenAd(context, mSplashContainer, listener)
                }
            }
        } else {
            listener.onAdFail("-1", "ad is null")
        }
    }

    /**
     * Adapts InterstitialListener events to the splash AdLoadListener. onShow reports ready, and
     * onClose reports shown, passing isPreload. onError falls back to the normal open-screen ad
     * with the same container and listener, and onSuccess is ignored.
     */
    class InterstitialLoadCallback(
        val activity: Activity,
        val mSplashContainer: ViewGroup,
        val listener: AdLoadListener,
        val isPreload: Boolean
    ) : InterstitialListener {
        override fun onSuccess() {
        }

        override fun onShow() {
            listener.onAdReady()
        }

        override fun onError() {
            loadOpenAd(activity, mSplashContainer, listener)
        }

        override fun onClose() {
            listener.onAdShown(isPreload)
        }
    }

    /**
     * With isClean, the stored ad data is wiped and nothing is reloaded. Otherwise the framework
     * AdManager loads ads from url for every code in getAllPosCodes(). isShowAd is read only for
     * the log line.
     */
    fun updateAd(
        context: Context,
        url: String,
        isClean: Boolean
    ) {
        if (isClean) {
            clearAdData()
        }
        val isShowAd =
            PageFunctionProvider.getPageFunctionModel(context).ad.isShowAd
        ZJLog.writeLogToFile(TAG, "updateAd==isClean:$isClean，isShowAd：$isShowAd")
        if (!isClean)
            com.torrelia.framwork.manager.AdManager.getInstance().loadAd(
                context,
                url, getAllPosCodes(),
                "YOUR_AD_APP_KEY",
                "YOUR_AD_APP_SECRET"
            )
    }

    /**
     * Deletes every ListBean and Imglist row through LitePal, which also empties the table
     * initAdSdk reads in single-channel mode. It then blanks the preference entry named by each
     * code that splitAdCodes returns, and posts an EventMessage with code 2080 on the default
     * EventBus.
     */
    fun clearAdData() {
        LitePal.deleteAll(ListBean::class.java)
        LitePal.deleteAll(Imglist::class.java)
        val posCodes: List<String?> =
            com.torrelia.framwork.manager.AdManager.getInstance().splitAdCodes(getAllPosCodes())
        for (posCode in posCodes) {
            SharedPrefsHelper.getInstance(BaseApplication.getInstance())
                .putString(posCode, "")
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(EventMessage<Any>(2080))
    }

    /**
     * Returns a single comma-separated string. updateAd passes it to loadAd, and clearAdData
     * splits it back into separate codes.
     */
    fun getAllPosCodes(): String {
        // Builds other than Google Play get the cn list; Google Play builds get the en list.
        val posCodes: String = if (!BaseApplication.isGooglePlayVersion()) {
            "pro_Android_cn_list_banner," +
                    "pro_Android_cn_list_bottom_banner," +
                    "pro_Android_cn_qiandao," +
                    "pro_Android_cn_Me," +
                    "pro_Android_cn_jili," +
                    "pro_Android_cn_Native1," +
                    "pro_Android_cn_Native2," +
                    "pro_Android_cn_launch_screen3," +
                    "pro_Android_cn_alert_banner," +
                    "pro_Android_cn_Live_Interstitial," +
                    "pro_Android_cn_Exit_Live_Interstitial," +
                    "pro_Android_cn_Fuli_Interstitial," +
                    "pro_Android_cn_List_Interstitial," +
                    "pro_Android_cn_Me_banner4," +
                    "pro_Android_cn_Me_Full_banner," +
                    "pro_Android_cn_Me_left_half_banner," +
                    "pro_Android_cn_Me_right_half_banner," +
                    "pro_Android_cn_cloud_Native2"
        } else {
            "pro_Android_en_list_banner," +
                    "pro_Android_en_list_bottom_banner," +
                    "pro_Android_en_qiandao," +
                    "pro_Android_cn_Me," +
                    "pro_Android_en_jili," +
                    "pro_Android_en_Native1," +
                    "pro_Android_en_Native2," +
                    "pro_Android_en_launch_screen3," +
                    "pro_Android_en_alert_banner," +
                    "pro_Android_en_Live_Interstitial," +
                    "pro_Android_en_Exit_Live_Interstitial," +
                    "pro_Android_en_Fuli_Interstitial," +
                    "pro_Android_en_List_Interstitial," +
                    "pro_Android_en_Me_banner4," +
                    "pro_Android_en_Me_Full_banner," +
                    "pro_Android_en_Me_left_half_banner," +
                    "pro_Android_en_Me_right_half_banner," +
                    "pro_Android_en_cloud_Native2"
        }
        return posCodes
    }

    /**
     * Warms up the "fuli_interstitial" slot with preload set and no listener, so the caller learns
     * nothing of the result. It returns quietly when ads are off or the source has no service.
     */
    fun preLoadInterstitialAd(activity: Activity) {
        if (BaseApplication.isAdBuyNoShow) {
            return
        }

        val adModel =
            com.torrelia.framwork.manager.AdManager.getInstance().getThirdAd(getAdCode("fuli_interstitial"))

        val path = getAdServicePath(adModel?.adsource ?: "")

        if (path.isNotEmpty() && !TextUtils.isEmpty(adModel?.adsourcecode)) {
            LogWriter.writeLog(TAG, "preLoadInterstitialAd adModel:${adModel}")
            val service =
                ARouter.getInstance().build(path).navigation() as IBaseAdService
            service.loadInterstitial(activity, adModel.adsourcecode, true, null)
        }
    }

    /**
     * 预加载福利页数据
     */

    fun preLoadRewardedAd(context: Activity) {
        // Preloads the "fuli_reward" slot. Its events go to EmptyRewardCallback and are dropped,
        // so the caller learns nothing of the outcome.
        if (BaseApplication.isAdBuyNoShow) {
            return
        }

        val adModel =
            com.torrelia.framwork.manager.AdManager.getInstance().getThirdAd(getAdCode("fuli_reward"))

        LogWriter.writeLog(TAG, "preLoadRewardedAd==imageTitleBean:${adModel}")

        val path = getAdServicePath(adModel?.adsource ?: "")

        LogWriter.writeLog(TAG, "adModel:${adModel}")

        if (path.isNotEmpty() && adModel?.adsourcecode?.isNotEmpty() == true) {
            LogWriter.writeLog(TAG, "preLoadRewardedAd isPreData:true")
                val service =
                    ARouter.getInstance().build(path).navigation() as IBaseAdService
                service.loadRewarded(context, adModel.adsourcecode,true, EmptyRewardCallback())
        }
    }

    /**
     * Listener that ignores every event, for a rewarded load that needs a listener but no
     * reaction.
     */
    class EmptyRewardCallback : RewardedListener {

        override fun onError() {
        }

        override fun onSuccess() {

        }

        override fun onShow() {
        }

        override fun onClose() {
        }
    }

    /**
     * Uses only the first model in mImageList and ignores the rest. Every failure calls
     * callback.onError() once: ads turned off, a null or empty list, or a source without a
     * service. isPreData is forwarded unchanged.
     */
    fun loadRewardedAd(
        context: Activity,
        mImageList: ArrayList<ImageTitleBean>?,
        isPreData: Boolean,
        callback: RewardedListener
    ) {
        if (BaseApplication.isAdBuyNoShow) {
            callback.onError()
            return
        }

        if (mImageList.isNullOrEmpty()) {
            callback.onError()
            return
        }

        val imageTitleBean: ImageTitleBean = mImageList[0]
        LogWriter.writeLog(TAG, "loadRewardedAd==imageTitleBean:${imageTitleBean}")
        val path = getAdServicePath(imageTitleBean.adsource?:"")

        LogWriter.writeLog(TAG, "adModel:${imageTitleBean}")

        if (path.isNotEmpty() && imageTitleBean?.adsourcecode?.isNotEmpty() == true) {
            LogWriter.writeLog(TAG, "loadRewardedAd isPreData:${isPreData}")
            val service =
                ARouter.getInstance().build(path).navigation() as IBaseAdService
            service.loadRewarded(context,imageTitleBean.adsourcecode,isPreData, callback)
        } else {
            callback.onError()
        }
    }


    /**
     * Created in a pair with AppLovinInitCallback. Each report, successful or not, adds one
     * towards the total of 2.
     */
    class AdMobInitCallback(private val callback: BlockingCallback?) : InitCallback {
        override fun onInit(code: Int, error: String?) {
            countChannelInit(2, callback)
        }
    }

    class AppLovinInitCallback(private val callback: BlockingCallback?) : InitCallback {
        override fun onInit(code: Int, error: String?) {
            countChannelInit(2, callback)
        }
    }

    /**
     * Topon, Tencent and Mediatom count towards 3.
     */
    class ToponInitCallback(private val callback: BlockingCallback?) : InitCallback {
        override fun onInit(code: Int, error: String?) {
            countChannelInit(3, callback)
        }
    }

    class TencentInitCallback(private val callback: BlockingCallback?) : InitCallback {
        override fun onInit(code: Int, error: String?) {
            countChannelInit(3, callback)
        }
    }

    class MediatomInitCallback(private val callback: BlockingCallback?) : InitCallback {
        override fun onInit(code: Int, error: String?) {
            countChannelInit(3, callback)
        }
    }

    /**
     * Used on the single-channel path, where one report is enough to reach the total of 1.
     */
    class SingleChannelInitCallback(private val callback: BlockingCallback?) : InitCallback {
        override fun onInit(code: Int, error: String?) {
            countChannelInit(1, callback)
        }
    }

    /**
     * 展示单个广告
     */
    fun showAd(posCode: String) {
        // Looks up the slot's model, accepts only the seven names isSupportedAd knows, and calls
        // show() on the service at that source's path. It runs without the isAdBuyNoShow or
        // adsourcecode checks the load methods make, and reports to no listener.
        val adModel =
            com.torrelia.framwork.manager.AdManager.getInstance().getThirdAd(getAdCode(posCode))
        if (isSupportedAd(adModel)) {
            val path = getAdServicePath(adModel.adsource)
            if (path.isNotEmpty()) {
                val service =
                    ARouter.getInstance().build(path).navigation() as IBaseAdService
                service.show()
            }
        }
    }
    /**
     * 恢复广告
     */
    fun resumeAd(posCode: String) {
        // Uses the same lookup and checks as showAd, then calls resume() on the service.
        val adModel =
            com.torrelia.framwork.manager.AdManager.getInstance().getThirdAd(getAdCode(posCode))
        if (isSupportedAd(adModel)) {
            val path = getAdServicePath(adModel.adsource)
            if (path.isNotEmpty()) {
                val service =
                    ARouter.getInstance().build(path).navigation() as IBaseAdService
                service.resume()
            }
        }
    }
    /**
     * 销毁广告
     */
    fun destroyAd(posCode: String) {
        // Uses the same lookup and checks as showAd, then calls destroy() on the service.
        val adModel =
            com.torrelia.framwork.manager.AdManager.getInstance().getThirdAd(getAdCode(posCode))
        if (isSupportedAd(adModel)) {
            val path = getAdServicePath(adModel.adsource)
            if (path.isNotEmpty()) {
                val service =
                    ARouter.getInstance().build(path).navigation() as IBaseAdService
                service.destroy()
            }
        }
    }
    /**
     * 关闭广告
     */
    fun closeAd(posCode: String) {
        // Uses the same lookup and checks as showAd, then calls close() on the service.
        val adModel =
            com.torrelia.framwork.manager.AdManager.getInstance().getThirdAd(getAdCode(posCode))
        if (isSupportedAd(adModel)) {
            val path = getAdServicePath(adModel.adsource)
            if (path.isNotEmpty()) {
                val service =
                    ARouter.getInstance().build(path).navigation() as IBaseAdService
                service.close()
            }
        }
    }

    /**
     * 展示广告
     */
    class BannerShowCallback(private val container: ViewGroup) : BannerCallback {
        /**
         * Only success changes the view, by making the container visible. Errors and closes leave
         * it as it is.
         */
        override fun onSuccess() {
           container.visibility = View.VISIBLE
        }

        override fun onError() {
        }

        override fun onClose() {

        }

    }

    /**
     * 展示广告位广告
     */
    fun showPosAd(activity: Activity, posCode: String, adContainer: ViewGroup,adWidth : Float,adHeight : Float) {
        // Shows a banner for a position name in adContainer at the given size. It reports nothing
        // to the caller, and when no service matches it leaves the container untouched.
        LogWriter.writeLog(TAG, "posCode:${posCode}")

        if (BaseApplication.isAdBuyNoShow) {
            return
        }

        val adModel = com.torrelia.framwork.manager.AdManager.getInstance().getThirdAd(getAdCode(posCode))
        LogWriter.writeLog(TAG, "adModel:${adModel}")
        val path = getAdServicePath(adModel?.adsource?:"")
        if (path.isNotEmpty() && !TextUtils.isEmpty(adModel?.adsourcecode)) {
            adContainer.removeAllViews()
            var width = adWidth
            var height = adHeight
            if (path == "mediatomen") {
                width = 320f
                height = 50F
            }
            val service =
                ARouter.getInstance().build(path).navigation() as IBaseAdService
            // The container is emptied before showBanner, and BannerShowCallback makes it visible
            // only on success.
            service.showBanner(activity,"",adModel,width,height,adContainer,BannerShowCallback(adContainer))
        }
    }

    /**
     * Returns true when adsource is one of seven names, whatever the build. getAdServicePath still
     * maps only the build's own subset, so callers also check the path.
     */
    fun isSupportedAd(bean: ImageTitleBean): Boolean {
        return "Topon" == bean.adsource ||
                "tencent" == bean.adsource ||
                "csj" == bean.adsource ||
                "GroMore" == bean.adsource ||
                "AdMob" == bean.adsource ||
                "applovin" == bean.adsource ||
                "mediatom" == bean.adsource
    }

    /**
     * Calls init(context) on a single service: the applovin one when isGooglePlayVersion() is
     * true, otherwise the csj one. This is separate from initAdSdk, which uses initSdk and reports
     * through BlockingCallback.
     */
    fun preInitAdSdk(context: Activity) {
        if (BaseApplication.isGooglePlayVersion()) {
            val applovinService =
                ARouter.getInstance().build("/adforegin/applovin").navigation() as IBaseAdService
            applovinService.init(context)
        } else {
            val csjService =
                ARouter.getInstance().build("/ad/csj")
                    .navigation() as IBaseAdService
            csjService.init(context)
        }

    }
}
