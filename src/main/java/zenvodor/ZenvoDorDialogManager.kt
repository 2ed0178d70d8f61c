/*
 * Shows bottom-sheet dialogs for buying packages and starts payment orders through a
 * PaymentManager created when the object is built. A dialog or direct call picks a package and a
 * channel: pay codes "1", "2", "3" and "4" map to alipay, weixin, paypal and google, depending on
 * whether BaseApplication reports the Google Play build. startPayment then records that channel in
 * payType and asks the PaymentManager to create the order. SubOrderCallback results go to the
 * caller's callback, and on success the package is kept in currentPackage. cancelPayment,
 * pauseQuery and resumeQuery pass payment lifecycle events on to the same PaymentManager.
 */
package zenvodor

import adapter.PackageAdapter
import android.app.Activity
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.packages.DensityUtil
import paycallback.BuyCloudCallback
import callback.PackageCallback
import paycallback.PayCancelCallback
import paycallback.PayFailureCallback
import paycallback.SubOrderCallback
import com.evlevio.smarthome.viewer.callback.IResultValueCallback
import com.hm.base.BaseApplication
import com.torrelia.care.pay.model.SuborderRespData
import com.torrelia.carepro.resourcesmodule.PhoneUtils
import com.torrelia.framwork.network.model.AddDeviceConfigPackageResp
import com.torrelia.framwork.network.model.PayInfoBean
import com.torrelia.framwork.utiles.BottomDialog2
import com.torrelia.framwork.view.ListDividerDecoration
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.pay.PaymentManager
import java.util.Locale
import androidx.core.content.ContextCompat

/**
 * The constructor activity is used only to build the PaymentManager. The constructor deviceId is
 * copied into the private deviceId property, which showPackageListDialog and retryPayment read
 * with !!, so those paths throw if it was null.
 */
class ZenvoDorDialogManager(activity: Activity, deviceId: String?) {
    /**
     * The four selected flags are only ever set to true in this class and are never reset. Each
     * resolver call and markPayTypeSelected can add to them.
     */
    private var googlePaySelected: Boolean = false
    private var alipaySelected: Boolean = false
    private var weixinSelected: Boolean = false
    private var paypalSelected: Boolean = false

    /**
     * Scans the package's pay codes in list order and returns the first one the current build
     * accepts. Google Play builds accept "4" and "3"; other builds accept "1" and "2". Example:
     * pay = ["2","1"] on a domestic build returns "weixin". pay = ["1","3"] on a Google Play build
     * skips "1" and returns "paypal". A null bean, a null list, or no accepted code returns
     * "alipay" on either build, so the result is never null despite the String? type.
     */
    fun resolvePayType(bean: PayInfoBean?): String? {
        bean?.pay?.let { payList ->
            for (payItem in payList){
                when (payItem) {
                    "4" -> {
                        // The google flag is set before the build check, so a domestic build also
                        // sets it when it sees "4", then moves on to the next code.
                        googlePaySelected = true
                        return if (BaseApplication.isGooglePlayVersion()) "google" else {
                            continue
                        }
                    }
                    "1" -> {
                        // On a Google Play build, "1" and "2" fall out of the when without a
                        // continue or return, and the loop just moves to the next code.
                        if (!BaseApplication.isGooglePlayVersion()) {
                            alipaySelected = true
                            return "alipay"
                        }
                    }
                    "2" -> {
                        if (!BaseApplication.isGooglePlayVersion()) {
                            weixinSelected = true
                            return  "weixin"
                        }
                    }
                    "3" -> {
                        // Like "4", the paypal flag is set on every build, but "paypal" is
                        // returned only on the Google Play build.
                        paypalSelected = true
                        return if (BaseApplication.isGooglePlayVersion()) "paypal" else {
                            continue
                        }
                    }
                    else -> continue
                }
            }
        }

        //默认返回支付宝支付方式
        return "alipay"
    }

