/*
 * Runs the splash screen: a progress bar that fills while an ad loads and fires a timeout
 * callback, the first-run privacy consent panel with bold tappable titles for the agreement and
 * policy pages, and the notification permission flow for API 33 and above. initSplashBg must bind
 * the views first; startLoadAdTimeOut then drives setSeekProgress from a background timer until
 * stopLoadAdTimeOut, hideSplashBg or whenAdShowSplashUI ends it. The permission flow stores the
 * caller's callback in noticePermissioncallbak, shows a prompt whose confirm requests the
 * permission with code 1020, and after some refusals offers a settings screen opened with code 10;
 * these paths end in that callback's onConfirm.
 */
package com.torrelia.care.viewer.main

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import span.ClickableLinkSpan
import app.url.WebUrls
import com.hm.base.BaseApplication
import com.torrelia.care.ext.startTimer
import com.torrelia.care.viewer.R
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.SharedPrefsHelper
import com.torrelia.login.UserAgreenmentActivity
import dialog.DialogCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale


open class SplashBaseActivity : AppCompatActivity() {

    /**
     * All view fields stay null until initSplashBg runs; until then the null-safe calls in the
     * helpers below do nothing.
     */
    private var splashBgLayout: ConstraintLayout? = null
    private var splashSeekBar: SeekBar? = null
    private var splashProgressTv: TextView? = null
    private var splashProgressIv: ImageView? = null
    private var bottomSplashLogo: ImageView? = null
    private var splashLogo: ImageView? = null
    private var splashLogoName: TextView? = null
    private var splashExplainTv: TextView? = null
    private var adTimeOutJob: Job? = null

    /**
     * Ticks left before the ad timeout fires; each timer run subtracts one and progress is (10 -
     * count) * 10, so the start value 8 matches the initial 20% and count 0 gives 100%.
     * stopLoadAdTimeOut does not restore it.
     */
    var adTimeOutCount = 8

    /**
     * Fallback pixel sizes; onCreate replaces them with dp_245 and dp_245 minus dp_26, so the
     * label's left margin stops 26dp short of the bar width.
     */
    private var seekBarWidth = 245f
    private var marginLeftMaxDis = 219f
    /**
     * Set the first time the permission check path runs, so this activity instance shows the
     * notification prompt at most once.
     */
    private var isShowNoticeDialog = false
    /**
     * Continuation stored by permissionNoticeDialog; its onConfirm runs after a grant, after a
     * denial that still allows a rationale, on cancelling the settings dialog, and on returning
     * from settings with the permission granted.
     */
    var noticePermissioncallbak: DialogCallback? = null

    /**
     * Must run after the content view is set, because it looks up the views by id.
     */
    fun initSplashBg() {

        splashBgLayout = findViewById(R.id.splashBgLayout)
        splashSeekBar = findViewById(R.id.splashSeekBar)
        splashProgressTv = findViewById(R.id.splashProgressTv)
        splashProgressIv = findViewById(R.id.splashProgressIv)
        bottomSplashLogo = findViewById(R.id.bottomSplashLogo)
        splashLogo = findViewById(R.id.splashLogo)
        splashLogoName = findViewById(R.id.splashLogoName)
        splashExplainTv = findViewById(R.id.splashExplainTv)

        splashSeekBar?.max = 100


        // An empty click listener makes the background take taps so they do not fall through to
        // views beneath it.
        splashBgLayout?.setOnClickListener { }
        // Returning true consumes every touch, so the bar shows progress but cannot be dragged.
        splashSeekBar?.setOnTouchListener { _, _ ->
            true
        }
    }

    fun hideSplashBg() {
        // Used when the ad has loaded before the countdown ends: stopping also jumps the bar to
        // 100% before the progress views are hidden.
        stopLoadAdTimeOut()//如果开屏广告已加载，此时超时还没结束，直接结束掉

        splashSeekBar?.visibility = View.GONE
        splashProgressTv?.visibility = View.GONE
        splashProgressIv?.visibility = View.GONE
    }

