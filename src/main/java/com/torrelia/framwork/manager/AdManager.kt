/*
 * Loads, filters and caches advertising slots: requestAdsWithCallback posts an ad-list request
 * through the Retrofit client, then stores each returned slot twice, as JSON in shared preferences
 * under its adcode and as LitePal rows (ListBean plus Imglist image rows). Slot codes that were
 * requested but not returned are wiped from both stores. Readers pull a slot back from either
 * store, keep it only when the current hour and weekday fall inside its rate_times and rate_week,
 * and turn it into ImageTitleBean objects for display. A slot must therefore be fetched before any
 * reader can return it, and until then readers yield empty results.
 */
package com.torrelia.framwork.manager

import android.content.ContentValues
import android.content.Context
import android.text.TextUtils
import io.reactivex.Observer
import app.packages.AppUtils
import app.cloudapi.CloudApi
import com.evlevio.smarthome.viewer.api.ZJLog
import com.hm.base.BaseApplication
import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.framwork.network.JsonSerializer
import com.torrelia.framwork.network.model.AdvertisingRequst
import com.torrelia.framwork.network.model.AdvertisingResp
import com.torrelia.framwork.network.model.Imglist
import com.torrelia.framwork.network.model.ListBean
import com.torrelia.framwork.utiles.SharedPrefsHelper
import com.torrelia.framwork.utiles.TimeUtils
import display.DensityUtils
import io.reactivex.disposables.Disposable
import logging.AppLogger
import io.reactivex.schedulers.Schedulers
import org.litepal.LitePal
import retrofit2.Retrofit

open class AdManager private constructor() {

    /**
     * Retrofit client built once per manager for the "NewConsole" key; requestAdsWithCallback
     * force-unwraps it, so it must stay non-null.
     */
    @JvmField
    var retrofit: Retrofit? = RetrofitClientFactory.newInstance()
        .createRetrofitForKey("NewConsole")

    companion object {
        var enabled: Boolean = true

        var count: Int = 0

        @Volatile
        private var instance: AdManager? = null

        // Double-checked locking: the volatile field is read without the lock, and then read again
        // inside it, so two threads racing on first use still create just one AdManager.
        fun getOrCreateInstance(): AdManager {
            if (instance == null) {
                synchronized(AdManager::class.java) {
                    if (instance == null) {
                        instance = AdManager()
                    }
                }
            }
            return instance!!
        }

        // Same shared instance as getOrCreateInstance.
        fun getInstance(): AdManager = getOrCreateInstance()
    }


    /**
     * Builds a new list on every call: 17 codes from the first branch when BaseApplication reports
     * the Google Play build, otherwise 17 from the second.
     */
    fun getAdCodeList(): ArrayList<String> {
        val adcode_list = arrayListOf<String>().apply {
            if (BaseApplication.isGooglePlayVersion()) {
                add("pro_Android_en_list_banner")
                add("pro_Android_en_Me_banner4")
                add("pro_Android_en_list_bottom_banner")
                add("pro_Android_en_qiandao")
                add("pro_Android_en_Native1")
                add("pro_Android_en_Native2")
                add("pro_Android_en_launch_screen3")
                add("pro_Android_en_jili")
                add("pro_Android_cn_Me")
                add("pro_Android_en_Live_Interstitial")
                add("pro_Android_en_Exit_Live_Interstitial")
                add("pro_Android_en_List_Interstitial")
                add("pro_Android_en_alert_banner")
                add("pro_Android_en_Fuli_Interstitial")
                add("pro_Android_en_Me_Full_banner")
                add("pro_Android_en_Me_left_half_banner")
                add("pro_Android_en_Me_right_half_banner")
            } else {
                add("pro_Android_cn_list_banner")
                add("pro_Android_cn_list_bottom_banner")
                add("pro_Android_cn_Native1")
                add("pro_Android_cn_Native2")
                add("pro_Android_cn_launch_screen3")
                add("pro_Android_cn_Me")
                add("pro_Android_cn_jili")
                add("pro_Android_cn_Live_Interstitial")
                add("pro_Android_cn_Exit_Live_Interstitial")
                add("pro_Android_cn_List_Interstitial")
                add("pro_Android_cn_alert_banner")
                add("pro_Android_cn_Fuli_Interstitial")
                add("pro_Android_cn_qiandao")
                add("pro_Android_cn_Me_banner4")
                add("pro_Android_cn_Me_Full_banner")
                add("pro_Android_cn_Me_left_half_banner")
                add("pro_Android_cn_Me_right_half_banner")
            }
        }
        return adcode_list
    }