    /**
     * Differs from resolvePayType in precedence. On a domestic build, "1" returns at once, while
     * "2" is only remembered, so pay = ["2","1"] gives "alipay" and pay = ["2"] gives "weixin". On
     * a Google Play build, the last of "4"/"3" in the list wins, so ["4","3"] gives "paypal". If
     * nothing matched, the build default is used and its flag is set.
     */
    private fun resolveDefaultPayType(bean: PayInfoBean?): String {
        val payList: List<String> = bean?.pay ?: ArrayList()
        // An empty string marks "no channel found yet", which the TextUtils.isEmpty check after
        // the loop relies on.
        var defaultPayType = ""
        for (pay in payList){
            when (pay) {
                "4" -> {
                    googlePaySelected = true
                    defaultPayType = if (BaseApplication.isGooglePlayVersion()) {
                        "google"
                    } else {
                        continue
                    }
                }
                "1" -> {
                    if (!BaseApplication.isGooglePlayVersion()) {
                        alipaySelected = true
                        return "alipay"
                    }
                }
                "2" -> {
                    if (!BaseApplication.isGooglePlayVersion()) {
                        weixinSelected = true
                        // No return here, so a later "1" in the same list can still override
                        // weixin with alipay.
                        defaultPayType = "weixin"
                    }
                }
                "3" -> {
                    paypalSelected = true
                    defaultPayType = if (BaseApplication.isGooglePlayVersion()) {
                        "paypal"
                    } else {
                        continue
                    }
                }
                else -> continue
            }
        }

        if (TextUtils.isEmpty(defaultPayType)){
            if ((BaseApplication.isGooglePlayVersion())) {
                defaultPayType = "google"
                googlePaySelected = true
            } else {
                defaultPayType = "alipay"
                alipaySelected = true
            }
        }
        return defaultPayType
    }


    /**
     * 从 PayInfoBean 中读取套餐周期，拼成 "/月" 或 "/年" 语义。
     * number == 12 且 unit 为 MONTH（不区分大小写）时用 year 文案，其他情况均用 month 文案。
     */
    private fun getPeriodSuffix(cloudPackage: PayInfoBean): String {
        val number = cloudPackage.number
        val unit = cloudPackage.unit
        // Locale.ROOT keeps the case conversion independent of the device language. Example:
        // number 12 with unit "month" gives the year suffix; number 12 with "YEAR" gives the month
        // suffix.
        return if (number == 12 && unit.uppercase(Locale.ROOT) == "MONTH") {
            "/" + (BaseApplication.getInstance().getString(R.string.calender_y))
        } else {
            "/" + (BaseApplication.getInstance().getString(R.string.calender_m))
        }
    }
    /**
     * Set only in success callbacks: to the package that was just ordered, or in the list dialog
     * to the adapter's selection at the time the callback runs.
     */
    var currentPackage: PayInfoBean? = null

    /**
     * Empty until the first startPayment. After that, showPackageListDialog reuses this value
     * instead of resolving a channel from the selected package.
     */
    var payType: String = ""

    fun startPayment(deviceId:String, payType:String, cloudPackage: PayInfoBean, callback: SubOrderCallback<SuborderRespData>) {
        // Stored before the order is created, so the channel is remembered even if createOrder
        // later reports an error.
        this.payType = payType
        paymentManager?.createOrder(deviceId, payType, cloudPackage, callback)
    }

    fun fetchPackages(list: List<PayInfoBean>?, callback: IResultValueCallback<List<PayInfoBean>>) {
        // A null price list from PaymentManager is replaced with an empty list, so the callback
        // never receives null.
        paymentManager?.loadingGooglePlayPrice(list) { callback.onResult(it ?: ArrayList()) }
    }

