/*
 * Shows a dialog listing nearby Wi-Fi networks for the user to pick one. showWifiSelector builds
 * the dialog once; initViews wires the views, registers a receiver for scan-results broadcasts and
 * starts a scan. Results reach showWifiList through that receiver or, on API 26 and above, through
 * a 3-second delayed handler post. buildWifiList turns the raw ScanResults into WifiItems, 2.4 GHz
 * first and 5 GHz after, each group sorted by signal, and marks the preselected or currently
 * connected network. The receiver stays registered until unregister is called.
 */
package com.torrelia.hubiotmodule.tools

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.ui.timeline.callback.OnItemClickLisener
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.hubiotmodule.R
import adapter.WifiListAdapter
import wifi.WifiItem
import java.util.ArrayList
import java.util.Comparator

/**
 * enabled is copied into the enabled flag of every WifiItem built.
 */
class PhoneWifiListSelector(private val enabled: Boolean) {

    // --- Fields ---
    private var activity: Activity? = null
    private var wifiListView: RecyclerView? = null
    private var refreshLoadingView: AppCompatImageView? = null
    private var placeholderView: View? = null
    private var notWifiListView: View? = null
    /**
     * Progress view shown while a scan is pending and hidden by showWifiList.
     */
    private var loadWifiView: View? = null
    private var adapter: WifiListAdapter? = null
    private var dialog: DialogHelper? = null
    private var cancelButton: AppCompatTextView? = null