    /**
     * Splits on commas with no trimming, so "a,b" gives ["a","b"], "a, b" gives ["a"," b"] and ""
     * gives [""]; the result is mutable because the request handler removes codes from it.
     */
    fun splitAdCodes(adCode: String):MutableList<String>{
        val codes = arrayListOf<String>()
        val list = adCode.split(",")
        codes.addAll(list)
        return codes
    }

    //查询库存广告
    fun queryAdsFromDb(adCode: String): ArrayList<ImageTitleBean> {
        val imageTitles = arrayListOf<ImageTitleBean>()
        //查本地是否存有广告位置
        val adCodeList = LitePal.where("adcode = ?", adCode).find(ListBean::class.java)
        if (adCodeList.isNullOrEmpty()) {//无广告不处理
        } else {
            // Only the first stored row for the adcode is used.
            val listBean = adCodeList[0]
            //校验频率次数
            if (!TextUtils.isEmpty(listBean.rate_times)) {
                // rate_times must hold a start and end hour joined by "-", for example "8-20"; the
                // hour check is inclusive, so hours 8 and 20 pass and 21 fails.
                val time_frequencys = listBean.rate_times.split("-")
                // The weekday value from TimeUtils is shifted down by one, with 0 wrapped to "7":
                // a result of 1 is looked up as "7" and 2 as "1" in the comma-separated rate_week,
                // for example "1,2,3,4,5".
                val hourOfDay = TimeUtils.getHourOfDay()
                //校验是否在时段内且在当前星期频率内，不在则不处理
                if (hourOfDay >= time_frequencys[0].toInt() && hourOfDay <= time_frequencys[1].toInt()
                    && !TextUtils.isEmpty(listBean.rate_week)
                    && listBean.rate_week.split(",").contains(
                        if (TimeUtils.getDayOfWeek() - 1 == 0) "7" else (TimeUtils.getDayOfWeek() - 1).toString()
                    )
                ) {
                    //在时间频率内
                    if ("zzy" == listBean.adsource) {
                        // Images for "zzy" slots are always loaded from the Imglist table by
                        // adcode, replacing whatever imglist the bean held.
                        val imglist = LitePal.where("adcode = ?", adCode).find(Imglist::class.java)
                        listBean.imglist = imglist
                    }
                    // Reached only when both the hour and weekday checks pass; otherwise the list
                    // stays empty.
                    buildImageBeans(listBean, imageTitles)
                }
            }
        }
        return imageTitles
    }

    /**
     * Same filtering as queryAdsFromDb, but the slot comes from the JSON string stored in shared
     * preferences; a missing value, or the "" written for a slot the server dropped, gives an
     * empty list.
     */
    fun getCachedAds(adCode: String): ArrayList<ImageTitleBean> {
        val imageTitles = arrayListOf<ImageTitleBean>()
        val adsString =
            SharedPrefsHelper.getInstance(BaseApplication.getInstance()).getString(adCode)
        if (adsString.isNullOrEmpty() && TextUtils.isEmpty(adsString)) {
        } else {
            // Deserializes the same JSON that requestAdsWithCallback wrote for this adcode.
            val listBean = JsonSerializer.deSerialize(adsString, ListBean::class.java)
            //校验频率次数
            if (!TextUtils.isEmpty(listBean.rate_times)) {
                val time_frequencys = listBean.rate_times.split("-")
                val hourOfDay = TimeUtils.getHourOfDay()
                //校验是否在时段内且在当前星期频率内，不在则不处理
                if (hourOfDay >= time_frequencys[0].toInt() && hourOfDay <= time_frequencys[1].toInt()
                    && !TextUtils.isEmpty(listBean.rate_week)
                    && listBean.rate_week.split(",").contains(
                        if (TimeUtils.getDayOfWeek() - 1 == 0) "7" else (TimeUtils.getDayOfWeek() - 1).toString()
                    )
                ) {
                    if ("zzy" == listBean.adsource) {
                        // Even when the slot comes from preferences, its images are still read
                        // from the database.
                        val imglist = LitePal.where("adcode = ?", adCode).find(Imglist::class.java)
                        listBean.imglist = imglist
                    }
                    buildImageBeans(listBean, imageTitles)
                }
            }
        }
        return imageTitles
    }

