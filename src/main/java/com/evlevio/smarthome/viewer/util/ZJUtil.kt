/*
 * Gathers stateless helpers called straight from the viewer screens: the locale as the platform's
 * language number, screen size and dp conversion, a wider touch area for a view, date-string
 * reformatting, a time-of-day label, and a fisheye check through the viewer SDK. No state is kept
 * between calls, and each date formatter is made inside the call that uses it.
 */
package com.evlevio.smarthome.viewer.util

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.TouchDelegate
import android.view.View
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.constant.CamLensTypeEnum
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object ZJUtil {
    /** The platform's language ids, by the phone's language (and, for Chinese, its script). */
    private val LANGUAGES = listOf(
        "zh", "en", "zh-TW", "ja", "ko", "de", "fr", "es", "it", "pt", "ru", "ar", "th", "vi", "fa", "tr", "pl", "nl", "id", "he"
    )

    /** The phone's language as the platform's language id (1 Chinese, 2 English, ... 15 Persian); English when not listed. */
    @JvmStatic
    fun getCurLanguage(): Int {
        val locale = Locale.getDefault()
        // Traditional Chinese is chosen by region or by script, so zh_TW, zh_HK, zh_MO and zh-Hant
        // all map to "zh-TW", the third entry, which returns 3; zh_CN returns 1.
        val traditional = locale.language == "zh" && (locale.country in setOf("TW", "HK", "MO") || locale.script == "Hant")
        // Java can report Hebrew as "iw" and Indonesian as "in", so both are mapped to the list's
        // codes; a Hebrew phone returns 20, not the English fallback.
        val language = when (locale.language) { "iw" -> "he"; "in" -> "id"; else -> locale.language }
        val index = LANGUAGES.indexOf(if (traditional) "zh-TW" else language)
        return if (index >= 0) index + 1 else 2
    }

    @JvmStatic
    fun getCurCountry(): String = Locale.getDefault().country

    @JvmStatic
    fun isRtl(): Boolean = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** Widens the view's touch area by extra dp on each side, through its parent. */
    @JvmStatic
    fun setTouchDelegate(view: View, extra: Int) {
        // With no View parent to hold the delegate, the call does nothing. A parent holds only one
        // TouchDelegate, so a later call for a sibling replaces this one.
        val parent = view.parent as? View ?: return
        // Posted so the hit rectangle is read after layout. Negative insets grow it: extra 10 at
        // density 3 adds 30 px on each side.
        parent.post {
            val rect = Rect()
            view.getHitRect(rect)
            val px = dp2px(view.context, extra)
            rect.inset(-px, -px)
            parent.touchDelegate = TouchDelegate(rect, view)
        }
    }

    private fun convert(date: String?, from: String, to: String, zone: TimeZone?): String {
        val input = SimpleDateFormat(from, Locale.US)
        val output = SimpleDateFormat(to, Locale.US)
        zone?.let { input.timeZone = it; output.timeZone = it }
        // A null date is parsed as empty text and fails like any unparsable date, returning an
        // empty string. A bad pattern throws IllegalArgumentException to the caller. With no zone
        // given, both formatters use the device default.
        return try {
            output.format(input.parse(date ?: "") ?: return "")
        } catch (e: ParseException) {
            ""
        }
    }

    @JvmStatic
    fun dateString2dateString(date: String?, from: String, to: String): String = convert(date, from, to, null)

    @JvmStatic
    fun dateString2dateStringGMT(date: String?, from: String, to: String): String = convert(date, from, to, TimeZone.getTimeZone("GMT"))

    @JvmStatic
    fun dateDisplayString2dateString(date: String?, from: String, to: String): String = convert(date, from, to, null)

    /** Now, in GMT, in the given pattern. */
    @JvmStatic
    fun date2StringGMT(pattern: String): String =
        SimpleDateFormat(pattern, Locale.US).also { it.timeZone = TimeZone.getTimeZone("GMT") }.format(Date())

    /** Milliseconds into the day as "HH:mm:ss". */
    @JvmStatic
    fun generateTime(millis: Long): String {
        val seconds = millis / 1000
        // Hours are not wrapped at 24: 3,723,000 ms gives 01:02:03, and 90,000,000 ms gives
        // 25:00:00.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    /** A fisheye camera has a 360 or 720 degree lens. */
    @JvmStatic
    fun isFishCamera(deviceId: String?): Boolean {
        val lens = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.lensList
        return lens.any { it.lensId == CamLensTypeEnum.LENS_360.intValue() || it.lensId == CamLensTypeEnum.LENS_720.intValue() }
    }
}