    /**
     * Moves the percentage label with the bar: the left margin is the bar width times
     * progress/100, capped at marginLeftMaxDis. With the fallback sizes, 50 gives 245 * 0.5 =
     * 122.5, truncated to 122, and 100 gives 245, capped to 219.
     */
    fun setSeekProgress(progress: Int) {
        splashSeekBar?.progress = progress
        splashProgressTv?.text = "${progress}%"

        splashProgressTv?.apply {
            val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
            val colOneMargin =
                (seekBarWidth * (progress / 100f)).coerceAtMost(marginLeftMaxDis).toInt()
            layoutParams.leftMargin = colOneMargin
            this.layoutParams = layoutParams
        }
    }

    /**
     * 加载广告的超时逻辑
     */
    fun startLoadAdTimeOut(onTimeOut: () -> Unit) {
        // Shows the progress views and starts at 20%, the value the tick formula gives for the
        // starting count of 8.
        splashSeekBar?.visibility = View.VISIBLE
        splashProgressTv?.visibility = View.VISIBLE
        splashProgressIv?.visibility = View.VISIBLE

        setSeekProgress(20)

        // The timer block runs on Dispatchers.Default, so each view update and the timeout
        // callback are posted to Dispatchers.Main; the Job is kept so stopLoadAdTimeOut can cancel
        // it.
        adTimeOutJob = CoroutineScope(Dispatchers.Default).startTimer(1000L) {
            adTimeOutCount--

            //更新页面
            CoroutineScope(Dispatchers.Main).launch {
                // After the first tick the count is 7, giving 30%; at count 0 it gives 100, and
                // the cap holds it there if the count goes lower.
                val progress = ((10 - adTimeOutCount) * 10).coerceAtMost(100)
                setSeekProgress(progress)
            }

            //倒计时结束
            if (adTimeOutCount <= 0) {
                CoroutineScope(Dispatchers.Main).launch {
                    // Stopping before onTimeOut cancels the job and fills the bar, so the timeout
                    // path leaves no timer running when the caller takes over.
                    stopLoadAdTimeOut()//将定时器停止

                    //超时逻辑
                    onTimeOut()
                }
            }
        }
    }

    /**
     * 停止广告超时逻辑
     *  true 进度条设置成100%，
     *  false 在开屏页面显示时调用，不改变进度条
     */
    fun stopLoadAdTimeOut(needChangeUi: Boolean = true) {
        // The job is cancelled and nulled, so a later call, such as hideSplashBg after a timeout,
        // finds nothing to cancel.
        if (needChangeUi) {
            setSeekProgress(100)
        }
        //将定时器停止
        adTimeOutJob?.cancel()
        adTimeOutJob = null
    }

    /**
     * 显示开屏页面，隐藏广告加载时的进度条
     */
    fun whenAdShowSplashUI() {
        // Passing false leaves the bar where it was, since it is hidden right after; of the splash
        // elements handled here only the bottom logo stays visible.
        stopLoadAdTimeOut(false)
        splashSeekBar?.visibility = View.GONE
        splashProgressTv?.visibility = View.GONE
        splashProgressIv?.visibility = View.GONE

        splashLogo?.visibility = View.GONE
        splashLogoName?.visibility = View.GONE
        splashExplainTv?.visibility = View.GONE
        bottomSplashLogo?.visibility = View.VISIBLE
    }