    /**
     * Bound to the main looper so the delayed showWifiList updates views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Both selectedSsid and selectedBssid must match a scan result for that network to be marked
     * selected.
     */
    private var selectedSsid: String? = null
    private var selectedBssid: String? = null
    private var itemClickListener: OnItemClickLisener<WifiItem>? = null
    private var wifiScanReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // activity is set only in initViews, so broadcasts arriving before that are ignored.
            if (activity == null) {
                return
            }
            showWifiList(selectedSsid)
        }
    }

    // --- Public API ---

    fun setItemClickListener(listener: OnItemClickLisener<WifiItem>) {
        itemClickListener = listener
        // showWifiList creates a new adapter each time and reapplies itemClickListener, so the
        // listener is kept on both.
        adapter?.setOnItemClickListener(listener)
    }

    fun getWifiScanReceiver(): BroadcastReceiver {
        return wifiScanReceiver
    }

    /**
     * A replacement must be set before showWifiSelector so it is the one registered and later
     * unregistered.
     */
    fun setWifiScanReceiver(receiver: BroadcastReceiver) {
        this.wifiScanReceiver = receiver
    }

    fun showWifiSelector(activity: Activity, ssid: String?, bssid: String?) {
        this.selectedSsid = ssid
        this.selectedBssid = bssid
        // The dialog and its views are built only on the first call; later calls just record the
        // selection and re-show it without a new scan.
        if (dialog == null) {
            val view = View.inflate(activity, R.layout.phone_wifi_list_layout, null)
            initViews(activity, view, ssid)
            dialog = DialogHelper.getInstance()
            dialog?.showCustomDialog(activity, view)
            dialog?.setCancelable(true)
        } else if (dialog?.isShowing() == false) {
            dialog?.show()
        }
    }

    fun dismissDialog() {
        dialog?.dismiss()
    }

    /**
     * Matches the registerReceiver call in initViews, so it applies only after initViews has run.
     */
    fun unregister() {
        activity?.unregisterReceiver(wifiScanReceiver)
    }

    // --- View initialization ---

    fun initViews(activity: Activity, view: View?, ssid: String?) {
        this.activity = activity
        refreshLoadingView = view?.findViewById<AppCompatImageView>(R.id.refresh_loading)
        wifiListView = view?.findViewById<RecyclerView>(R.id.wifi_list)
        wifiListView?.layoutManager = LinearLayoutManager(
            activity, RecyclerView.VERTICAL, false
        )

        cancelButton = view?.findViewById<AppCompatTextView>(R.id.cancel_btn)
        notWifiListView = view?.findViewById<View>(R.id.not_wifi_list)
        loadWifiView = view?.findViewById<View>(R.id.load_wifi)

        bindRefreshClick()
        // Register WiFi scan receiver
        activity.registerReceiver(wifiScanReceiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        startScan(activity, ssid)

        cancelButton?.setOnClickListener { dialog?.dismiss() }
    }

    fun bindRefreshClick() {
        refreshLoadingView?.setOnClickListener {
            if (activity != null) {
                // Uses the selectedSsid field, so a selection passed in a later showWifiSelector
                // call applies to the refresh.
                startScan(activity!!, selectedSsid)
            }
        }
    }

    // --- WiFi scanning ---

    fun startScan(activity: Activity, ssid: String?) {
        loadWifiView?.visibility = View.VISIBLE
        val wifiManager = activity.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifiManager.startScan()
        // On API 26 and above the list is also built after 3000 ms whether or not a broadcast
        // arrives; below that only the broadcast triggers it.
        if (Build.VERSION.SDK_INT >= 26) {
            handler.postDelayed({ showWifiList(ssid) }, 3000)
        }
    }

    private fun showWifiList(selectedSsid: String?) {
        // Needs activity from initViews.
        val wifiList = buildWifiList(activity!!, selectedSsid)
        if (wifiList.isNotEmpty()) {
            notWifiListView?.visibility = View.GONE
            adapter = WifiListAdapter(wifiList)
            itemClickListener?.let { adapter?.setOnItemClickListener(it) }
            adapter?.setData(wifiList)
            wifiListView?.adapter = adapter
            notWifiListView?.visibility = View.GONE
            wifiListView?.visibility = View.VISIBLE
        } else {
            notWifiListView?.visibility = View.VISIBLE
            wifiListView?.visibility = View.GONE
        }
        loadWifiView?.visibility = View.GONE
        refreshLoadingView?.visibility = View.VISIBLE
    }

    fun buildWifiList(activity: Activity, selectedSsid: String?): List<WifiItem> {
        val wifiManager = activity.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        val scanResults = wifiManager.scanResults
        val list = ArrayList<WifiItem>()
        val fiveBand = ArrayList<WifiItem>()

        for (i in scanResults.indices) {
            val item = WifiItem()
            item.enabled = enabled
            val frequency = scanResults[i].frequency
            val scanSsid = scanResults[i].SSID
            val band = getBandLabel(frequency)
            // A 2437 MHz result gets label "1" and lands here; empty SSIDs and SSIDs containing
            // "-AP" are dropped in both bands.
            if (band == "1" && !TextUtils.isEmpty(scanSsid) && !scanSsid.contains("-AP")) {
                item.ssid = scanSsid
                // A level of -60 dBm is stored as 60, so a smaller signal means a stronger
                // network.
                item.signal = -scanResults[i].level
                val isSelected = !TextUtils.isEmpty(selectedSsid)
                        && selectedSsid == scanResults[i].SSID
                        && !TextUtils.isEmpty(selectedBssid)
                        && selectedBssid.equals(scanResults[i].BSSID)

                // With no selected SSID, match the phone's current connection
                val connectedSsid = wifiInfo?.ssid ?: ""
                // Used only when no SSID was selected; connectionInfo quotes the SSID, so the
                // quotes are stripped before comparing, and the BSSID must match too.
                val connectedFromPhone =
                    TextUtils.isEmpty(selectedSsid) && wifiInfo != null &&
                            connectedSsid.replace("\"", "", false) == scanResults[i].SSID &&
                            wifiInfo.bssid != null &&
                            wifiInfo.bssid == scanResults[i].BSSID
                if (isSelected || connectedFromPhone) {
                    item.selected = true
                }
                item.bssid = scanResults[i].BSSID
                val caps = scanResults[i].capabilities
                item.encrypted =
                    caps.contains("WEP") || caps.contains("PSK") || caps.contains("EAP")
                // Duplicates are detected through WifiItem equality.
                if (!list.contains(item)) {
                    list.add(item)
                }
            } else if (band == "2" && !TextUtils.isEmpty(scanSsid) && !scanSsid.contains("-AP")) {
                item.ssid = scanSsid
                item.is5G = true
                item.signal = -scanResults[i].level
                val caps = scanResults[i].capabilities
                item.encrypted =
                    caps.contains("WEP") || caps.contains("PSK") || caps.contains("EAP")
                if (!fiveBand.contains(item)) {
                    fiveBand.add(item)
                }
            }
        }

        if (list.size > 1) {
            list.sortWith(SignalStrengthComparator())
        }
        if (fiveBand.size > 1) {
            fiveBand.sortWith(BandSignalStrengthComparator())
        }
        // 5 GHz networks are appended after the sorted 2.4 GHz list, so 2.4 GHz always comes
        // first.
        list.addAll(fiveBand)
        return list
    }

    // Channel of the access point the phone is connected to, or -1
    fun getConnectedChannel(wifiManager: WifiManager): Int {
        val connectionInfo = wifiManager.connectionInfo
        for (result in wifiManager.scanResults) {
            // The BSSID is compared ignoring case, then the SSID with its first and last
            // characters (the quotes) removed.
            if (result.BSSID.equals(connectionInfo.bssid, true)) {
                val ssid = connectionInfo.ssid
                val unquotedSsid = ssid.substring(1, connectionInfo.ssid.length - 1)
                if (result.SSID.equals(unquotedSsid, true)) {
                    return frequencyToChannel(result.frequency)
                }
            }
        }
        return -1
    }

    // --- Utility: frequency to WiFi channel ---

    fun frequencyToChannel(freq: Int): Int {
        // Covers 2.4 GHz channels 1 to 14 and only the 5 GHz frequencies 5745 to 5825 in 20 MHz
        // steps; for example 5785 gives (5785 - 5745) / 5 + 149 = 157, and any other frequency
        // gives -1.
        return when (freq) {
            2412 -> 1
            2417 -> 2
            2422 -> 3
            2427 -> 4
            2432 -> 5
            2437 -> 6
            2442 -> 7
            2447 -> 8
            2452 -> 9
            2457 -> 10
            2462 -> 11
            2467 -> 12
            2472 -> 13
            2484 -> 14

            5745, 5765, 5785, 5805, 5825 -> (freq - 5745) / 5 + 149

            else -> -1
        }
    }

    // --- Utility: helpers ---

    fun getBandLabel(frequency: Int): String {
        // 2401 to 2499 MHz is "1", 4901 to 5899 MHz is "2", and anything else gets a third label
        // that buildWifiList skips.
        return if (frequency in 2401..2499) "1"
        else if (frequency in 4901..5899) "2"
        else "无法判断"
    }

    /**
     * Returns the first index with the same SSID regardless of BSSID, or -1 when none matches.
     */
    fun indexOfSsid(scanResults: List<ScanResult>, result: ScanResult): Int {
        for (j in scanResults.indices) {
            if (result.SSID == scanResults[j].SSID) return j
        }
        return -1
    }

    // --- Comparators ---

    private class SignalStrengthComparator : Comparator<WifiItem> {
        /**
         * Because signal holds the negated level, this puts the strongest network, such as -45
         * dBm, first.
         */
        override fun compare(a: WifiItem, b: WifiItem): Int {
            // Items are ordered by stored signal value from smallest to largest, so 45 comes
            // before 80.
            return compareValues(a.signal, b.signal)
        }
    }

    private class BandSignalStrengthComparator : Comparator<WifiItem> {
        override fun compare(a: WifiItem, b: WifiItem): Int {
            // Uses the same strongest-first ordering for the 5 GHz group.
            return compareValues(a.signal, b.signal)
        }
    }
}
