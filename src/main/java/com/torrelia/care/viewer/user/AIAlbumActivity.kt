/*
 * Shows one device's AI album: a paged, date-filtered list of album entries, a horizontal row of
 * album-type tabs, the service status with its expiry time, and purchase flows for album packages.
 * onCreate creates the AlbumViewModel and adds it as a lifecycle observer, then runs initView,
 * initListener, initObserver and initData in that order; initData reads the device id and starts
 * the first calendar and list loads. States from the view model fill the tabs, set the service
 * status and can open purchase dialogs. Tab clicks, calendar picks and load-more all end in
 * getAlbumList and share the mPageNo, mFromDate and mAlbumType fields. Payment goes through
 * zenvoDorPackage, whose callbacks either reload through AlbumLoadStarted or fall back to
 * showOtherPayDialog and onPayFail.
 */
package com.torrelia.care.viewer.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import zenvodor.ZenvoDorDialogManager
import care.viewer.adapter.AIAlbumAdapter
import care.viewer.adapter.AlbumTypeAdapter
import care.viewer.adapter.BuyPackageAdapter
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.AIAlbumPicBean
import com.evlevio.smarthome.viewer.bean.config.AIAlbumVideoBean
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean
import com.evlevio.smarthome.viewer.callback.IDeviceChargeChangedListener
import com.evlevio.smarthome.viewer.callback.IGetAlbumVideoListCallback
import com.evlevio.smarthome.viewer.callback.IRecordCalendarCallback
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum
import com.evlevio.smarthome.viewer.ui.playback.data.OnCalendarDateChangedListener
import com.evlevio.smarthome.viewer.ui.playback.data.OnCalendarMonthChangedListener
import com.evlevio.smarthome.viewer.ui.playback.ui.dialog.CalendarDialog
import com.hm.HmSdk
import com.hm.base.BaseApplication
import com.torrelia.care.pay.model.SuborderRespData
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.album.AlbumEvent
import com.torrelia.care.viewer.album.AlbumPurchaseState
import com.torrelia.care.viewer.album.AlbumTabInfo
import com.torrelia.care.viewer.album.AlbumViewModel
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.care.viewer.utils.AlbumUtils
import com.torrelia.framwork.network.model.PayInfoBean
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.SharedPrefsHelper
import com.torrelia.framwork.utiles.TimeUtils
import com.torrelia.framwork.utiles.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import dialog.DialogCallback
import app.album.holder.PayCallback
import payment.ZenvoDorCallback
import paycallback.PayCancelCallback
import paycallback.SubOrderCallback
import androidx.core.content.ContextCompat
import logging.AppLogger
import listener.AlbumItemListener
import listener.AlbumTypeListener

class AIAlbumActivity : BaseActivity() {
    /**
     * Log tag; falls back to an empty string when the class has no simple name.
     */
    private val Tag: String = AIAlbumActivity::class.simpleName ?: ""
    /**
     * Device id read from the intent in initData; it stays empty until then, and while empty
     * zenvoDorPackage returns at once.
     */
    private var mDeviceId = ""
    private var mPageVM: AlbumViewModel? = null
    private var mAlbumAdapter: AIAlbumAdapter? = null
    private var mAlbumTypeAdapter: AlbumTypeAdapter? = null
    private var vHeaderCl: ConstraintLayout? = null
    private var vDeviceNameTv: TextView? = null
    private var vSettingIv: AppCompatImageView? = null
    private var vServiceStatus: TextView? = null
    private var vServiceTime: TextView? = null
    private var vCalendarIv: AppCompatImageView? = null
    private var vRefreshLayout: SmartRefreshLayout? = null
    private var vAiAlbumListRv: RecyclerView? = null
    private var vAiAlbumTypeListRv: RecyclerView? = null
    private var vNoOpenCl: ConstraintLayout? = null
    private var vNoOpenDescTv: AppCompatTextView? = null
    private var vNoOpenPayDescTv: AppCompatTextView? = null
    private var vNoOpenIv: AppCompatImageView? = null
    private var vNoDataCl: ConstraintLayout? = null
    private var vBuyBtn: AppCompatTextView? = null
    /**
     * One-based page number of the list. Tab and date changes reset it to 1, load-more
     * pre-increments it, and a failed later page rolls it back in getAlbumList's onError.
     */
    private var mPageNo: Int = 1
    /**
     * A response with fewer entries than this marks the last page and turns load-more off.
     */
    private var mPageSize = 7
    /**
     * Gates the progress dialog in getAlbumList and chooses, in initData, between loading data and
     * only showing progress.
     */
    private var mIsForeground: Boolean = true
    /**
     * Set to 1 in initView and then to the clicked tab position; sent as the album type in list
     * requests and passed to the daily list screen.
     */
    private var mAlbumType = 0
    /**
     * Date the list is queried from; today's day string in initData, replaced by the date picked
     * in the calendar dialog.
     */
    private var mFromDate: String = ""
    private var vCalendarDialog: CalendarDialog? = null
    private var mZenvoDorDialogManager: ZenvoDorDialogManager? = null
    /**
     * Package chosen for purchase. showBuyDialog, its row-selection callback and locked-tab clicks
     * set it; the buy button and the PayGoodInfoLoaded and PayGoodInfoFail states read it.
     */
    private var payInfo: PayInfoBean? = null
    /**
     * Stays "-1" until a purchase succeeds on the non-Google-Play path, which stores the returned
     * subscription type, or "0" when there is none; PayRetry dispatches AlbumDeleteRequested only
     * when it is "1".
     */
    private var mSubscriptionType: String = "-1"

