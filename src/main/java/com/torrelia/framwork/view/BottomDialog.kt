/*
 * Shows a full-width dialog pinned to the bottom of the screen in one of two forms. One is a
 * custom layout, inflated from a resource or passed in as a view, whose buttons report a numeric
 * choice through OnShareClickListener. The other is a vertical RecyclerView list whose item clicks
 * go to an ItemClickListener. Each constructor picks the form and sets the window attributes. For
 * the resource form, callers then call initDeviceMoreView or initGroupMoreView to wire that
 * layout's buttons, and onClick maps the clicked id to an index and always dismisses.
 */
package com.torrelia.framwork.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.bean.Device
import com.hm.base.BaseApplication
import com.torrelia.framwork.R
import com.torrelia.framwork.bean.PublicLayoutBean
import dialog.ItemClickListener
import adapter.PublicLayoutAdapter
import androidx.core.content.ContextCompat

class BottomDialog: Dialog, View.OnClickListener {
    /**
     * Inflated layout kept for later findViewById lookups; only initView assigns it.
     */
    private var mView: View? = null
    /**
     * Caller-supplied device tag; the dialog itself never reads it, and setDeviceBean writes the
     * same field.
     */
    var device: Device? = null
    /**
     * Stays null for the list and layout-only constructors, in which case onClick only dismisses.
     */
    private var mShareOnClickListener: OnShareClickListener? = null

    /**
     * 底部层自定义
     */
    constructor(context: Context?, layoutRes: Int, shareOnClickListener: OnShareClickListener)
            : super(context!!, R.style.ShareDialog) {
        initView(layoutRes)
        mShareOnClickListener = shareOnClickListener
    }

    /**
     * 底部层自定义
     */
    constructor(context: Context?, view: View?, shareOnClickListener: OnShareClickListener?) : super(context!!, R.style.ShareDialog) {
        // This constructor leaves mView null. initDeviceMoreView and initGroupMoreView therefore
        // need the layoutRes constructor, and setMineZa does nothing here.
        setDialogView(view)
        this.mShareOnClickListener = shareOnClickListener
    }

    /**
     * 底部层List列表
     */
    constructor(context: Context?, list: List<PublicLayoutBean>, clickCallBack: ItemClickListener<PublicLayoutBean>) : super(context!!, R.style.ShareDialog) {
        // The list form has no OnShareClickListener; item clicks are handled by the adapter
        // through clickCallBack.
        setDialogView(list, clickCallBack)
    }

    constructor(context: Context?, layoutRes: Int) : super(context!!, R.style.ShareDialog) {
        initView(layoutRes)
    }

    /**
     * 设置底部列表类型的列表布局
     */
    private fun getBottomListLayout(list: List<PublicLayoutBean>, clickCallBack: ItemClickListener<PublicLayoutBean>): View {
        // Inflated with a null parent and attachToRoot false, so the root's layout_ attributes are
        // not applied; the window attributes set afterwards decide the size.
        val view: View = layoutInflater.inflate(R.layout.bottom_dialog_list_layout, null, false)
        val recylerView = view.findViewById<RecyclerView>(R.id.bottom_recyclerView)
        recylerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val adapter = PublicLayoutAdapter(list)
        adapter.setClickCallBack(clickCallBack)
        recylerView.adapter = adapter
        return view
    }

    private fun initView(layoutRes: Int) {
        // Inflated with the application context rather than the dialog's, so the views resolve
        // theme attributes from the application theme, not from ShareDialog.
        mView = View.inflate(BaseApplication.getInstance(), layoutRes, null)
        setDialogView(mView)
    }

