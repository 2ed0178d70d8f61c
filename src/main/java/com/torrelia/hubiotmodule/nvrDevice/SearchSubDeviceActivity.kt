/*
 * Runs a timed scan for one NVR's sub-devices. A rotating image and a 180-second countdown run
 * while the SDK search repeats. The first non-empty result, minus sub-devices already in
 * NvrSubDeviceCache, goes to AddSubDeviceActivity. Search retries and countdown ticks all post to
 * the same handler, so removing its callbacks stops every pending step at once. The animation
 * field doubles as state: null means a fresh scan is needed, and non-null means a paused scan can
 * be resumed by onResume or the back dialog.
 */
package com.torrelia.hubiotmodule.nvrDevice

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.databinding.DataBindingUtil
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.evlevio.smarthome.viewer.callback.INVRSearchSubDevCallback
import com.torrelia.framwork.utiles.BottomDialog2
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.nvrDevice.base.BaseNvrDeviceActivity
import app.packages.NvrSubDeviceCache
import dialog.DialogCallback
import ui.binding.ActivityAddSubdeviceBinding

class SearchSubDeviceActivity : BaseNvrDeviceActivity() {
    private var animation: Animation? = null
    private var dataBinding: ActivityAddSubdeviceBinding? = null
    private var requestCount = 0
    /**
     * Seconds left in the scan. It is set to 180 on a fresh start and lowered by countdown(), and
     * results that arrive once it reaches 0 are ignored.
     */
    private var timingCount = 0
    private var iTast: ITask? = null

    /**
     * Stops a scan fully: it cancels the SDK request and drops all handler posts (ticks and
     * retries). It also nulls animation, so the next startLoadingAnimation() starts over at 180
     * seconds.
     */
    private fun cancelRequestSubDevice() {
        iTast?.cancelRequest()
        handler.removeCallbacksAndMessages(null)
        dataBinding?.scanImage?.clearAnimation()
        animation?.cancel()
        animation = null
    }