    /**
     * 这里处理显示用户协议弹框的逻辑
     */
    @SuppressLint("StringFormatInvalid")
    open fun showPrivacy(callback: DialogCallback) {
        // Needs privacy_layout and its children in the current content view; the panel is made
        // visible here and hidden only by the agree button.
        val privacyLayout = findViewById<ConstraintLayout>(R.id.privacy_layout)
        val titleTv = privacyLayout.findViewById<TextView>(R.id.privacy_title_tv) //隐私政策，用户权限标题
        val bodyTv = privacyLayout.findViewById<TextView>(R.id.privacy_body_tv) //协议内容
        val userAgreenMent = privacyLayout.findViewById<TextView>(R.id.user_agreement_tv)
        val userPrivacy = privacyLayout.findViewById<TextView>(R.id.privacy_tv)
        val disagreeAndExit = privacyLayout. findViewById<TextView>(R.id.disagree_btn)
        val agreeAndContinue = privacyLayout.findViewById<Button>(R.id.agree_btn)

        val tipsTemplate = resources.getString(R.string.welcome_tips)

        // welcome_tips is formatted with the app name, then addClickablePartOfZh turns each
        // bracketed agreement or policy title into a bold span that opens its page.
        var tips = String.format(tipsTemplate, resources.getString(R.string.app_name_pro))
        var tipsInfo: SpannableStringBuilder? = addClickablePartOfZh(tips)

        bodyTv.setText(tipsInfo, TextView.BufferType.SPANNABLE)
        // LinkMovementMethod passes taps on the text to its clickable spans; the highlight colour
        // marks a pressed span.
        bodyTv.setMovementMethod(LinkMovementMethod.getInstance())
        bodyTv.setHighlightColor(ContextCompat.getColor(BaseApplication.getInstance()!!, R.color.cloud_overlay))

        //标题
        var titleText =
            String.format(this.getString(R.string.welcome_title), getString(R.string.app_name_pro))
        titleTv.text = titleText
        privacyLayout.visibility = View.VISIBLE

        val activity = this
        agreeAndContinue.setOnClickListener {
            // Agreeing notifies the caller first, then hides the panel and records agree_privacy =
            // true in the file_common preferences.
            callback.onConfirm()
            privacyLayout.visibility = View.GONE
            SharedPrefsHelper.getInstance(activity, "file_common").putBoolean("agree_privacy", true)
        }
        // Disagree works in two steps: the first tap swaps in the privacy_tips wording, reveals
        // the two link rows and relabels the button, and any later tap calls onCancel. The counter
        // is a local captured by the listener, so each showPrivacy call starts again at step one.
        var disAgreeClicked = 0
        disagreeAndExit.setOnClickListener {
            if (disAgreeClicked == 0) {
                userAgreenMent.visibility = View.VISIBLE
                userPrivacy.visibility = View.VISIBLE
                titleTv.text = this.getString(R.string.privacy_tips)
                val tips = getString(R.string.privacy_tips1)

                var content = String.format(tips, getString(R.string.app_name_pro))
                bodyTv.setText(content)
                disagreeAndExit.text = this.getString(R.string.disagree_and_exit)
            } else {
                callback.onCancel()
            }
            disAgreeClicked = 1
        }

        //设置点击事件
        userAgreenMent.setOnClickListener {
            val intent = Intent(this, UserAgreenmentActivity::class.java)
            intent.putExtra("web_url", WebUrls.builder.buildUserAgreementUrl())
            startActivity(intent)
        }
        userPrivacy.setOnClickListener {
            val intent = Intent(this, UserAgreenmentActivity::class.java)
            intent.putExtra("web_url", WebUrls.builder.buildPrivacyPolicyUrl())
            intent.putExtra("title", getString(R.string.privacy_label))
            startActivity(intent)
        }
        // The row texts go through addClickablePart, which adds only colour and bold; the taps
        // themselves are handled by the row click listeners above.
        userAgreenMent.movementMethod = LinkMovementMethod.getInstance()
        val text = resources.getString(R.string.click_view_agreement)
        val clickableAgreementInfo: SpannableStringBuilder? = addClickablePart(text)
        userAgreenMent.setText(clickableAgreementInfo, TextView.BufferType.SPANNABLE)
        userAgreenMent.setMovementMethod(LinkMovementMethod.getInstance())
        userAgreenMent.setHighlightColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.cloud_overlay))

        userPrivacy.movementMethod = LinkMovementMethod.getInstance()
        val privacyText = resources.getString(R.string.click_view_privacy)
        val clickablePrivacyInfo: SpannableStringBuilder? = addClickablePart(privacyText)
        userPrivacy.setText(clickablePrivacyInfo, TextView.BufferType.SPANNABLE)
        userPrivacy.setMovementMethod(LinkMovementMethod.getInstance())
        userPrivacy.setHighlightColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.cloud_overlay))

    }


    /**
     * Picks the range to highlight: in a zh locale, or when the text holds the Chinese agreement
     * title, it runs from 《 through 》 inclusive; otherwise the |1 and |2 markers bound it and are
     * removed. Example: "See |1Terms|2 now" has |1 at 4 and |2 at 11, so the range is 4 to 9,
     * which is "Terms" in "See Terms now" once both two-character markers are gone.
     */
    private fun addClickablePart(tips: String): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        try {
            val clickText: String = tips
            var spanText = tips
            var startPos = 0
            var endPos = 0
            val language = Locale.getDefault().language
            if (language.contains("zh")) {
                startPos = clickText.indexOf("《")
                endPos = clickText.indexOf("》") + 1
            } else if (clickText.contains("用户协议")) {
                startPos = clickText.indexOf("《")
                endPos = clickText.indexOf("》") + 1
            } else {
                // 以 |1 和 |2 标记高亮部分，显示时去掉标记
                startPos = clickText.indexOf("|1")
                endPos = clickText.indexOf("|2") - 2
                spanText = clickText.replace("|1", "").replace("|2", "")
            }
            // The text is appended before the spans are set, so when a marker is missing and
            // indexOf gives -1, setSpan rejects the range and the catch returns the plain text
            // unstyled.
            ssb.append(spanText)
            ssb.setSpan(ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getInstance(), R.color.theme_color)), startPos, endPos, 33)
            ssb.setSpan(StyleSpan(Typeface.BOLD), startPos, endPos, 33)
        } catch (e: Exception) {
            // 出错时返回已拼接的内容
        }
        return ssb
    }


    /**
     * Walks the string once, collecting plain characters in sb and flushing them to ssb at each 《.
     * At each 》 the collected title is compared with the agreement and policy titles listed below,
     * and a match becomes a bold span whose onClick opens the matching page. The brackets are kept
     * only in a zh locale, and text after the last 》 is appended at the end.
     */
    private fun addClickablePartOfZh(tips: String): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        var privacyPart = SpannableStringBuilder()
        var agreementPart = SpannableStringBuilder()
        val n = tips.length
        val str = tips
        val sb = SpannableStringBuilder()
        for (i in 0 until n) {
            val ch = str[i]
            // Opening bracket: earlier plain text is flushed and both part builders are reset, so
            // each title starts from an empty part.
            if (ch == '《') {
                ssb.append(sb)
                sb.clear()
                privacyPart.clear()
                agreementPart.clear()

                val language = Locale.getDefault().language
                if (language.contains("zh")) {
                    privacyPart.append(ch)
                    agreementPart.append(ch)
                } else {
                    privacyPart.append("")
                    agreementPart.append("")
                }

                continue
            } else if (ch == '》') {
                val language = Locale.getDefault().language
                if (language.contains("zh")) {
                    sb.append(ch)
                } else {
                    sb.append("")
                }
                // The agreement check runs first and ends with continue, so a title that matches
                // both lists becomes the agreement span only.
                if (sb.contains("用户协议") ||
                    // 英语，印尼语，德语，西语，意大利语，日语，葡萄牙语，俄语，泰语，土耳其语，越南语，繁体中文
                    sb.contains("User Agreement") ||
                    sb.contains("Perjanjian Pengguna") ||
                    sb.contains("Nutzungsvereinbarung") ||
                    sb.contains("Acuerdo de usuario") ||
                    sb.contains("Accordo per gli utenti") ||
                    sb.contains("利用規約") ||
                    sb.contains("Acordo do Usuário") ||
                    sb.contains("Пользовательском соглашении") ||
                    sb.contains("ข้อตกลงผู้ใช้") ||
                    sb.contains("Kullanıcı Sözleşmesi") ||
                    sb.contains("Thỏa thuận Người dùng") ||
                    sb.contains("用戶協議")
                ) {
                    val language = Locale.getDefault().language
                    // In a zh locale the part holds 《 plus the title and 》 from sb, e.g. 《用户协议》,
                    // six characters, so the span covers all of it; elsewhere the part is empty
                    // before sb is added, so sb.length is the whole part.
                    val length = if (language.contains("zh")) {
                        6
                    } else {
                        sb.length
                    }
                    agreementPart.append(sb.toString())
                    agreementPart.setSpan(StyleSpan(Typeface.BOLD), 0, length, 33)
                    agreementPart.setSpan(object : ClickableLinkSpan(
                        this) {
                        override fun onClick(v: View) {
                            val intent = Intent(
                                this@SplashBaseActivity,
                                UserAgreenmentActivity::class.java
                            )
                            intent.putExtra(
                                "web_url",
                                WebUrls.builder.buildUserAgreementUrl()
                            )
                            startActivity(intent)
                        }
                    }, 0, length, 33)
                    ssb.append(agreementPart)

                    sb.clear()
                    continue
                }
                if (sb.contains("隐私政策") ||
                    // 英语，印尼语，德语，西语，意大利语，日语，葡萄牙语，俄语，泰语，土耳其语，越南语，繁体中文
                    sb.contains("Privacy Policy") ||
                    sb.contains("Kebijakan Privasi") ||
                    sb.contains("der Datenschutzerklärung") ||
                    sb.contains("Política de privacidad") ||
                    sb.contains("la Politica sulla privac") ||
                    sb.contains("プライバシーポリシー") ||
                    sb.contains("Política de Privacidade") ||
                    sb.contains("Политике конфиденциальности") ||
                    sb.contains("นโยบายความเป็นส่วนตัว") ||
                    sb.contains("Gizlilik Politikası") ||
                    sb.contains("Chính sách Bảo mật") ||
                    sb.contains("隱私政策")
                ) {
                    val language = Locale.getDefault().language
                    val length = if (language.contains("zh")) {
                        6
                    } else {
                        sb.length
                    }
                    privacyPart.append(sb.toString())
                    privacyPart.setSpan(StyleSpan(Typeface.BOLD), 0, length, 33)
                    privacyPart.setSpan(object : ClickableLinkSpan(
                        this) {
                        override fun onClick(v: View) {
                            val intent =
                                Intent(this@SplashBaseActivity, UserAgreenmentActivity::class.java)
                            intent.putExtra("web_url", WebUrls.builder.buildPrivacyPolicyUrl())
                            intent.putExtra("title", getString(R.string.privacy_label))
                            startActivity(intent)
                        }
                    }, 0, length, 33)
                    ssb.append(privacyPart)
                }
                // Cleared whether or not a title matched, so the next segment starts empty.
                sb.clear()


            } else sb.append(ch) //书名号之外的普通文字
        }


        // 末尾不含书名号的部分
        ssb.append(sb)
        return ssb
    }


    /**
     * Code 10 is the return from the settings screen opened by PermissionSettingsCallback. The
     * result code is ignored and the permission is checked directly; below API 33 the check is -1,
     * which never equals PERMISSION_GRANTED, so nothing is called there, and a still-missing
     * permission also calls nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            10 -> {
                val permissionCheckResult = if (Build.VERSION.SDK_INT >= 33) {
                    ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                } else -1
                if (permissionCheckResult == PackageManager.PERMISSION_GRANTED) {
                    noticePermissioncallbak?.onConfirm()
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dimension values replace the fallback sizes here, before any progress can be set.
        seekBarWidth = resources.getDimension(R.dimen.dp_245)
        marginLeftMaxDis = seekBarWidth - resources.getDimension(R.dimen.dp_26)
    }

    /**
     * 判断是否需要显示通知弹框
     */
    fun permissionNoticeDialog(needShowNotice: Boolean, noticePermissioncallbak: DialogCallback?) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, and after the first call in
        // this instance the prompt is not repeated; in both cases onConfirm runs only when
        // needShowNotice is true.
        if ((Build.VERSION.SDK_INT < 33) || isShowNoticeDialog) {
            // 系统版本低于13或已弹过通知弹框时直接回调
            if (needShowNotice) {
                noticePermissioncallbak?.onConfirm()
            }
        } else {
            // The callback is stored even when needShowNotice is false, so the grant, rationale
            // and settings paths still call its onConfirm later.
            this.noticePermissioncallbak = noticePermissioncallbak
            //判断是否开启所有通知 开启以下通知
            isShowNoticeDialog = true
            val permissionCheckResult = if (Build.VERSION.SDK_INT >= 33) {
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
            } else -1
            // Only a missing permission shows the prompt; its buttons are handled by
            // NotificationPermissionCallback, whose confirm requests the permission with code
            // 1020.
            if (permissionCheckResult != PackageManager.PERMISSION_GRANTED) {
                val dialogHelper = DialogHelper.factory.getInstance()
                dialogHelper.showLayoutWithCallback(this, NotificationPermissionCallback(
                    dialogHelper!!, needShowNotice, noticePermissioncallbak, this))
                dialogHelper!!.setTitle(getString(R.string.prompt))
                var content = getString(R.string.wrap_title_allow_notifications)
                content =
                    String.format(content, getString(R.string.app_name_pro))
                dialogHelper!!.setContent(content)
                dialogHelper!!.setLeftText(getString(R.string.btn_not_allowed) )
                dialogHelper!!.setRightText(getString(R.string.btn_allow))
                dialogHelper!!.setLeftTextColor(R.color.color_222222)
                dialogHelper!!.setRightTextColor(R.color.color_222222)
            } else {
                if (needShowNotice) {
                    noticePermissioncallbak?.onConfirm()
                }
            }
        }
    }

    //申请动作
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only code 1020, from NotificationPermissionCallback, is handled; an empty grantResults
        // reaches no callback.
        if (requestCode == 1020) {
            if (grantResults.isNotEmpty()) {
                for (index in permissions.indices) {
                    // The first granted entry confirms and ends the loop, but only when a callback
                    // is stored; with none the loop moves on to the next entry.
                    if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                        if (noticePermissioncallbak != null) {
                            noticePermissioncallbak?.onConfirm()
                            break
                        }
                    } else {
                        // When no rationale is to be shown, a dialog offering the notification
                        // settings is opened through PermissionSettingsCallback; otherwise the
                        // flow continues with onConfirm without asking again.
                        val showDialog = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[index])
                        if (!showDialog) {
                            val dialogHelper = DialogHelper.factory.getInstance()
                            dialogHelper.showLayoutWithCallback(this, PermissionSettingsCallback(dialogHelper!!, this))

                            dialogHelper!!.setTitle(getString(R.string.prompt))
                            dialogHelper!!.setContent(getString(R.string.text_allowed_notifications))
                            dialogHelper!!.setLeftText(getString(R.string.cancel_btn))
                            dialogHelper!!.setRightText(getString(R.string.goto_setting))
                            dialogHelper!!.setLeftTextColor(R.color.color_222222)
                            dialogHelper!!.setRightTextColor(R.color.color_222222)
                        } else {
                            noticePermissioncallbak?.onConfirm()
                        }
                    }
                }
            }
        }
    }

}
