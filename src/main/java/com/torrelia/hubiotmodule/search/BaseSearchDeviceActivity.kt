/*
 * Runs a timed device search screen: starting it spins an icon, shows a countdown in thirdText
 * that defaults to 180 seconds, and calls searchDevice, which subclasses override. A main-thread
 * handler ticks the countdown once a second, and when it reaches zero setSearchRefresh(false)
 * swaps the visible groups and cancelRequestDevice stops the request, handler and animation.
 * Pausing clears the ticks and the animation but keeps timingCount, so the next onStart picks up
 * from the remaining seconds. Going back while the animation has started asks for confirmation
 * before finishing.
 */
package com.torrelia.hubiotmodule.search

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.databinding.DataBindingUtil
import com.evlevio.smarthome.viewer.api.ITask
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.hubiotmodule.R
import dialog.DialogCallback
import ui.binding.ActivitySearchDeviceBinding

/**
 * Open so subclasses can supply searchDevice and extend cancelRequestDevice.
 */
open class BaseSearchDeviceActivity : BasicActivity() {
    /**
     * Request handle cancelled by cancelRequestDevice and goBack; the null-safe calls do nothing
     * while it is unset.
     */
    private var iTast         : ITask?          = null
    private var dataBinding   : ActivitySearchDeviceBinding? = null
    /**
     * Null means no search is in progress; startLoadingAnimation, goBack and its dialog callback
     * test it.
     */
    private var animation     : Animation?      = null
    private var requestCount  : Int             = 0
    /**
     * Remaining seconds of the search; 0 makes the next startLoadingAnimation reset it to 180.
     */
    private var timingCount   : Int             = 0
    private var addDeviceType : String?         = ""
    private var deviceType    : String?         = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_search_device, null, false)
        setContentView(false, dataBinding!!.root)
        setTitleContent(R.string.btn_text_add_subdevice)
        // Either extra is null when the launching intent did not set it.
        addDeviceType = intent.getStringExtra("add_device_type")
        deviceType = intent.getStringExtra("device_type")
        initEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending countdown ticks so none run against the finished activity.
        cancelRequestDevice()
    }

    override fun onPause() {
        super.onPause()
        // Removes every pending handler callback, including the countdown, but keeps timingCount
        // for onStart to resume from.
        handler.removeCallbacksAndMessages(null)
        dataBinding?.icon?.clearAnimation()
        animation?.cancel()
    }

    override fun onStart() {
        super.onStart()
        startLoadingAnimation()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.research_btn -> setSearchRefresh(true)
        }
    }

    private fun countdown() {
        handler.postDelayed(object : Runnable {
            override fun run() {
                // Decrements before showing, so a 180-second run shows 179s after the first second
                // and shows 0s on the tick that ends the search.
                timingCount--
                dataBinding?.thirdText?.text = "${timingCount}s"
                if (timingCount > 0) {
                    handler.postDelayed(this, 1000L)
                } else {
                    setSearchRefresh(false)
                }
            }
        }, 1000L)
    }

    /**
     * true shows secondGroup and starts searching; false shows firstGroup and stops the search.
     */
    private fun setSearchRefresh(showSearch: Boolean) {
        dataBinding?.secondGroup?.visibility = if (showSearch) View.VISIBLE else View.GONE
        dataBinding?.firstGroup?.visibility = if (showSearch) View.GONE else View.VISIBLE
        if (showSearch) {
            startLoadingAnimation()
        } else {
            cancelRequestDevice()
        }
    }

    private fun startLoadingAnimation() {
       // Takes the full start path when there is no animation or it has not started; otherwise
       // only the countdown is posted again.
       if (animation == null || !animation!!.hasStarted()) {
            // A nonzero value kept from a pause or set through setTimingCount is reused, so the
            // run continues from there.
            if (timingCount == 0) {
                timingCount = 180
            }
            dataBinding?.thirdText?.text = "${timingCount}s"
            val interpolator = LinearInterpolator()
            animation = AnimationUtils.loadAnimation(this@BaseSearchDeviceActivity, R.anim.rotate)
            animation?.interpolator = interpolator
            dataBinding?.icon?.startAnimation(animation)
            searchDevice()
            countdown()
        } else {
            countdown()
        }
    }

    open fun cancelRequestDevice() {
        iTast?.cancelRequest()
        handler.removeCallbacksAndMessages(null)
        dataBinding?.icon?.clearAnimation()
        animation?.cancel()
        // Nulling it sends the next startLoadingAnimation down the full start path with a new
        // animation.
        animation = null
    }

    /**
     * Hook for subclasses; the base version performs no search.
     */
    open fun searchDevice() {
        if (this.addDeviceType == "bluetooth_hand_add_mode") {
        } else {
        }
    }

    override fun goBack() {
        // Only a search whose animation has started needs confirmation; otherwise back just
        // finishes.
        if (this.animation != null && this.animation!!.hasStarted()) {
            this.animation?.cancel()
            dataBinding?.icon?.clearAnimation()
            iTast?.cancelRequest()
            val dialogHelper = DialogHelper.getInstance()
            dialogHelper.showConfirmDialog(this, object : DialogCallback {
                override fun onCancel() {
                    // The animation may have been nulled by cancelRequestDevice while the dialog
                    // was open, in which case the search is not resumed.
                    if (animation != null) {
                        searchDevice()
                        dataBinding?.icon?.startAnimation(animation)
                    }
                    dialogHelper.dismiss()
                }

                override fun onConfirm() {
                    finish()
                }
            })
            dialogHelper.setTitle(R.string.alert_title)
            dialogHelper.setContent(R.string.text_search_return)
            dialogHelper.setCancelText(getString(R.string.cancel_btn))
            dialogHelper.setCancelTextColor(R.color.theme_color)
            dialogHelper.setConfirmTextColor(R.color.theme_color)
            dialogHelper.setConfirmText(R.string.back_nav_item)
        } else {
            finish()
        }
    }

    private fun initEvent() {
        dataBinding?.actionButton?.setOnClickListener(this)
    }

    // --- Property accessors ---

    fun getAddDeviceType(): String? {
        return addDeviceType
    }

    fun setAddDeviceType(value: String?) {
        addDeviceType = value
    }

    fun getDeviceType(): String? {
        return deviceType
    }

    fun setDeviceType(value: String?) {
        deviceType = value
    }

    fun getTimingCount(): Int {
        return timingCount
    }

    /**
     * Setting 0 makes the next start use 180 seconds; any other value becomes the starting count.
     */
    fun setTimingCount(value: Int) {
        timingCount = value
    }
}