    /**
     * Column values for LitePal.updateAll on an existing slot; imglist is not included because
     * images live in separate Imglist rows keyed by adcode, and fields not put here keep their
     * stored values.
     */
    private fun toContentValues(listBean: ListBean): ContentValues {
        val values = ContentValues()
        values.put("adcode", listBean.adcode)
        values.put("adsource", listBean.adsource)
        values.put("adsourcecode", listBean.adsourcecode)
        values.put("adtype", listBean.adtype)
        values.put("click", listBean.click)
        values.put("click_url", listBean.click_url)
        values.put("name", listBean.name)
        values.put("rate_times", listBean.rate_times)
        values.put("rate_week", listBean.rate_week)
        values.put("show_time_end", listBean.show_time_end)
        values.put("show_time_length", listBean.show_time_length)
        values.put("show_time_start", listBean.show_time_start)
        values.put("show_time_type", listBean.show_time_type)
        values.put("skip", listBean.skip)
        values.put("skip_type", listBean.skip_type)
        values.put("req_ad_timeout", listBean.req_ad_timeout)
        values.put("jumpType", listBean.jumpType)
        return values
    }

    /**
     * Fills one caller-owned bean instead of building a list: for a "zzy" slot every image is
     * written into the same bean in turn, so the last image in imglist is the one that remains.
     */
    fun fillImageTitleBean(listBean: ListBean, imageTitleBean: ImageTitleBean) {
        if ("zzy" == listBean.adsource && listBean.imglist != null) {
            for (imglist in listBean.imglist) {
                imageTitleBean.setImageId(1)
                imageTitleBean.setImageUrl(imglist.img_url)
                imageTitleBean.setAdsource(listBean.adsource)
                imageTitleBean.setClick(listBean.click)
                imageTitleBean.setAdsourcecode(listBean.adsourcecode)
                imageTitleBean.setAdcode(listBean.adcode)
                // Adcodes containing "screen" take the slot's click_url and the fixed jump type
                // "2"; all others take the link and jump type of the image itself.
                if (listBean.adcode.contains("screen")) {
                    imageTitleBean.setClickUrl(listBean.click_url)
                    imageTitleBean.setJumpType("2")
                } else {
                    imageTitleBean.setClickUrl(imglist.jump_url)
                    imageTitleBean.setJumpType(imglist.jumpType)
                }
                imageTitleBean.setSkip(listBean.skip)
                imageTitleBean.setAdtype(listBean.adtype)
                imageTitleBean.setSkip_type(listBean.skip_type)
                imageTitleBean.setShow_time_length(listBean.show_time_length)
                imageTitleBean.setDowload(imglist.isDownload)
                imageTitleBean.setReq_ad_timeout(listBean.req_ad_timeout)
            }
        } else {
            // For any other source, or a "zzy" slot with a null imglist, only the slot-level
            // fields are set, and no image URL or click URL.
            imageTitleBean.setAdsource(listBean.adsource)
            imageTitleBean.setAdsourcecode(listBean.adsourcecode)
            imageTitleBean.setSkip(listBean.skip)
            imageTitleBean.setAdcode(listBean.adcode)
            imageTitleBean.setAdtype(listBean.adtype)
            imageTitleBean.setSkip_type(listBean.skip_type)
            imageTitleBean.setReq_ad_timeout(listBean.req_ad_timeout)
        }
    }


    /**
     * Appends to the caller's list: one bean per image for a "zzy" slot with an imglist (none if
     * that list is empty), or else a single bean carrying only the slot fields.
     */
    fun buildImageBeans(listBean: ListBean, imageTitles: ArrayList<ImageTitleBean>) {
        if ("zzy" == listBean.adsource && listBean.imglist != null) {
            for (imglist in listBean.imglist) {
                val imageTitleBean = ImageTitleBean()
                imageTitleBean.setImageId(1)
                imageTitleBean.setImageUrl(imglist.img_url)
                imageTitleBean.setAdsource(listBean.adsource)
                imageTitleBean.setClick(listBean.click)
                imageTitleBean.setAdsourcecode(listBean.adsourcecode)
                imageTitleBean.setAdcode(listBean.adcode)
                if (listBean.adcode.contains("screen")) {
                    imageTitleBean.setClickUrl(listBean.click_url)
                    imageTitleBean.setJumpType("2")
                } else {
                    imageTitleBean.setClickUrl(imglist.jump_url)
                    imageTitleBean.setJumpType(imglist.jumpType)
                }
                imageTitleBean.setSkip(listBean.skip)
                imageTitleBean.setAdtype(listBean.adtype)
                imageTitleBean.setSkip_type(listBean.skip_type)
                imageTitleBean.setShow_time_length(listBean.show_time_length)
                imageTitleBean.setDowload(imglist.isDownload)
                imageTitleBean.setReq_ad_timeout(listBean.req_ad_timeout)
                imageTitles.add(imageTitleBean)
            }
        } else {
            // This bean has no image URL, click URL or show length.
            val imageTitleBean = ImageTitleBean()
            imageTitleBean.setAdsource(listBean.adsource)
            imageTitleBean.setAdsourcecode(listBean.adsourcecode)
            imageTitleBean.setSkip(listBean.skip)
            imageTitleBean.setAdcode(listBean.adcode)
            imageTitleBean.setAdtype(listBean.adtype)
            imageTitleBean.setSkip_type(listBean.skip_type)
            imageTitleBean.setReq_ad_timeout(listBean.req_ad_timeout)
            imageTitles.add(imageTitleBean)
        }

    }

