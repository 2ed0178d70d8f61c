/*
 * Shows a full-screen add-device menu from one shared instance and sends taps on its three entries
 * to the callback given to addedDevicePopupWindow. Each call inflates a new layout, wires its
 * clicks to this object, and stores the view, dialog handle and callback. A detach listener clears
 * those fields only while the detached view is still the current one, so an older popup leaving
 * the window does not wipe a newer popup's state.
 */
package com.torrelia.care.view

import adddevice.AddDeviceCallback
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.torrelia.care.viewer.R
import com.torrelia.framwork.utiles.DialogHelper

class AddDevicePopupwindow private constructor() : View.OnClickListener {

    private var addDeviceEntryLisener: AddDeviceCallback? = null
    private var popupWindow: DialogHelper? = null
    private var shownView: View? = null

    private fun initView(contentView: View) {
        val addDeviceTextLayout =
                contentView.findViewById<View>(R.id.add_device_text_layout) as View
        val rlAddDeviceLayout =
                contentView.findViewById<View>(R.id.add_device_layout) as View
        // 直连设备
        val apDirectlyConnectedLayout = contentView.findViewById<View>(R.id.ap_directly_connected_layout) as View
        // The direct-connection entry is always made visible here, whatever the layout declares.
        apDirectlyConnectedLayout.visibility = View.VISIBLE
        // Taps on the background close the popup. The three entries consume their own clicks, so
        // tapping them does not reach this listener.
        contentView.setOnClickListener {
            dismissPopup()
        }
        addDeviceTextLayout.setOnClickListener(this)
        rlAddDeviceLayout.setOnClickListener(this)
        apDirectlyConnectedLayout.setOnClickListener(this)
    }

    fun addedDevicePopupWindow(
            context: Activity, parentView: View,
            addDeviceEntryLisener: AddDeviceCallback
    ) {
        // Replaced on every call; the shared instance holds this listener until its popup leaves the window.
        this.addDeviceEntryLisener = addDeviceEntryLisener
        val view: View = LayoutInflater.from(context).inflate(R.layout.add_device_popupwindow_layout_new, null)
        initView(view)
        shownView = view
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                // Identity check: if a second call has already replaced shownView, the first
                // view's detach leaves the new fields alone.
                if (shownView === v) {
                    shownView = null
                    popupWindow = null
                    this@AddDevicePopupwindow.addDeviceEntryLisener = null
                }
            }
        })
        popupWindow = DialogHelper.getInstance().showFullScreenView(context, view)
    }

    override fun onClick(view: View?) {
        // A null view or an unknown id does nothing. After a detach the callback is null, so any
        // late clicks are ignored.
        when (view?.id) {
            R.id.add_device_text_layout -> addDeviceEntryLisener?.onScanSelected()
            R.id.add_device_layout -> addDeviceEntryLisener?.onAddSelected()
            R.id.ap_directly_connected_layout -> addDeviceEntryLisener?.onMineZaSelected()
        }
    }

    fun dismissPopup() {
        if (popupWindow != null) {
            popupWindow?.dismiss()
        }
    }

    companion object {
        private var instances: AddDevicePopupwindow? = null
        @JvmStatic
        fun getInstances(): AddDevicePopupwindow {
            // The outer check skips the lock once the object exists. The inner check stops two
            // threads that both saw null from each creating one.
            if (instances == null) {
                synchronized(AddDevicePopupwindow::class.java) {
                    if (instances == null) {
                        instances = AddDevicePopupwindow()
                    }
                }
            }
            return instances!!
        }
    }
}