    /**
     * Applies the content, the rounded-top background and bottom gravity; view must be non-null
     * and the window must exist, or the !! operators throw.
     */
    private fun setDialogView(view: View?) {
        setCancelable(true)
        val w = window

        if (w != null) {
            w.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.round_top_radius_bg))
        }

        setContentView(view!!)
        val lp = w!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        // Reassigning attributes is what pushes the width, height and gravity changes to the
        // window.
        w.attributes = lp
    }

    /**
     * Unlike the view form, this leaves cancelability and the background to the ShareDialog style.
     */
    fun setDialogView(list: List<PublicLayoutBean>, clickCallBack: ItemClickListener<PublicLayoutBean>) {
        setContentView(getBottomListLayout(list, clickCallBack))

        val w = getWindow()
        val lp = w!!.getAttributes()
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        w.attributes = lp
    }

    /**
     * 标记是哪个设备
     */
    fun setDeviceBean(device: Device?) {
        this.device = device
    }
    override fun show() {
        super.show()
    }

    /**
     * Needs mView from the resource constructor and a layout containing every id below, or the
     * lookups throw. When shareEnable is false, share gets the greyed icon and text colour. The
     * card/cloud playback, setting and close buttons are always clickable.
     */
    fun initDeviceMoreView( sdCardSupport: Boolean, cloudSupport: Boolean, shareEnable: Boolean,
                            isCurrentUser: Boolean, cardCloudPalybackEnable: Boolean) {
        // 分享
        val shareIv = mView!!.findViewById<ImageView>(R.id.share_iv)
        val shareText: TextView = mView!!.findViewById<TextView>(R.id.share_text)
        shareIv.setImageResource(if (shareEnable) R.mipmap.device_but_share else R.mipmap.device_but_no_share)
        if (shareEnable) {
            shareText.setTextColor(ContextCompat.getColor(context,R.color.color_333333))
        } else {
            shareText.setTextColor(ContextCompat.getColor(context,R.color.color_adadad))
        }

        //sd卡，云服务,设置
        val cardCloudPlaybackBut = mView!!.findViewById<View>(R.id.card_cloud_playback_but)
        val sdCardBut = mView!!.findViewById<View>(R.id.sdcard_but)
        val cloudBut = mView!!.findViewById<View>(R.id.cloud_but)
        val shareBut = mView!!.findViewById<View>(R.id.share_but)
        val settingBut = mView!!.findViewById<View>(R.id.setting_but)
        val colose = mView!!.findViewById<View>(R.id.colose_but)

        cardCloudPlaybackBut.setOnClickListener(this)
        // A disabled view does not deliver clicks, so the enabled state alone blocks the action;
        // the cloud and share buttons also have their listener cleared.
        cloudBut.setOnClickListener(if (cloudSupport) this else null)
        cloudBut.isEnabled = cloudSupport
        if (sdCardSupport) {
            sdCardBut.setOnClickListener(this)
            sdCardBut.isEnabled = true
        } else {
            sdCardBut.isEnabled = false
        }
        if (shareEnable)  {
            shareBut.setOnClickListener(this)
            shareBut.isEnabled = true
        } else {
            shareBut.setOnClickListener(null)
            shareBut.isEnabled = false
        }
        settingBut.setOnClickListener(this)
        colose.setOnClickListener(this)
    }

    /**
     * Wires the group menu layout. Its indices overlap the device menu's (0 rename, 1 delete), so
     * the listener must know which layout it opened.
     */
    fun initGroupMoreView() {
        val resetName = mView!!.findViewById<View>(R.id.reset_name)
        val deleteGroup = mView!!.findViewById<View>(R.id.delete_group)
        val cancelBtn = mView!!.findViewById<View>(R.id.cancel_btn)
        resetName.setOnClickListener(this)
        deleteGroup.setOnClickListener(this)
        cancelBtn.setOnClickListener(this)
    }

    /**
     * Device menu: sdcard 0, cloud 1, share 2, setting 3, card/cloud playback 4. Ids with no
     * branch, such as the close and cancel buttons, fall through and only dismiss.
     */
    override fun onClick(v: View) {
        val id: Int = v.id
        when (id) {
            R.id.sdcard_but -> mShareOnClickListener?.onSelect(0)
            R.id.cloud_but -> mShareOnClickListener?.onSelect(1)
            R.id.share_but -> mShareOnClickListener?.onSelect(2)
            R.id.setting_but -> mShareOnClickListener?.onSelect(3)

            R.id.reset_name -> mShareOnClickListener?.onSelect(0)
            R.id.delete_group -> mShareOnClickListener?.onSelect(1)

            R.id.card_cloud_playback_but -> mShareOnClickListener?.onSelect(4)
        }
        dismiss()
    }

    interface OnShareClickListener {
        fun onSelect(position: Int)
    }

    /**
     * Hides the cloud and share groups of the inflated layout; does nothing when mView is null.
     */
    fun setMineZa() {
        mView?.let {
            val clougGroup = it.findViewById<View>(R.id.cloug_group)
            val shareButGroup = it.findViewById<View>(R.id.share_but_group)
            clougGroup.visibility = View.GONE
            shareButGroup.visibility = View.GONE
        }
    }
}