    //套餐对话框
    private val packageList: MutableList<PayInfoBean> = ArrayList()
    /**
     * Each call inflates a fresh view, so the item decoration and listeners added below attach to
     * new views and do not pile up across calls.
     */
    fun showPackageListDialog(activity: Activity,resp: AddDeviceConfigPackageResp?,callback: PackageCallback) {
        val view = activity.layoutInflater.inflate(R.layout.dialog_new_device_exclusive_layout, null)

        val closeView = view.findViewById<View>(R.id.close_dialog_iv)
        val recyclerView = view.findViewById<RecyclerView>(R.id.cloud_package_list_rv)
        val payType = view.findViewById<AppCompatButton>(R.id.firm_payment_button)
        val rootLayout = view.findViewById<ConstraintLayout>(R.id.root_layout)
        // Caps the sheet height at the screen height minus 56dp, so a long list cannot push the
        // sheet past the screen.
        rootLayout.maxHeight = PhoneUtils.getLazyInstance().getScreenHeight(activity) - DensityUtil.dpToPx(activity,56f)
        recyclerView.layoutManager =  LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // With a response, the list is replaced by commodityItem minus its first entry (an empty
        // list stays empty). With a null response, the previous contents are shown again.
        resp?.let {
            packageList.clear()
            packageList.addAll(resp.commodityItem)
            if (packageList.isNotEmpty()) packageList.removeAt(0)
        }
        val packageAdapter = PackageAdapter(packageList)
        // With more than three packages, the RecyclerView gets a fixed dp_290 height and scrolls,
        // instead of wrapping all rows.
        if (packageList.size>3) {
            val layoutParams = recyclerView.layoutParams
            layoutParams.height = BaseApplication.getInstance().resources.getDimension(R.dimen.dp_290).toInt()
            recyclerView.layoutParams = layoutParams
        }
        recyclerView.adapter = packageAdapter
        recyclerView.addItemDecoration(ListDividerDecoration(activity,0,BaseApplication.getInstance().resources.getDimension(R.dimen.dp_16).toInt(),
            ContextCompat.getColor(activity,R.color.color_FFFFFF)))
        val bottomDialog = BottomDialog2.factory.create()
        // The close button still reports the current selection, which may be null, before
        // dismissing.
        closeView.setOnClickListener {
            callback.onPackageChosen(packageAdapter.selectedItem())
            bottomDialog.dismiss()
        }

        bottomDialog.showBottomSheet(activity,view)
        // The local val payType above is the button view and shadows the field, which is why the
        // channel code below goes through this.payType. The sheet is dismissed even when nothing
        // is selected and no order starts.
        payType.setOnClickListener {
            packageAdapter.selectedItem()?.let { cloudPackage ->
                val targetPayType = if (TextUtils.isEmpty(this.payType)) {
                    // On a Google Play build, "4" anywhere in the list wins. Example: pay =
                    // ["3","4"] gives "google", whereas resolvePayType would return "paypal" for
                    // that order.
                    if (BaseApplication.isGooglePlayVersion()) {
                        // 海外环境：检查套餐是否支持google支付
                        if (cloudPackage.pay?.contains("4") == true) {
                            "google"
                        } else {
                            resolvePayType(cloudPackage)
                        }
                    } else {
                        resolvePayType(cloudPackage)
                    }
                } else {
                    this.payType
                }
                // deviceId here is the class property from the constructor, because this method
                // has no deviceId parameter.
                startPayment(deviceId!!,targetPayType ?: "",cloudPackage,object : SubOrderCallback<SuborderRespData> {
                    override fun onSuccess(data: SuborderRespData?) {
                        // Reads the adapter again when the order succeeds, rather than using the
                        // captured cloudPackage that onError reports.
                        currentPackage = packageAdapter.selectedItem()
                        callback.onPaySuccess(data)
                    }
                    override fun onError(payResult:Int) {
                        callback.onPayError(payResult,cloudPackage)
                    }
                })
            }
            bottomDialog.dismiss()
        }

    }