    /**
     * Registered in initObserver and unregistered in onDestroy; it ignores changes for any other
     * device id and reloads album data for this one.
     */
    private val deviceChargeChangedListener =
        IDeviceChargeChangedListener { deviceId ->
            if (TextUtils.equals(deviceId, mDeviceId)) {
                mPageVM?.dispatchAction(AlbumEvent.AlbumLoadStarted(mDeviceId))
            }
        }

    /**
     * Starts a purchase of the given package. On Google Play builds it picks a payment type, marks
     * it selected on the manager and then starts the payment; other builds open the manager's
     * first payment dialog instead. Both paths reload album data on success and route error 2205
     * to haveAlreadyPurchased.
     */
    private fun zenvoDorPackage(payInfoBean: PayInfoBean) {
        if (mDeviceId.isEmpty()) {
            return
        }
        if (BaseApplication.isGooglePlayVersion()) {
            val payList = payInfoBean.pay

            // For example, a pay list of ["1","4"] gives "google"; ["1"] or a null list asks the
            // manager to resolve the type, and orEmpty turns a null result or a null manager into
            // "".
            val payType = if (payList != null && payList.contains("4")) {
                "google"
            } else {
                mZenvoDorDialogManager?.resolvePayType(payInfoBean).orEmpty()
            }

            mZenvoDorDialogManager?.markPayTypeSelected(payType)

            mZenvoDorDialogManager?.startPayment(
                mDeviceId,
                payType,
                payInfoBean,
                object : SubOrderCallback<SuborderRespData> {
                    override fun onSuccess(data: SuborderRespData?) {
                        mPageVM?.dispatchAction(AlbumEvent.AlbumLoadStarted(mDeviceId))
                    }

                    // Any other error offers the other payment options when the package lists more
                    // than one; with zero or one option onPayFail shows a toast, e.g. one option
                    // and error 2201 gives the order-creation failure toast.
                    override fun onError(errorCode: Int) {
                        if (errorCode == 2205) {
                            haveAlreadyPurchased()
                            return
                        }

                        if ((payInfoBean.pay?.size ?: 0) > 1) {
                            showOtherPayDialog(this@AIAlbumActivity, mDeviceId, payInfoBean, true)
                        } else {
                            onPayFail(errorCode)
                        }
                    }
                }
            )
        } else {
            mZenvoDorDialogManager?.showFirstZenvoDorDialog(
                this@AIAlbumActivity,
                mDeviceId,
                payInfoBean,
                object : ZenvoDorCallback {
                    override fun onSuccess(data: SuborderRespData?) {
                        // Kept for the PayRetry state, which uses it to decide whether to also
                        // dispatch AlbumDeleteRequested.
                        mSubscriptionType = data?.subscriptionType ?: "0"
                        AppLogger.logger.debug(
                            "BuyAlbum",
                            "orderType:${data?.subscriptionType}"
                        )
                        mPageVM?.dispatchAction(AlbumEvent.AlbumLoadStarted(mDeviceId))
                    }

                    override fun onError(errorCode: Int) {
                        if (errorCode == 2205) {
                            haveAlreadyPurchased()
                            return
                        }

                        // isShowError is true here, so a package with no pay options ends in the
                        // generic failure toast through onPayFail(-1).
                        showOtherPayDialog(this@AIAlbumActivity, mDeviceId, payInfoBean, true)
                    }

                    // Ignores the payInfo argument and reuses the package that started the
                    // purchase; isShowError is false, so an empty pay list shows nothing.
                    override fun onNeedOtherPay(payInfo: PayInfoBean?) {
                        showOtherPayDialog(this@AIAlbumActivity, mDeviceId, payInfoBean, false)
                    }
                })
        }
    }