    /**
     * Starts one SDK search with the argument 5 and keeps its task so it can be cancelled. Each
     * callback may schedule another call of this method 1 second later through handler.
     */
    private fun searchNvrSubDevice() {
        iTast = ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId)
            .searchNVRSubDevice(
                5, object : INVRSearchSubDevCallback {
                    override fun onError(errorCode: Int) {
                        // Retries while requestCount is 0, 1 or 2, so a failing first call is
                        // followed by at most three more before the empty state is shown.
                        if (requestCount < 3) {
                            handler.postDelayed({
                                requestCount++
                                searchNvrSubDevice()
                            }, 1000)
                        } else {
                            setSearchRefresh(false)
                        }
                    }

                    override fun onSuccess(list: MutableList<NvrSubDevInfoBean>) {
                        // Any success uses up the error-retry budget, so later errors go straight
                        // to the empty state.
                        requestCount = 3
                        // A result arriving after the countdown reached 0 is dropped.
                        if (timingCount > 0) {
                            if (list.isNotEmpty()) {
                                val currentSubDevice =
                                    NvrSubDeviceCache.getSubDevices(deviceId)
                                val newSubDevice = list.toMutableList()
                                // Removes entries already cached, matched with contains() and so
                                // by the beans' equals(). If every found device is cached, the
                                // next screen gets an empty list.
                                newSubDevice.iterator().apply {
                                    while (hasNext()) {
                                        if (currentSubDevice.contains(next())) {
                                            remove()
                                        }
                                    }
                                }
                                cancelRequestSubDevice()
                                startAddSubDeviceActivity(newSubDevice)
                            } else {
                                // An empty result keeps polling once a second until the countdown
                                // ends.
                                handler.postDelayed({
                                    searchNvrSubDevice()
                                }, 1000)
                            }
                        }
                    }
                }
            )
    }

    /**
     * Passing true shows the loading group and starts a scan. Passing false shows the empty group,
     * with its research button, and fully cancels the scan.
     */
    private fun setSearchRefresh(isSearch: Boolean) {
        dataBinding?.loadingGroup?.visibility = if (isSearch) View.VISIBLE else View.GONE
        dataBinding?.emptyGroup?.visibility = if (isSearch) View.GONE else View.VISIBLE
        if (isSearch) {
            startLoadingAnimation()
        } else {
            cancelRequestSubDevice()
        }

    }

    override fun goBack() {
        // A running scan is paused, not stopped: the animation object stays so the left button can
        // restart it. The countdown keeps ticking on the handler while the dialog is open.
        if (animation?.hasStarted() == true) {
            animation?.cancel()
            dataBinding?.scanImage?.clearAnimation()
            iTast?.cancelRequest()
            val dialog = BottomDialog2.newInstance()
            dialog.showLayoutWithCallback(this, object : DialogCallback {
                override fun onLeftClick() {
                    // Cancel resumes the search, unless the countdown ended while the dialog was open.
                    animation?.let {
                        searchNvrSubDevice()
                        dataBinding?.scanImage?.startAnimation(it)
                    }
                    dialog.dismissDialog()
                }

                override fun onRightClick() {
                    finish()
                }
            })
            dialog.setTitleRes(R.string.alert_title)
            dialog.setContentFromRes(R.string.text_search_return)
            dialog.setLeftText(getString(R.string.cancel_btn))
            dialog.setLeftTextColor(R.color.theme_color)
            dialog.setRightTextColor(R.color.theme_color)
            dialog.setRightTextRes(R.string.back_nav_item)
        } else {
            finish()
        }
    }

    private fun startAddSubDeviceActivity(list: MutableList<NvrSubDevInfoBean>) {
        // Copied into an ArrayList because putParcelableArrayListExtra takes an ArrayList. This
        // screen then finishes, so going back from the next one skips the scan.
        ArrayList<NvrSubDevInfoBean>().let {
            it.addAll(list)
            startActivity(
                Intent(this, AddSubDeviceActivity::class.java)
                    .putExtra("deviceId", deviceId)
                    .putExtra("groupId", groupId)
                    .putParcelableArrayListExtra("intent_object_list", it)
            )
            finish()
        }
    }

    private fun startLoadingAnimation() {//开始扫描动画
        // Coming back after onPause: restart the animation, countdown and search without resetting
        // timingCount.
        if (animation?.hasStarted() == true) {
            dataBinding?.scanImage?.startAnimation(animation)
            searchNvrSubDevice()
            countdown()
            return
        }
        // On a fresh scan the text shows 180s now, 179s after one second, and at 0s the countdown
        // switches to the empty state.
        timingCount = 180
        dataBinding?.tipText?.text = "${timingCount}s"
        val lin = LinearInterpolator()
        animation = AnimationUtils.loadAnimation(this, R.anim.rotate)
        animation?.interpolator = lin
        dataBinding?.scanImage?.startAnimation(animation)
        searchNvrSubDevice()
        countdown()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.research_btn) {
            setSearchRefresh(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMonitorSubDeviceStatus()
        dataBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_add_subdevice,
            null,
            false
        )
        setContentView(false, dataBinding!!.root)
        setTitleContent(R.string.btn_text_add_subdevice)
        initEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears pending handler posts so no retry or tick is left queued for this activity.
        cancelRequestSubDevice()
    }

    override fun onPause() {
        super.onPause()
        // Stops the countdown but keeps animation non-null, so onResume resumes where it left off.
        iTast?.cancelRequest()
        handler.removeCallbacksAndMessages(null)
        dataBinding?.scanImage?.clearAnimation()
        animation?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Resumes or starts the scan unless the empty state is showing, so a finished scan waits
        // for the research button.
        if (dataBinding?.emptyGroup?.visibility != View.VISIBLE) {
            startLoadingAnimation()
        }
    }

    private fun countdown() {
        // Each tick reposts itself while time remains. From 180 it runs 180 ticks, and the last
        // one shows 0s and calls setSearchRefresh(false), which cancels everything else.
        handler.postDelayed(object : Runnable {
            override fun run() {
                timingCount--
                dataBinding?.tipText?.text = "${timingCount}s"
                if (timingCount > 0) {
                    handler.postDelayed(this, 1000)
                } else {
                    setSearchRefresh(false)
                }
            }
        }, 1000)
    }

    private fun initEvent() {
        dataBinding?.submitButton?.setOnClickListener(this)
    }

}