    /**
     * Offers up to two retry channels for a package. On a Google Play build they are "4" (google)
     * and "3" (paypal); on other builds they are "1" (alipay) and "2" (weixin). A button whose
     * code is missing, or whose package is null, is hidden.
     */
    fun showAlarmPaymentFailureDialog(activity: Activity, cloudPackage: PayInfoBean?, callback: PayCancelCallback) {
        val contentView = activity.layoutInflater.inflate(R.layout.alarmt_payment_failure_layout, null)
        val closeButton = contentView.findViewById<View>(R.id.close_dialog_iv)

        // 第一个支付按钮（用于展示第1种支付方式）
        val payButton = contentView.findViewById<View>(R.id.pay_button)
        val payTypeIcon = contentView.findViewById<AppCompatImageView>(R.id.pay_type_icon_iv)
        val payMethodText = contentView.findViewById<AppCompatTextView>(R.id.payment_method_tv)

        // 第二个支付按钮（用于展示第2种支付方式）
        val pay2Button = contentView.findViewById<View>(R.id.pay2_button)
        val pay2TypeIcon = contentView.findViewById<AppCompatImageView>(R.id.pay2_type_icon_iv)
        val pay2MethodText = contentView.findViewById<AppCompatTextView>(R.id.payment2_method_tv)
        if (BaseApplication.isGooglePlayVersion()) {
            // 海外版本：第一个按钮为 Google Pay，第二个为 PayPal
            if (cloudPackage?.pay?.contains("4") == true) {
                payTypeIcon.setImageResource(R.drawable.google_pay_icon)
                payMethodText.setText(R.string.google_pay)
                payButton.setBackgroundResource(R.drawable.round_radius_2485fc_button_bg)
                // The channel string is kept in the view tag. It is set only in this visible
                // branch, and the click handler casts the tag to String, so only a shown button
                // can supply it.
                payButton.tag = "google"
            }else{
                payButton.visibility = View.GONE
            }
            if (cloudPackage?.pay?.contains("3") == true) {
                pay2TypeIcon.setImageResource(R.drawable.paypal_pay_icon)
                pay2MethodText.setText(R.string.paypal_pay)
                pay2Button.setBackgroundResource(R.drawable.round_radius_003087_button_bg)
                pay2Button.tag = "paypal"
            }else{
                pay2Button.visibility = View.GONE
            }
        } else {
            // 国内版本：第一个按钮为支付宝，第二个为微信
            if (cloudPackage?.pay?.contains("1") == true) {
                payTypeIcon.setImageResource(R.drawable.alipay_icon)
                payMethodText.setText(R.string.alipay_payment)
                payButton.setBackgroundResource(R.drawable.round_radius_2485fc_button_bg)
                payButton.tag = "alipay"
            }else{
                payButton.visibility = View.GONE
            }
            if (cloudPackage?.pay?.contains("2") == true) {
                pay2TypeIcon.setImageResource(R.mipmap.wx_icon)
                pay2MethodText.setText(R.string.weixin_payment)
                pay2Button.setBackgroundResource(R.drawable.round_radius_39cd43_button_bg)
                pay2Button.tag = "weixin"
            }else{
                pay2Button.visibility = View.GONE
            }

        }

        val bottomDialog = BottomDialog2.factory.create()
        bottomDialog.showView(activity, contentView)

        // Close confirms the package before dismissing, and that callback can receive null.
        closeButton.setOnClickListener {
            callback.onPackageConfirm(cloudPackage)
            bottomDialog.dismiss()
        }

        // 第一个支付按钮
        payButton.setOnClickListener {
            // Both buttons go through retryPayment, which uses the property deviceId and a
            // non-null cloudPackage. When cloudPackage is null, both buttons are hidden, so this
            // path is not reached with a null package.
            val payType = payButton.tag as String
            this.retryPayment(payType, cloudPackage, callback)
            bottomDialog.dismiss()
        }

        // 第二个支付按钮
        pay2Button.setOnClickListener {
            val payType = pay2Button.tag as String
            this.retryPayment(payType, cloudPackage, callback)
            bottomDialog.dismiss()
        }
    }


    /**
     * One builder and one pair of span objects are shared by every bindPriceText call. The builder
     * is cleared at the start of each call before new text and spans are added.
     */
    private var priceText: SpannableStringBuilder? =  SpannableStringBuilder()