    private fun onPayCancel() {
    }

    /**
     * Maps a payment error code to user feedback; -1 and any code not listed give the generic
     * payment-failed toast.
     */
    private fun onPayFail(errorCode: Int) {
        when (errorCode) {
            2201 -> {
                ToastUtils.showToast(R.string.create_orderid_fail)
            }

            2205 -> {
                haveAlreadyPurchased()
            }

            else -> {
                ToastUtils.showToast(BaseApplication.getInstance(), R.string.order_paid_fail)
            }
        }
    }

    /**
     * 展示其他支付方式弹框
     */
    private fun showOtherPayDialog(
        activity: Activity, deviceId: String, payInfoBean: PayInfoBean,
        isShowError: Boolean,
    ) {
        // With a null or empty pay list no dialog opens; only when isShowError is set does the
        // user get the generic failure toast.
        val payList = payInfoBean.pay
        if (payList == null || payList.isEmpty()) {
            if (isShowError) onPayFail(-1)
            return
        }
        // Cancel goes to onPayCancel and errors to onPayFail; success does nothing in this
        // callback.
        mZenvoDorDialogManager?.showAlarmPaymentFailureDialog(
            activity,
            payInfoBean,
            object : PayCancelCallback {
                override fun onSuccess(data: SuborderRespData?) {

                }

                override fun onCancel(payInfo: PayInfoBean?) {
                    onPayCancel()
                }

                override fun onError(errorCode: Int) {
                    onPayFail(errorCode)
                }
            },
        )
    }

    /**
     * Requests one page of album entries for the device, date and album type. Page 1 re-enables
     * load-more, because an earlier last page may have turned it off. The callbacks compare the
     * shared mPageNo, not the pageNo argument, to choose between replacing and appending rows.
     */
    private fun getAlbumList(deviceId: String, date: String, pageNo: Int, albumType: Int) {
        if (mIsForeground) {
            progressDialogs()
        }
        if (pageNo == 1) {
            vRefreshLayout?.setEnableLoadMore(true)
        }
        AppLogger.logger.debug(
            Tag,
            "getAlbumList==request:deviceId" + deviceId + ",pageNo:" + pageNo + ",albumType:" + albumType + ",fromDate:" + date,
        )
        ZJViewerSdk.getInstance().albumInstance().getAlbumList(
            deviceId, date, albumType, 3, 1,
            pageNo, mPageSize,
            object : IGetAlbumVideoListCallback {
                // A response always hides the locked view, since data arrived for this tab.
                override fun getAlbumVideoList(list: MutableList<AIAlbumVideoBean>) {
                    AppLogger.logger.info(Tag, "getAlbumVideoList==listsize:" + list.size)
                    vNoOpenCl?.visibility = View.GONE
                    if (list.size > 0) {
                        vNoDataCl?.visibility = View.GONE
                        vRefreshLayout?.visibility = View.VISIBLE
                        // Example with page size 7: 4 entries arrive, load-more is turned off and
                        // a marker bean is appended, so the adapter gets 5 rows.
                        if (list.size < mPageSize) {
                            vRefreshLayout?.setEnableLoadMore(false)
                            val newBean = AIAlbumVideoBean()
                            newBean.uiType = 3 //无分页数据
                            list.add(newBean)
                        }
                        // Page 1 replaces the adapter content, so switching tab or date drops the
                        // old rows; later pages append.
                        if (mPageNo == 1) {
                            mAlbumAdapter?.setData(list)
                        } else {
                            mAlbumAdapter?.addData(list)
                        }
                    } else {// list为空时
                        if (mPageNo == 1) {//默认页显示暂无数据
                            vNoDataCl?.visibility = View.VISIBLE
                            vRefreshLayout?.visibility = View.GONE
                        } else {//默认页以外的数据为空时显示没有更多数据
                            vRefreshLayout?.setEnableLoadMore(false)
                            val newBean = AIAlbumVideoBean()
                            newBean.uiType = 3 //无分页数据
                            list.add(newBean)
                            mAlbumAdapter?.addData(list)
                        }
                    }
                    // Both callbacks finish the load-more spinner and dismiss the progress dialog,
                    // so neither stays on screen after a response.
                    vRefreshLayout?.finishLoadMore()
                    dismissDialog()
                }

                // A failure on page 1 shows the empty view. On a later page the counter rolls back
                // only while mPageNo still equals the requested page; e.g. after load-more set it
                // to 3 and page 3 failed, it returns to 2 so the next load-more asks for page 3
                // again.
                override fun onError(errorCode: Int) {
                    if (mPageNo == 1) {
                        vNoDataCl?.visibility = View.VISIBLE
                        vRefreshLayout?.visibility = View.GONE
                    } else if (mPageNo == pageNo) {
                        mPageNo--
                    }
                    vRefreshLayout?.finishLoadMore()
                    AppLogger.logger.debug(Tag, "getAlbumList==errorCode:" + errorCode)
                    dismissDialog()
                }
            },
        )
    }

