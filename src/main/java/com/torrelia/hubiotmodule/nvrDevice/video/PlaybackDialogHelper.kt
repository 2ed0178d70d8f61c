/*
 * Builds the playback pickers as platform dialogs and hands each pick to a ResultCallback; nothing
 * is returned, and a callback runs only when the user chooses. The channel picker lists the
 * device's cached channels minus those already shown. The speed picker offers the fixed speeds in
 * the array below. The day and time pickers read their start value from a "yyyy-MM-dd
 * HH:mm:ss"-style string and format the pick back into text. The Land and Persia methods call the
 * same pickers, so the landscape flag changes nothing.
 */
package com.torrelia.hubiotmodule.nvrDevice.video

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import app.packages.NvrSubDeviceCache
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.torrelia.hubiotmodule.R
import work.ResultCallback
import java.util.Locale

/**
 * The pickers of the NVR multi-channel playback: channels to add, play speed, day ("yyyy-MM-dd")
 * and time of day ("HH:mm:ss"). The landscape and Persian-calendar forms show the same pickers.
 */
class PlaybackDialogHelper {
    /**
     * Speeds in list order; the dialog's row index maps straight into this array.
     */
    private val speeds = intArrayOf(1, 2, 4)

    /** The NVR's channels that are not shown yet; the checked ones are handed back. */
    fun showSubDeviceDialog(activity: Activity, shown: List<NvrSubDevInfoBean>, deviceId: String?,
                            callback: ResultCallback<MutableList<NvrSubDevInfoBean>>) {
        val shownIds = shown.map { it.subDevID }
        // Channels are matched by subDevID, so a cached channel whose ID is already shown is left
        // out.
        val free = NvrSubDeviceCache.getSubDevices(deviceId).filter { it.subDevID !in shownIds }
        // With no free channel no dialog opens and the callback never runs.
        if (free.isEmpty()) return
        // A channel with no name is labelled with the generic device title followed by its
        // channelID, e.g. the title plus "3" for channel 3.
        val names = free.map { if (it.subDevName.isNullOrEmpty()) activity.getString(R.string.title_device_name_smart) + it.channelID else it.subDevName }
        // The multi-choice listener keeps each row's tick here. OK returns the ticked free
        // channels in cache order, possibly an empty list. Cancel calls nothing.
        val checked = BooleanArray(free.size)
        AlertDialog.Builder(activity)
            .setMultiChoiceItems(names.toTypedArray(), checked) { _, which, isChecked -> checked[which] = isChecked }
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                callback.onResult(free.filterIndexed { index, _ -> checked[index] }.toMutableList())
            }
            .show()
    }

    /**
     * Landscape form: the same dialog as the portrait one.
     */
    fun showLandSubDeviceDialog(activity: Activity, shown: List<NvrSubDevInfoBean>, deviceId: String?,
                                callback: ResultCallback<MutableList<NvrSubDevInfoBean>>) =
        showSubDeviceDialog(activity, shown, deviceId, callback)

    /** Play speeds 1x, 2x and 4x; the current one is checked. */
    fun showSpeedDialog(activity: Activity, current: Int, callback: ResultCallback<Int>) {
        // Labels read "1x", "2x" and "4x".
        val names = speeds.map { "${it}x" }.toTypedArray()
        // indexOf gives -1 when current is not in speeds, so no row starts checked; a tap
        // dismisses and reports speeds[which].
        AlertDialog.Builder(activity)
            .setSingleChoiceItems(names, speeds.indexOf(current)) { dialog, which ->
                dialog.dismiss()
                callback.onResult(speeds[which])
            }
            .show()
    }

    fun showLandSpeedDialog(activity: Activity, current: Int, callback: ResultCallback<Int>) =
        showSpeedDialog(activity, current, callback)

    /** The day of [time] ("yyyy-MM-dd ..."; today when it has none) to pick another from. */
    fun showCalendarDialog(activity: Activity, time: String?, callback: ResultCallback<String>) {
        // Keeps the text before the first space and splits it on "-". Non-numeric pieces are
        // dropped, so later pieces move up: "abc-05-09" gives year 5 and month 9. Missing pieces
        // fall back to today.
        val parts = time?.trim()?.substringBefore(' ')?.split("-")?.mapNotNull { it.toIntOrNull() }
        val today = java.util.Calendar.getInstance()
        val year = parts?.getOrNull(0) ?: today.get(java.util.Calendar.YEAR)
        // DatePickerDialog months are 0-based. The text month 1–12 is lowered by one;
        // Calendar.MONTH is already 0-based, hence the +1 before the shared -1.
        val month = (parts?.getOrNull(1) ?: (today.get(java.util.Calendar.MONTH) + 1)) - 1
        val day = parts?.getOrNull(2) ?: today.get(java.util.Calendar.DAY_OF_MONTH)
        // The pick comes back as "%04d-%02d-%02d" with the month raised to 1-based again;
        // Locale.US keeps the digits ASCII.
        DatePickerDialog(activity, { _, y, m, d ->
            callback.onResult(String.format(Locale.US, "%04d-%02d-%02d", y, m + 1, d))
        }, year, month, day).show()
    }

    fun showLandCalendarDialog(activity: Activity, time: String?, callback: ResultCallback<String>) =
        showCalendarDialog(activity, time, callback)

    /**
     * Opens the same Gregorian DatePickerDialog whatever landscape is.
     */
    fun showPersiaCalendarDialog(activity: Activity, time: String?, landscape: Boolean, callback: ResultCallback<String>) =
        showCalendarDialog(activity, time, callback)

    /** The time of day of [time] ("... HH:mm:ss") to pick another from. */
    fun showTimeDialog(activity: Activity, time: String?, callback: ResultCallback<String>) {
        // Keeps the text after the last space, or the whole string when it has none, and splits it
        // on ":". A missing hour or minute starts at 0.
        val parts = time?.trim()?.substringAfterLast(' ')?.split(":")?.mapNotNull { it.toIntOrNull() }
        // 24-hour picker. The result's seconds are always "00", because the picker chooses only
        // hours and minutes.
        TimePickerDialog(activity, { _, h, m ->
            callback.onResult(String.format(Locale.US, "%02d:%02d:00", h, m))
        }, parts?.getOrNull(0) ?: 0, parts?.getOrNull(1) ?: 0, true).show()
    }

    fun showLandTimeDialog(activity: Activity, time: String?, callback: ResultCallback<String>) =
        showTimeDialog(activity, time, callback)
}