    // 价格的字体样式与字体大小
    private var sizeSpan: AbsoluteSizeSpan? =
        AbsoluteSizeSpan(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
            32F, BaseApplication.getInstance().resources.displayMetrics)
            .toInt())//字体大小
    /**
     * The text size span above converts 32sp to pixels once, using the display metrics at
     * construction time.
     */
    private var boldSpan: StyleSpan? = StyleSpan(Typeface.BOLD)

    /**
     * 更新并渲染价格文本。
     */
    private fun bindPriceText(cloudPackage: PayInfoBean, packagePriceTextView: AppCompatTextView) {
        // Clearing first keeps text and spans from the previous package out of this one.
        priceText?.clear()
        val symbol = cloudPackage.currency_symbol
        val price = cloudPackage.show_price
        // showServiceCycle==1 → 标准周期（month/year），使用 calender_m / calender_y
        // showServiceCycle==2 → 服务器自定义周期，直接显示 serviceCycleName
        // 其余情况 → 不显示后缀
        val periodSuffix = when (cloudPackage.showServiceCycle) {
            // Only showServiceCycle 1 uses the month/year rule in getPeriodSuffix. A value of 2
            // appends the server-provided name as it is.
            1 -> getPeriodSuffix(cloudPackage)
            2 -> "/${cloudPackage.serviceCycleName}"
            else -> ""
        }
        priceText?.append("${symbol}${price}${periodSuffix}")

        // Size and bold cover only the price digits, not the symbol or the suffix. Example: symbol
        // "$" and price "9.9" give the span range 1 to 4 inside "$9.9/…".
        val sizeStart = symbol.length
        val sizeEnd = sizeStart + price.length
        priceText?.setSpan(sizeSpan, sizeStart, sizeEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        priceText?.setSpan(boldSpan, sizeStart, sizeEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        packagePriceTextView.text = priceText
    }


// ── 直接付款（第一次购买套餐）───────────────────────────────────────────────────

    /**
     * 首咔套餐——首次购买直接走对应支付渠道
     */
    @JvmOverloads
    fun payDirectly(activity: Activity, deviceId: String?, cloudPackage: PayInfoBean?, callback: BuyCloudCallback, withImage: Boolean = false) {
        // Returns without any callback when the package is null or the deviceId is null or empty.
        if (cloudPackage == null || TextUtils.isEmpty(deviceId)) return
        // Resolved with the default rule, so on a domestic build alipay takes precedence over
        // weixin. The call also sets the selected flags, even on the Google Play path below.
        val payType = this.resolveDefaultPayType(cloudPackage)

        // On a Google Play build no order is created, and the caller always gets error code -1.
        if (BaseApplication.isGooglePlayVersion()) {
            // Google Play 版本不在此下单，直接回调错误码 -1
            callback.onPayError(-1)
        } else {
            // 国内付款根据 payType 走对应逻辑
            startPayment(deviceId  ?: "",payType,cloudPackage, object : SubOrderCallback<SuborderRespData> {
                override fun onSuccess(data: SuborderRespData?) {
                    currentPackage = cloudPackage
                    callback.onPaySuccess(data)
                }
                override fun onError(errorCode: Int) {
                    callback.onPayError(errorCode)
                }
            })
        }
    }

// ── 首次购买对话框 ────────────────────────────────────────────────────────────

    /**
     * 首咔套餐——首次购买对话框。 withImage 为 true 时显示 cloud_package_tip，否则隐藏
     */
    @JvmOverloads
    fun showFirstZenvoDorDialog(activity: Activity, deviceId: String?, cloudPackage: PayInfoBean?, callback: BuyCloudCallback, withImage: Boolean = false) {
        // Same silent guard as payDirectly. The deviceId parameter here shadows the property and
        // is the one used for the order.
        if (cloudPackage == null || TextUtils.isEmpty(deviceId)) return
        // Uses the list-order rule, so a domestic package whose first accepted code is "2" goes
        // straight to weixin below.
        val payType = this.resolvePayType(cloudPackage)

        // 国内微信支付直接走微信，无需弹窗
        if (!BaseApplication.isGooglePlayVersion() && payType == "weixin") {
            // The weixin order starts at once and no sheet is shown, so results go straight to the
            // caller's callback.
            startPayment(deviceId ?: "",payType,cloudPackage, object : SubOrderCallback<SuborderRespData> {
                override fun onSuccess(data: SuborderRespData?) {
                    currentPackage = cloudPackage
                    callback.onPaySuccess(data)
                }
                override fun onError(errorCode: Int) {
                    callback.onPayError(errorCode)
                }
            })
            return
        }

        val view = activity.layoutInflater.inflate(R.layout.alert_first_buy_cloud_layout, null)
        val closeIv = view.findViewById<View>(R.id.close_dialog_iv)
        val payTypeIconIv = view.findViewById<AppCompatImageView>(R.id.pay_type_icon)
        val packageNameTv = view.findViewById<TextView>(R.id.cloud_package_name_tv)
        val priceTv = view.findViewById<AppCompatTextView>(R.id.cloud_package_price)
        val payBtn = view.findViewById<View>(R.id.pay_button)
        val payTypeTv = view.findViewById<TextView>(R.id.pay_type_tv)
        val cloudPackageTip = view.findViewById<AppCompatTextView>(R.id.cloud_package_tip)

        // withImage only toggles the visibility of the tip view.
        cloudPackageTip.visibility = if (withImage) View.VISIBLE else View.GONE
        // The icon and label show the channel that the pay button will use. Any value other than
        // weixin, google or paypal is shown as alipay.
        payType?.let {
            when (it) {
                "weixin" -> {
                    payTypeIconIv.setImageResource(R.mipmap.wx_icon)
                    payTypeTv.setText(R.string.weixin_payment)
                }
                "google" -> {
                    payTypeIconIv.setImageResource(R.drawable.google_pay_icon)
                    payTypeTv.setText(R.string.google_pay)
                }
                "paypal" -> {
                    payTypeIconIv.setImageResource(R.drawable.paypal_pay_icon)
                    payTypeTv.setText(R.string.paypal_pay)
                }
                else -> {
                    // alipay
                    payTypeIconIv.setImageResource(R.drawable.alipay_icon)
                    payTypeTv.setText(R.string.alipay_payment)
                }
            }
        } ?: run {
            payTypeIconIv.setImageResource(R.drawable.alipay_icon)
            payTypeTv.setText(R.string.alipay_payment)
        }
        packageNameTv.text = cloudPackage.name
        // Fills the shared price builder with the symbol, the bold enlarged price and the period
        // suffix.
        bindPriceText(cloudPackage, priceTv)

        val bottomDialog = BottomDialog2.factory.create()
        // Dismissing by outside tap or back calls onConfirm. The close button below also dismisses
        // and then calls onConfirm itself.
        bottomDialog.showWithCancelListener(activity, view) {
            callback.onConfirm(cloudPackage)
        }

        closeIv.setOnClickListener {
            bottomDialog.dismiss()
            callback.onConfirm(cloudPackage)
        }

        // The sheet stays open while the order runs and is dismissed only when onSuccess or
        // onError arrives.
        payBtn.setOnClickListener {
            startPayment(deviceId ?: "",payType!!,cloudPackage, object : SubOrderCallback<SuborderRespData> {
                override fun onSuccess(data: SuborderRespData?) {
                    currentPackage = cloudPackage
                    bottomDialog.dismiss()
                    callback.onPaySuccess(data)
                }
                override fun onError(errorCode: Int) {
                    bottomDialog.dismiss()
                    callback.onPayError(errorCode)
                }
            })
        }
    }

// ── 首次买相册对话框──────────────────────────────────────────────────

    /**
     * 相册套餐——首次购买弹窗，展示价格与支付入口，
     */
    fun showFirstBuyAlbumDialog(activity: Activity, deviceId: String?, cloudPackage: PayInfoBean?, callback: BuyCloudCallback) {
        // Same silent guard and channel rule as showFirstZenvoDorDialog, with an immediate weixin
        // order on domestic builds.
        if (cloudPackage == null || TextUtils.isEmpty(deviceId)) return
        val payType = this.resolvePayType(cloudPackage)

        // 国内微信支付直接走微信，无需弹窗
        if (!BaseApplication.isGooglePlayVersion() && payType == "weixin") {
            startPayment(deviceId ?: "",payType,cloudPackage, object : SubOrderCallback<SuborderRespData> {
                override fun onSuccess(data: SuborderRespData?) {
                    currentPackage = cloudPackage
                    callback.onPaySuccess(data)
                }
                override fun onError(errorCode: Int) {
                    callback.onPayError(errorCode)
                }
            })
            return
        }

        val view = activity.layoutInflater.inflate(R.layout.alert_first_buy_album_layout, null)
        val closeIv = view.findViewById<View>(R.id.close_dialog_iv)
        val payTypeIconIv = view.findViewById<AppCompatImageView>(R.id.pay_type_icon)
        val packageNameTv = view.findViewById<TextView>(R.id.cloud_package_name_tv)
        val priceUnitTv = view.findViewById<TextView>(R.id.cloud_package_price_unit)
        val priceValueTv = view.findViewById<TextView>(R.id.cloud_package_price)
        val payBtn = view.findViewById<View>(R.id.pay_button)
        val payTypeTv = view.findViewById<AppCompatTextView>(R.id.pay_type_tv)

        packageNameTv.text = cloudPackage.name
        // 将货币符号与价格分别填入独立 TextView，与布局中 cloud_package_price_unit / cloud_package_price 对应
        priceUnitTv.text = cloudPackage.currency_symbol
        // The album sheet shows the plain price with no spans and no period suffix, unlike
        // bindPriceText.
        priceValueTv.text = cloudPackage.show_price

        val bottomDialog = BottomDialog2.factory.create()
        bottomDialog.showWithCancelListener(activity, view) {
            // 点击外部/返回键关闭，回调 onConfirm
            callback.onConfirm(cloudPackage)
        }

        closeIv.setOnClickListener {
            bottomDialog.dismiss()
            callback.onConfirm(cloudPackage)
        }

        // As in the first-buy sheet, the dialog closes only after the order result arrives.
        payBtn.setOnClickListener {
            startPayment(deviceId ?: "",payType!!,cloudPackage, object : SubOrderCallback<SuborderRespData> {
                override fun onSuccess(data: SuborderRespData?) {
                    currentPackage = cloudPackage
                    bottomDialog.dismiss()
                    callback.onPaySuccess(data)
                }
                override fun onError(errorCode: Int) {
                    bottomDialog.dismiss()
                    callback.onPayError(errorCode)
                }
            })
        }
    }


    /**
     * The private copy of the constructor deviceId, used where a method takes no deviceId of its
     * own.
     */
    private var deviceId: String? = null
    private var paymentManager: PaymentManager? = null

    /**
     * Property initializers above this block, such as the price spans, run before it, in
     * declaration order. Every method reaches PaymentManager through a safe call on this field.
     */
    init {
        paymentManager = PaymentManager(activity)
        this.deviceId = deviceId
    }
    /**
     * The shared payResultCode is overwritten with -10000 before the given code is passed to
     * handleWeixinResult.
     */
    fun cancelPayment(errorCode : Int){
        BaseApplication.payResultCode=-10000
        paymentManager?.handleWeixinResult(errorCode)
    }

    /**
     * Pairs with resumeQuery: pauseQuery resets the manager's pay state, and resumeQuery forwards
     * to onPaypalResume.
     */
    fun pauseQuery(){
        paymentManager?.resetPayState()
    }

    /**
     * alipay and weixin are marked only on non-Google Play builds. google and paypal are marked on
     * any build. Unknown strings change nothing.
     */
    fun markPayTypeSelected(payType: String) {
        when(payType){
            "google"-> googlePaySelected = true
            "paypal"-> paypalSelected = true
            "alipay"-> if (!BaseApplication.isGooglePlayVersion()) alipaySelected = true
            "weixin"-> if (!BaseApplication.isGooglePlayVersion()) weixinSelected = true
            else -> {}
        }
    }
    fun resumeQuery(){
        paymentManager?.onPaypalResume()
    }

    /**
     * Every button dismisses the sheet. Close dismisses first and then calls onCancel, while the
     * other two call back first and then dismiss.
     */
    fun showPayFailureDialog(activity: Activity, payInfoBean1: PayInfoBean, callback: PayFailureCallback) {
        val contentView = activity.layoutInflater.inflate(R.layout.dialog_payment_failure_layout, null)
        val closeButton = contentView.findViewById<View>(R.id.close_dialog_iv)
        val continuePayButton = contentView.findViewById<AppCompatButton>(R.id.continue_pay_button)
        val seanOtherButton = contentView.findViewById<AppCompatButton>(R.id.see_other_offers_button)

        val bottomDialog = BottomDialog2.factory.create()
        bottomDialog.showView(activity, contentView)
        closeButton.setOnClickListener {
            bottomDialog.dismiss()
            callback.onCancel()
        }

        continuePayButton.setOnClickListener {
            callback.onContinuePay(payInfoBean1)
            bottomDialog.dismiss()
        }

        seanOtherButton.setOnClickListener {
            callback.onSeeOtherOffers()
            bottomDialog.dismiss()
        }
    }

    /**
     * 失败弹窗里”支付其它方式“按钮
     */
    private fun retryPayment(payType: String, cloudPackage: PayInfoBean?, callback: PayCancelCallback) {
        // Uses the property deviceId and cloudPackage with !!, so a null for either throws before
        // any order starts. Successful retries update currentPackage like the other flows.
        this.startPayment(deviceId!!,payType,cloudPackage!!,object : SubOrderCallback<SuborderRespData>{
            override fun onSuccess(data: SuborderRespData?) {
                currentPackage = cloudPackage
                callback.onPaySuccess(data)
            }

            // Errors go to PayCancelCallback.onError, not to an onPayError as in the purchase
            // flows.
            override fun onError(errorCode: Int) {
                callback.onError(errorCode)
            }

        })
    }
}