    private fun parseBuyDialog(info: ChargePackageBean?, albumType: Int) {
        if ((info?.leftDay ?: 0) > 0 && (info?.leftDay ?: 0) < 31) {//服务时间内 且服务剩余时间小于31天 显示购买弹框
            // Example: leftDay 10 gives expireDay 21, the number shown in the dialog title;
            // leftDay 0 or 31 or more never gets here.
            val expireDay = (31 - (info?.leftDay ?: 0)).toInt()
            //每个AI相册套餐1天只弹一次，数据存储本地：相册id_设备id_年-月-日
            var key = "album_buy_last_time_$mDeviceId"
            // The key is built per device and per album type, so each type is prompted separately;
            // an empty value means the prompt was never shown for this pair.
            val lastDay = SharedPrefsHelper.getInstance(this)
                .getStringOrDefault(key + "_" + albumType, "")

            AppLogger.logger.debug(
                Tag, "getAlbumList==request:lastDay:$lastDay,timeDate:" +
                        TimeUtils.daysBetween(TimeUtils.parseDate(lastDay))
            )
            // The dialog opens when nothing is stored or the stored value lies more than zero days
            // back, and only when the view model has at least one package.
            if (TextUtils.isEmpty(lastDay) ||
                TimeUtils.daysBetween(TimeUtils.parseDate(lastDay)) > 0
            ) {
                if ((mPageVM?.getGoodList()?.size ?: 0) > 0) {
                    showBuyDialog(mPageVM!!.getGoodList(), expireDay, info?.poId!!.toInt(), albumType)
                }
            }
        }
    }