    /**
     * Always returns a bean: a fresh, unfilled ImageTitleBean when preferences hold nothing for
     * adCode or the time checks fail, so callers cannot rely on null to detect "no ad".
     */
    fun getThirdAd(adCode: String): ImageTitleBean {
        AppLogger.log("AdList", "getThirdAd adCode:$adCode")
        val imageTitleBean = ImageTitleBean()
        val adsString =
            SharedPrefsHelper.getInstance(BaseApplication.getInstance()).getString(adCode)
        AppLogger.log("AdList", "getThirdAd beanJson:$adsString")
        if (adsString.isNullOrEmpty() && TextUtils.isEmpty(adsString)) {
        } else {
            val listBean = JsonSerializer.deSerialize(adsString, ListBean::class.java)
            //校验频率次数
            if (!TextUtils.isEmpty(listBean.rate_times)) {
                val time_frequencys = listBean.rate_times.split("-")
                val hourOfDay = TimeUtils.getHourOfDay()
                //校验是否在时段内且在当前星期频率内，不在则不处理
                if (hourOfDay >= time_frequencys[0].toInt() && hourOfDay <= time_frequencys[1].toInt()
                    && !TextUtils.isEmpty(listBean.rate_week)
                    && listBean.rate_week.split(",").contains(
                        if (TimeUtils.getDayOfWeek() - 1 == 0) "7" else (TimeUtils.getDayOfWeek() - 1).toString()
                    )
                ) {
                    if ("zzy" == listBean.adsource) {
                        val imglist = LitePal.where("adcode = ?", adCode).find(Imglist::class.java)
                        listBean.imglist = imglist
                    }
                    // Uses fillImageTitleBean rather than buildImageBeans because only one bean is
                    // returned.
                    fillImageTitleBean(listBean, imageTitleBean)
                }
            }
        }
        return imageTitleBean
    }


    /**
     * Fire-and-forget variant with a no-op success callback.
     */
    open fun requestAds(advertisingRequst: AdvertisingRequst) {
        requestAdsWithCallback(advertisingRequst, Runnable { })
    }