    /**
     * Shows the package picker with the row whose poid equals curPoId preselected. payInfo starts
     * as the first package and changes only when the user taps a row. The day marker is written
     * before the dialog opens, so it counts as shown even if the user closes it. Confirm dismisses
     * the dialog and starts zenvoDorPackage with the current payInfo.
     */
    private fun showBuyDialog(
        goodPackages: List<PayInfoBean>,
        leftDay: Int,
        curPoId: Int,
        type: Int,
    ) {
        // goodPackages must not be empty; parseBuyDialog checks its size before calling.
        payInfo = goodPackages[0]
        var selectId = 0
        // Example: poids ["11","12"] with curPoId 12 give selectId 1; with no match selectId stays
        // 0.
        for (i in goodPackages.indices) {
            if (goodPackages[i].poid == curPoId.toString()) {
                selectId = i
                break
            }
        }
        var key = "album_buy_last_time_$mDeviceId"
        // Stored as the device id, an underscore and today's day string, under the same
        // per-device, per-type key that parseBuyDialog reads.
        val timeDate = "${mDeviceId}_${TimeUtils.getDay()}"
        SharedPrefsHelper.getInstance(this).putValue(key + "_" + type, timeDate)
        val dialogHelper = DialogHelper.create()
        val detailsView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_ai_album_package_select_layout, null)
        dialogHelper.showView(this, detailsView)
        val titleTv = detailsView.findViewById<TextView>(R.id.dsb_title_tv)
        titleTv.text = this.getString(R.string.ai_album) + "\n" +
                String.format(this.getString(R.string.album_clean), leftDay)
        val packageRv = detailsView.findViewById<RecyclerView>(R.id.dsb_package_list_rv)
        val sureTv = detailsView.findViewById<TextView>(R.id.dsb_sure_tv)
        val closeIv = detailsView.findViewById<AppCompatImageView>(R.id.dsb_close_iv)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        packageRv?.layoutManager = linearLayoutManager
        // Both constructor arguments receive the preselected index.
        val packageAdapter = BuyPackageAdapter(selectId, selectId)
        packageAdapter.setListener(object : PayCallback {
            override fun onPayInfoSelected(info: PayInfoBean, position: Int) {
                payInfo = info
                packageAdapter.setSelectedPosition(position)
            }
        })
        packageAdapter.setData(goodPackages)
        packageRv?.adapter = packageAdapter
        sureTv.setOnClickListener {
            dialogHelper.dismiss()
            zenvoDorPackage(payInfo!!)
        }
        closeIv?.setOnClickListener {
            dialogHelper.dismiss()
        }
    }

    /**
     * The view model is created and observes the lifecycle before the layout is set. initView must
     * run before initListener, because the listeners attach to the views and adapters that
     * initView creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPageVM = ViewModelProvider(this).get(AlbumViewModel::class.java)
        lifecycle.addObserver(mPageVM!!)
        setContentView(false, R.layout.activity_ai_album_layout)
        this.setTitleContent(R.string.ai_album)
        initView()
        initListener()
        initObserver()
        initData()
    }

    /**
     * Binds the views, sets the starting album type to 1 and builds both adapters. An entry click
     * of type 0 or 3 opens the daily list screen with the entry's date, video data, the device id
     * and the album type; any other type opens the media through AlbumUtils.
     */
    fun initView() {
        mAlbumType = 1
        vHeaderCl = findViewById(R.id.ai_album_device_info_cl)
        vDeviceNameTv = findViewById(R.id.ai_album_device_name_txt)
        vSettingIv = findViewById(R.id.ai_album_set_img)
        vServiceStatus = findViewById(R.id.ai_album_service_status_txt)
        vServiceTime = findViewById(R.id.ai_album_service_time_txt)
        vCalendarIv = findViewById(R.id.ai_album_edit_img)
        vRefreshLayout = findViewById(R.id.album_smart_refresh_layout)
        vNoOpenCl = findViewById(R.id.ai_album_no_open_cl)
        vNoOpenDescTv = findViewById(R.id.ai_album_pets_desc_tv)
        vNoOpenPayDescTv = findViewById(R.id.ai_album_package_name_tv)
        vNoOpenIv = findViewById(R.id.ai_album_pets_bg_iv)
        vNoDataCl = findViewById(R.id.ai_album_no_data_cl)
        vBuyBtn = findViewById(R.id.ai_album_no_open_tv)
        vAiAlbumListRv = findViewById(R.id.ai_album_list_rv)
        vAiAlbumTypeListRv = findViewById(R.id.ai_album_tag_rv)

        mAlbumAdapter = AIAlbumAdapter()
        mAlbumAdapter?.setItemListener(object : AlbumItemListener {
            override fun onItemClick(
                type: Int,
                videoBean: AIAlbumVideoBean?,
                picBean: AIAlbumPicBean?,
            ) {
                ZJLog.d("AiAlbumAdapter", "type:$type")
                if (type == 0 || type == 3) {
                    var intent = Intent(this@AIAlbumActivity, AIDailyAlbumListActivity::class.java)
                    intent.putExtra("day_time", videoBean?.date)
                    intent.putExtra("deviceId", mDeviceId)
                    intent.putExtra("album_type", mAlbumType)
                    intent.putExtra("album_video_fileId", videoBean?.videoFileId)
                    intent.putExtra("album_video_url", videoBean?.videoDownloadUrl)
                    intent.putExtra("image_url",videoBean?.videoPicUrl)
                    startActivity(intent)
                } else {
                    // Type 1 plays the video download URL, every other type the picture URL; a
                    // null bean gives an empty URL.
                    val playUrl = if (type == 1) videoBean?.videoDownloadUrl.orEmpty() else picBean?.picDownloadUrl.orEmpty()
                    AlbumUtils.openMedia(this@AIAlbumActivity, type, 2, playUrl)
                }
            }

            override fun onPicChecked(info: AIAlbumPicBean, checked: Boolean) {
            }

        })
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        vAiAlbumListRv?.layoutManager = linearLayoutManager
        vAiAlbumListRv?.adapter = mAlbumAdapter

        mAlbumTypeAdapter = AlbumTypeAdapter()

        val typeLayoutManager = LinearLayoutManager(this)
        typeLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        vAiAlbumTypeListRv?.layoutManager = typeLayoutManager
        vAiAlbumTypeListRv?.adapter = mAlbumTypeAdapter

        // Pull-to-refresh is off; the list grows only through load-more.
        vRefreshLayout?.setEnableRefresh(false)
        vRefreshLayout?.setEnableLoadMore(true)
    }


    fun initListener() {
        vRefreshLayout?.setOnLoadMoreListener {
            ZJLog.d(Tag, "OnLoadMore")
            // The pre-increment changes mPageNo before the request, so the first load-more asks
            // for page 2.
            getAlbumList(mDeviceId, mFromDate, ++mPageNo, mAlbumType)
        }
        vSettingIv?.setOnClickListener(View.OnClickListener {
            val intent = Intent(this, AiAlbumSetSelectActivity::class.java)
            intent.putExtra("deviceId", mDeviceId)
            startActivity(intent)
        })
        mAlbumTypeAdapter?.setListener(object : AlbumTypeListener {
            // The clicked position becomes the album type and the page resets to 1. A tab whose
            // OpenFlag is not "1" with show type 2 gets the locked view, a position-specific text
            // and image, and a buy button for the matching package. Otherwise the list reloads,
            // and show type 3 may also open the purchase prompt.
            override fun onAlbumTypeClick(position: Int, info: AlbumTabInfo) {
                mAlbumTypeAdapter?.setSelectedPosition(position)
                mAlbumType = position
                mPageNo = 1

                val showType = AlbumUtils.getAlbumType(info.packageInfo)
                if (info.albumInfo.OpenFlag != "1" && showType == 2) {
                    vNoDataCl?.visibility = View.GONE
                    vNoOpenCl?.visibility = View.VISIBLE
                    vRefreshLayout?.visibility = View.GONE
                    when (position) {
                        2 -> {
                            vNoOpenDescTv?.text = this@AIAlbumActivity.getString(R.string.album_old_man_close_tips)
                            vNoOpenIv?.background = this@AIAlbumActivity.getDrawable(R.mipmap.album_old_man_unclocked)
                        }
                        3 -> {
                            vNoOpenDescTv?.text = this@AIAlbumActivity.getString(R.string.album_kids_close_tips)
                            vNoOpenIv?.background = this@AIAlbumActivity.getDrawable(R.mipmap.album_kids_unclocked)
                        }
                        4 -> {
                            vNoOpenDescTv?.text = this@AIAlbumActivity.getString(R.string.album_pets_close_tips)
                            vNoOpenIv?.background = this@AIAlbumActivity.getDrawable(R.mipmap.album_pets_unclocked)
                        }
                        else -> {
                            vNoOpenDescTv?.text = this@AIAlbumActivity.getString(R.string.album_normal_close_tips)
                            vNoOpenIv?.background = this@AIAlbumActivity.getDrawable(R.mipmap.album_normal_unclocked)
                        }
                    }
                    val goodPackages = mPageVM!!.getGoodList()
                    // The loop does not break, so when several packages share the order type id
                    // the last one sets payInfo and the button text; with no match, payInfo and
                    // the button keep their earlier values.
                    for (i in goodPackages.indices) {
                        if (goodPackages[i].order_type_id == info.albumInfo.getPackageType().value) {
                            payInfo = goodPackages[i]

                            vBuyBtn?.visibility = View.VISIBLE
                            vNoOpenPayDescTv?.visibility = View.VISIBLE
                            // Button text is the currency symbol, then the display price, then the
                            // opening label.
                            vBuyBtn?.text = goodPackages[i].currency_symbol + goodPackages[i].show_price + getString(R.string.cloud_opening)
                            vNoOpenPayDescTv?.text = goodPackages[i].name
                        }
                    }
                } else {
                    vNoOpenCl?.visibility = View.GONE
                    vNoDataCl?.visibility = View.GONE
                    vRefreshLayout?.visibility = View.VISIBLE
                    getAlbumList(mDeviceId, mFromDate, mPageNo, mAlbumType)
                    if (showType == 3) {
                        parseBuyDialog(info.packageInfo!!, mAlbumType)
                    }
                }
            }
        })
        vCalendarIv?.setOnClickListener({
            showCalendar()
        })
        // The buy button does nothing while no package has been chosen.
        vBuyBtn?.setOnClickListener {
            if (payInfo != null) {
                zenvoDorPackage(payInfo!!)
            }
        }
    }


    /**
     * Registers the device charge listener and handles every state the view model emits: purchase
     * prompts, retries after payment, package lists, tabs and the service status header.
     */
    fun initObserver() {
        ZJViewerSdk.getInstance()
            .registerDeviceChargeChangedListener(deviceChargeChangedListener)


        mPageVM?.handleEvent {
            when (it) {
                is AlbumPurchaseState.PayInfoAndServices -> {
                    // Uses the current value of the charge package flow and always prompts for
                    // album type 1.
                    parseBuyDialog(mPageVM!!.getChargePackageFlow().value, 1)
                }
                is AlbumPurchaseState.PayRetry -> {
                    ZJLog.d(
                        "AlbumActivity", "AlbumEvent.OnResume==mSubscriptionType:$mSubscriptionType"
                    )
                    // Reloads and refreshes album data; AlbumDeleteRequested is added only after a
                    // purchase that returned subscription type "1".
                    mPageVM?.dispatchAction(AlbumEvent.AlbumLoadStarted(mDeviceId))

                    mPageVM?.dispatchAction(AlbumEvent.AlbumRefreshRequested(mDeviceId))
                    if (mSubscriptionType == "1") {
                        mPageVM?.dispatchAction(AlbumEvent.AlbumDeleteRequested(mDeviceId))
                    }
                }
                is AlbumPurchaseState.PayGoodInfoLoaded -> {
                    ZJLog.d(
                        "AlbumActivity",
                        "PayGoodInfoSuccess==payGoodInfos.size:${it.payInfoList.size}"
                    )
                    // The other-payment dialog opens only when a loaded package with the same poid
                    // as payInfo has canTrialBuy 1; e.g. payInfo poid "12" and an entry {poid
                    // "12", canTrialBuy 1} open it with errors suppressed.
                    var canTrialBuy = 0
                    for (i in it.payInfoList.indices) {
                        ZJLog.d(
                            "AlbumActivity",
                            "PayGoodInfoSuccess==poid:" + it.payInfoList[i].poid + ",canTrialBuy:" + it.payInfoList[i].canTrialBuy + ",payInfo:" + payInfo?.poid,
                        )
                        if (it.payInfoList[i].poid == payInfo?.poid &&
                            it.payInfoList[i].canTrialBuy == 1
                        ) {
                            canTrialBuy = it.payInfoList[i].canTrialBuy
                        }
                    }
                    if (canTrialBuy == 1) {
                        showOtherPayDialog(this, mDeviceId, payInfo!!, false)
                    }
                }
                is AlbumPurchaseState.PayGoodInfoFail -> {
                    ZJLog.d("AlbumActivity", "PayGoodInfoFail")
                    showOtherPayDialog(this, mDeviceId, payInfo!!, false)
                }
                is AlbumPurchaseState.AlbumTabsLoaded -> {
                    it.albumTabList.forEach {
                        AppLogger.logger.info(
                            "AlbumActivity",
                            "AlbumTypeSuccess:albumType:" + it.albumInfo.AlbumType +
                                    ",openFlag:" + it.albumInfo.OpenFlag
                        )
                    }
                    // The tab adapter is filled only from this state; the tabs stay empty until it
                    // arrives.
                    mAlbumTypeAdapter?.setData(it.albumTabList)
                }

                is AlbumPurchaseState.PackageSelected -> {
                    // EXPIRED shows the grey expired label; any other status, and a null package
                    // too, shows the blue in-use label.
                    if (it.chargePackage?.status == ChargeStatusEnum.EXPIRED) {
                        vServiceStatus?.text = getString(R.string.expired)
                        vServiceStatus?.setTextColor(ContextCompat.getColor(this, R.color.color_999999))
                        vServiceStatus?.background = ContextCompat.getDrawable(this, R.drawable.round_radius_15_1a999999_bg)
                    } else {
                        vServiceStatus?.text = getString(R.string.in_use)
                        vServiceStatus?.setTextColor(ContextCompat.getColor(this, R.color.color_3978FB))
                        vServiceStatus?.background = ContextCompat.getDrawable(this, R.drawable.round_radius_15_1a3978fb_bg)
                    }
                    // A null package or timestamp formats 0L.
                    var time = TimeUtils.formatTimestamp(it.chargePackage?.expireTimeStamp ?: 0L, TimeUtils.dateFormat, true)
                    vServiceTime?.let { view ->
                        val format = getString(R.string.cloud_setting_time)
                        val formatStr = String.format(format, time)
                        view.text = formatStr
                    }
                }

                else -> {}
            }
        }

    }

    /**
     * Sets the query date to today, reads the device id and names the device. In the foreground it
     * loads the calendar marks from the first of the current month to today and the first list
     * page; otherwise it only shows the progress dialog.
     */
    fun initData() {
        mFromDate = TimeUtils.getDay()

        mDeviceId = intent.getStringExtra("deviceId") ?: ""
        intent.getBooleanExtra("intent_app_isForeground", true)
        ZJLog.d("AiAlbumActivity", "mDeviceId:$mDeviceId")
        // An empty device id returns here, before mZenvoDorDialogManager is created. Every later
        // ?. call on the manager then does nothing, and zenvoDorPackage also returns early.
        if (TextUtils.isEmpty(mDeviceId)) {
            return
        }
        var deviceBean = HmSdk.getInstance().newDeviceInstance(mDeviceId).deviceInfo
        // Falls back to the default device name when the device has no name.
        vDeviceNameTv?.text = if (TextUtils.isEmpty(deviceBean.deviceName)) {
            getString(R.string.default_new_device_name)
        } else {
            deviceBean.deviceName
        }
        // The new manager is also handed to the view model through setFreshPageView.
        mZenvoDorDialogManager =
            ZenvoDorDialogManager(this, mDeviceId).also { manager ->
                mPageVM?.setFreshPageView(manager)
            }
        // This runs after mZenvoDorDialogManager is created and after initObserver has registered,
        // so the events it triggers reach the observer.
        mPageVM?.dispatchAction(AlbumEvent.AlbumRefreshRequested(mDeviceId))
        if (mIsForeground) {
            var toDate = TimeUtils.getDay()
            // Appending "-01" to the year-month string gives the first day of the current month.
            var fromDate = TimeUtils.getYearMonth() + "-01"
            getAlbumCalendarList(mDeviceId, fromDate, toDate, true)

            getAlbumList(mDeviceId, mFromDate, mPageNo, mAlbumType)
        } else {
            progressDialogs()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initObserver.
        ZJViewerSdk.getInstance().unregisterDeviceChargeChangedListener(deviceChargeChangedListener)
    }

    /**
     * Fetches the dates that have album entries between two days. The calendar dialog is created
     * lazily on the first success; isFirst replaces the marks and sets today as the timeline day,
     * while later calls add the marks for another month. Errors are only logged.
     */
    private fun getAlbumCalendarList(
        deviceId: String, date: String, toData: String,
        isFirst: Boolean,
    ) {
        ZJViewerSdk.getInstance().albumInstance()
            .getAlbumCalender(deviceId, date, toData, 1, object : IRecordCalendarCallback {
                override fun onSuccess(list: List<String>) {
                    AppLogger.logger.info(Tag, "getAlbumCalender==onSuccess:" + list.size)
                    if (vCalendarDialog == null) vCalendarDialog = CalendarDialog(this@AIAlbumActivity)
                    if (isFirst) {
                        val timeLineTimeStamp = TimeUtils.getDay()
                        vCalendarDialog?.setTimeLineCalendar(list, timeLineTimeStamp)
                    } else {
                        vCalendarDialog?.addTimeLineCalendar(list)
                    }
                }

                override fun onError(error: Int) {
                    AppLogger.logger.debug(Tag, "getAlbumCalender==errorCode:" + error)
                }
            })
    }

    /**
     * Reuses or creates the calendar dialog and sets both listeners again each time it opens.
     * Picking a day converts the display string to the date format, resets to page 1 and reloads
     * the list; changing month loads that month's calendar marks.
     */
    private fun showCalendar() {
        if (vCalendarDialog == null) vCalendarDialog = CalendarDialog(this)
        vCalendarDialog?.dateChangedListener = (object : OnCalendarDateChangedListener {
            override fun onCurrDateChanged(dateStartTime: String) {
                val date = TimeUtils.dateDisplayString2dateString(
                    dateStartTime,
                    TimeUtils.displayFormat,
                    TimeUtils.dateFormat,
                )
                mFromDate = date
                mPageNo = 1
                getAlbumList(mDeviceId, mFromDate, mPageNo, mAlbumType)
            }
        })
        vCalendarDialog?.monthChangedListener = (object : OnCalendarMonthChangedListener {
            override fun onCurMonthChanged(year: Int, month: Int) {
                AppLogger.logger.debug("onCurMonthChanged", "year:$year,month:$month")
                // Pads single-digit months, e.g. month 3 gives "03-01" and month 11 gives "11-01",
                // which is then prefixed with the year and "-"; getMonthStart gets the month minus
                // one.
                val fromDate = (if (month < 10) "0$month" else month.toString() + "") +
                        "-" + "01"
                val toDate = TimeUtils.getMonthStart(year, month - 1)
                getAlbumCalendarList(mDeviceId, year.toString() + "-" + fromDate, toDate, false)
            }
        })
        vCalendarDialog?.show()
    }

    /**
     * Shows a single-button alert for error 2205; the left button is hidden, and the right button
     * confirms, which dismisses the dialog through DialogDismissListener.
     */
    fun haveAlreadyPurchased() {
        val dsbHandler = DialogDismissListener(DialogHelper.create())
        dsbHandler.dialog.showLayoutWithCallback(this, dsbHandler)
        dsbHandler.dialog.setTitleRes(R.string.alert_title)
        dsbHandler.dialog.setContentFromRes(R.string.text_no_again)
        dsbHandler.dialog.setLeftButtonVisible(false)
        dsbHandler.dialog.setRightTextRes(R.string.confirm_know_btn)
        dsbHandler.dialog.setRightTextColor(R.color.color_1077ff)
    }

    /**
     * Holds the dialog helper so the callback can dismiss the same dialog it was shown with;
     * cancel does nothing.
     */
    private class DialogDismissListener(dialog: DialogHelper) : DialogCallback {
        val dialog: DialogHelper

        init {
            this.dialog = dialog
        }

        override fun onCancel() {}

        override fun onConfirm() {
            dialog.dismiss()
        }
    }

}