    /**
     * Fetches slots for the comma-separated adcodes in the request and syncs both local stores
     * with the response; onSuccess runs only after a response whose code and desc match and whose
     * processing throws nothing.
     */
    open fun requestAdsWithCallback(
        advertisingRequst: AdvertisingRequst,
        onSuccess: Runnable
    ) {
        // subscribeOn moves the request onto the IO scheduler and no observeOn follows, so the
        // database and preference writes and onSuccess run off the main thread.
        retrofit!!.create(CloudApi::class.java).getAdList(advertisingRequst)
            .subscribeOn(Schedulers.io()).subscribe(
                object : Observer<AdvertisingResp> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(resp: AdvertisingResp) {
                        try {
                            ZJLog.writeLogToFile("AdList", resp.toString())
                            // Both the numeric code and the exact desc text must match, or nothing
                            // is stored and onSuccess is not called.
                            if (resp.code == 1000 && resp.desc == "Success") {
                                // Starts as every requested code; each code the server returns is
                                // removed, so what is left after the loop is the set of slots to
                                // wipe.
                                val adCodes=splitAdCodes(advertisingRequst.adcode)
                                val list = resp.data.list
                                if (list.isNullOrEmpty()) {
                                }else{
                                    for (listBean in list) {
                                        ZJLog.writeLogToFile("AdList", "AdvertisingResp bean:$listBean")
                                        if (adCodes.contains(listBean.adcode)){
                                            adCodes.remove(listBean.adcode)
                                        }
                                        val serialize =
                                            JsonSerializer.serialize(listBean)
                                        // The JSON written here is what getCachedAds and
                                        // getThirdAd read back.
                                        SharedPrefsHelper.getInstance(BaseApplication.getInstance())
                                            .putString(
                                                listBean.adcode,
                                                serialize
                                            )
                                        SharedPrefsHelper.getInstance(BaseApplication.getInstance())
                                            .getString(
                                                listBean.adcode
                                            )
                                        val adCodeList =
                                            LitePal.where("adcode = ?", listBean.adcode)
                                                .find(ListBean::class.java)
                                        // A new slot inserts its images and then the ListBean row;
                                        // an existing slot has its images replaced and its row
                                        // updated in place.
                                        if (adCodeList.isNullOrEmpty()) {
                                            if ("zzy" == listBean.adsource) {
                                                val imglists = listBean.imglist
                                                for (imglist in imglists.orEmpty()) {
                                                    // Images are tagged with the slot's adcode, because
                                                    // readers look them up by that column.
                                                    imglist.adcode = listBean.adcode
                                                    imglist.save()
                                                }
                                            }
                                            listBean.save()
                                        } else {
                                            if ("zzy" == listBean.adsource) {
                                                if (LitePal.isExist(
                                                        Imglist::class.java,
                                                        "adcode = ?",
                                                        listBean.adcode
                                                    )
                                                ) {
                                                    // Old images are deleted before the new ones are
                                                    // saved, so images the server no longer sends do not
                                                    // stay in the table.
                                                    LitePal.deleteAll(
                                                        Imglist::class.java,
                                                        "adcode = ?",
                                                        listBean.adcode
                                                    )
                                                }
                                                val imglists = listBean.imglist
                                                for (imglist in imglists.orEmpty()) {
                                                    imglist.adcode = listBean.adcode
                                                    imglist.save()
                                                }
                                            }
                                            // Updates every ListBean row with this adcode, using
                                            // only the columns from toContentValues.
                                            LitePal.updateAll(
                                                ListBean::class.java,
                                                toContentValues(
                                                    listBean
                                                ),
                                                "adcode = ?",
                                                listBean.adcode
                                            )
                                        }
                                    }
                                }
                                // For example, if the request held "a,b,c" and the response held
                                // only "a" and "c", "b" has its preference set to "" and its
                                // ListBean and Imglist rows deleted, so readers return nothing for
                                // it.
                                for (adCode in adCodes) {
                                    SharedPrefsHelper.getInstance(BaseApplication.getInstance()).putString(adCode,"")
                                    LitePal.deleteAll(
                                        ListBean::class.java,
                                        "adcode = ?",
                                        adCode
                                    )
                                    LitePal.deleteAll(
                                        Imglist::class.java,
                                        "adcode = ?",
                                        adCode
                                    )
                                }
                                adCodes.clear()
                                // The only place the callback runs, after storage and cleanup are
                                // both done.
                                onSuccess.run()
                            }
                        } catch (e: Exception) {
                            // Any exception while storing is logged and swallowed; in that case
                            // onSuccess is not called, and the stores may be left partly updated.
                            ZJLog.i("AdList", e.message)
                        }
                    }

                    // Network and stream errors are only logged; the callback is not called.
                    override fun onError(e: Throwable) {
                        ZJLog.i("AdList", e.toString())
                    }

                    override fun onComplete() {
                    }
                }
        )
    }

    /**
     * Same as loadAdWithCallback with a no-op success callback.
     */
    fun loadAd(context: Context, url: String, adCode: String, appid: String, companyid: String) {
        loadAdWithCallback(context, url, adCode, appid, companyid, Runnable { })
    }

    fun loadAdWithCallback(
        context: Context,
        url: String,
        adCode: String,
        appid: String,
        companyid: String,
        onSuccess: Runnable
    ) {

        // Screen size and app version name are sent as strings alongside the caller's url, adcode,
        // appid and companyid.
        val width = DensityUtils.getScreenWidth(context)
        val height = DensityUtils.getScreenHeight(context)
        val app_version = AppUtils.getVerName(context)
        //获取广告列表
        val advertisingRequst = AdvertisingRequst(
            url,
            adCode,
            width.toString(),
            height.toString(),
            app_version,
            appid,
            companyid
        )
        ZJLog.writeLogToFile("AdList", advertisingRequst.toString())
        // Returns immediately; the work finishes later on the IO scheduler.
        requestAdsWithCallback(advertisingRequst, onSuccess)
    }


}
