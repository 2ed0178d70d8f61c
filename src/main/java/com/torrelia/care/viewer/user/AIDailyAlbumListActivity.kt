/*
 * Shows one device's album for one day as a paged three-column grid, with an optional full-width
 * video header row and an end-marker row once the last page arrives. The user can select items to
 * delete, download or share. Each selection is recorded in two parallel lists: file ids in
 * mDelList and DownloadItems in mDownloadList. Deleting goes through the album SDK and
 * DeleteResultCallback. Downloading and sharing go through requestPermission, then download, then
 * one DownloadProgressCallback that counts successes and failures across the batch. onCreate calls
 * initView, initListener and initData in that order, because the listeners and the first load use
 * the views and adapter built in initView.
 */
package com.torrelia.care.viewer.user

import adapter.MultiScreenAdapter
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.AIAlbumPicBean
import com.evlevio.smarthome.viewer.bean.config.AIAlbumVideoBean
import com.evlevio.smarthome.viewer.callback.IGetAlbumPicListCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.hm.HmSdk
import com.hm.base.download.DownloadItem
import com.hm.base.download.DownloadListener
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.care.viewer.utils.AlbumUtils
import com.torrelia.framwork.utiles.BottomDialog2
import com.torrelia.framwork.utiles.ScreenUtils
import com.torrelia.framwork.utiles.TimeUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import androidx.core.content.ContextCompat
import app.packages.DensityUtil
import zlc.season.rxdownload4.file as toDownloadFile
import listener.AlbumItemListener
import logging.AppLogger
import app.appcheck.ImageManagerUtils
import zlc.season.rxdownload4.manager.Completed
import zlc.season.rxdownload4.manager.Downloading
import zlc.season.rxdownload4.manager.Failed
import zlc.season.rxdownload4.manager.Status

/**
 * Matched in onRequestPermissionsResult to resume the pending download or share.
 */
private const val REQUEST_CODE_SAVE_IMAGE: Int = 1025

class AIDailyAlbumListActivity : BaseActivity() {
    private var mAlbumAdapter: MultiScreenAdapter? = null
    private var vRefreshLayout: SmartRefreshLayout? = null
    private var vAiAlbumListRv: RecyclerView? = null
    private var vEditActionCl: ConstraintLayout? = null
    private var vDelActionCl: ConstraintLayout? = null
    private var vDownActionCl: ConstraintLayout? = null
    private var vShareActionCl: ConstraintLayout? = null
    private var mDeviceId = ""
    private var mDay = ""
    private var mFileId = ""
    private var mVideoUrl = ""
    private var mDefaultPicUrl = ""
    /**
     * 1-based page index: load-more raises it before fetching, and an error on a later page lowers
     * it again so the next load-more asks for the same page.
     */
    private var mPageNo = 1
    /**
     * A page with fewer items than this is taken as the last one.
     */
    private val mPageSize = 72
    private var mAlbumType: Int = 0
    /**
     * File ids of the selected items; deleteAlbum sends them, and DeleteResultCallback reads them
     * to drop the deleted rows.
     */
    val mDelList: MutableList<String> = mutableListOf()
    /**
     * Set by each action button before requestPermission, so the permission-result path still
     * knows which action to run.
     */
    private var mEditType = 0    //编辑类型 0：删除 1：下载 2：分享
    /**
     * Reset in download and increased by DownloadProgressCallback; the batch ends when the two
     * counts add up to the batch size.
     */
    private var mDownCount = 0
    private var mDownFailCount = 0

    /**
     * Deselecting removes a newly built DownloadItem with the same fields, so an entry is only
     * found again if DownloadItem equality compares those fields.
     */
    private val mDownloadList: MutableList<DownloadItem> = ArrayList()

    fun initView() {
        mDeviceId = intent.getStringExtra("deviceId") ?: ""
        mAlbumType = intent.getIntExtra("album_type", 0)
        mDay = intent.getStringExtra("day_time") ?: ""
        // When mDay equals today's date string, the title is the fixed day_title text; otherwise
        // the date is reformatted from the day pattern to the title pattern.
        setTitleContent(if (mDay == TimeUtils.getTodayDate()) getString(R.string.day_title) else TimeUtils.formatDate(mDay, TimeUtils.DAY_PATTERN, TimeUtils.TITLE_PATTERN))
        mVideoUrl = intent.getStringExtra("album_video_url") ?: ""
        mDefaultPicUrl = intent.getStringExtra("image_url") ?: ""
        mFileId = intent.getStringExtra("album_video_fileId") ?: ""
        vRefreshLayout = findViewById(R.id.daily_album_smart_refresh_layout)
        vEditActionCl = findViewById(R.id.day_album_edit_cl)
        vDelActionCl = findViewById(R.id.day_album_delete_cl)
        vDownActionCl = findViewById(R.id.day_album_download_cl)
        vShareActionCl = findViewById(R.id.day_album_share_cl)
        vAiAlbumListRv = findViewById(R.id.day_album_list_rv)
        mAlbumAdapter = MultiScreenAdapter()
        // Selecting adds to both lists and deselecting removes from both, so they stay in step for
        // the delete, download and share buttons.
        mAlbumAdapter?.setItemListener(object : AlbumItemListener {
            override fun onItemSelected(albumItem: AIAlbumPicBean, select: Boolean) {
                if (select) {
                    mDelList.add(albumItem.fileId)
                    mDownloadList.add(DownloadItem(albumItem.fileId, albumItem.picDownloadUrl, albumItem.uiType))
                } else {
                    mDelList.remove(albumItem.fileId)
                    mDownloadList.remove(DownloadItem(albumItem.fileId, albumItem.picDownloadUrl, albumItem.uiType))
                }
            }
            //预览
            override fun onPreview(ui_type: Int, videoItem: AIAlbumVideoBean?, picItem: AIAlbumPicBean?) {
                // ui_type 1 opens the video URL and any other type opens the picture URL; a
                // missing bean gives an empty URL.
                AlbumUtils.openMedia(
                    this@AIDailyAlbumListActivity,
                    ui_type,
                    2,
                    if (ui_type == 1) (videoItem?.videoDownloadUrl ?: "") else (picItem?.picDownloadUrl ?: "")
                )
            }
        })

        val gridLayoutManager = GridLayoutManager( this@AIDailyAlbumListActivity, 3)
        gridLayoutManager.orientation = GridLayoutManager.VERTICAL
        // View types 1 and 3 take all three spans as full-width rows; getAlbumList builds the
        // video header with uiType 1 and the end marker with uiType 3.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val type = mAlbumAdapter?.getItemViewType(position) ?: 0
                if(type == 1 || type == 3) return 3
                return 1
            }
        }
        vAiAlbumListRv?.layoutManager = gridLayoutManager
        vAiAlbumListRv?.adapter = mAlbumAdapter
        // Only paging up is used; load-more is turned off in getAlbumList once a short page
        // arrives.
        vRefreshLayout?.setEnableRefresh(false)
        vRefreshLayout?.setEnableLoadMore(true)
    }

    private fun initListener() {
        vRefreshLayout?.setOnLoadMoreListener { _ ->
            mPageNo++
            getAlbumList()
        }

        //处理删除或者批量操作。
        vDelActionCl?.setOnClickListener {
            mEditType = 0
            AppLogger.logDebug("AlbumAction", "DelAction size:" + mDelList.size)
            // With nothing selected, a toast is shown and no dialog opens.
            if (mDelList.isEmpty()){
                showToast(getString(R.string.no_select_file))
                return@setOnClickListener
            }

            val dialog = BottomDialog2.getInstance()
            val sheetView = LayoutInflater.from(this).inflate(R.layout.dialog_delete_layout, null)
            dialog.showBottomView(this, sheetView)
            val confirm = sheetView.findViewById<AppCompatTextView>(R.id.dialog_delete_confirm_tv)
            val cancel = sheetView.findViewById<AppCompatTextView>(R.id.dialog_delete_cancel_tv)

            confirm.setOnClickListener {
                dialog.dismiss()

                // The progress dialog is dismissed by DeleteResultCallback on both success and
                // error.
                progressDialogs()
                // mDelList is passed as is, and onSuccess reads it again for removeItems before
                // goneEdit clears it.
                HmSdk.getInstance().albumInstance().deleteAlbum(mDeviceId, 0, mDay, mDelList,
                    DeleteResultCallback(this))
            }
            cancel.setOnClickListener { dialog.dismiss() }
        }
        //下载
        vDownActionCl?.setOnClickListener {
            mEditType = 1
            if (mDownloadList.size > 0) {
                requestPermission()
            }else{
                showToast(getString(R.string.no_select_file))
            }
        }

        //分享
        vShareActionCl?.setOnClickListener {
            mEditType = 2
            if(mDownloadList.size > 0) {
                // The share needs every selected item to be of one type: firstType 0 means not yet
                // set, so for types 2, 2, 1 the first item sets 2, the second matches, and the
                // third clears isAble.
                var isAble = true
                var firstType = 0
                for (item in mDownloadList) {
                    AppLogger.logInfo("vShareActionCl", "type:" + item.type)
                    if (firstType != 0 && item.type != firstType) { isAble = false; continue }
                    firstType = item.type
                }
                if(isAble){
                    //下载并跳转分享
                    requestPermission()
                }else{
                    showToast(getString(R.string.please_select_pic_or_videos))
                }
            }else{
                showToast(getString(R.string.no_select_file))
            }
        }
    }

    //切换编辑模式，显示或隐藏底部的三个操作按钮
    private fun rightClick() {
        // Both branches clear the selection lists, so selections never carry over from one edit
        // session to the next.
        if (vEditActionCl?.visibility == View.GONE) {
            //打开选择框
            vEditActionCl?.visibility = View.VISIBLE
            mAlbumAdapter?.setEditMode(true)
            mDownloadList.clear()
            mDelList.clear()
        } else {
            //关闭选择框
            mDownloadList.clear()
            mDelList.clear()
            vEditActionCl?.visibility = View.GONE
            mAlbumAdapter?.setEditMode(false)
        }
    }

    /**
     * On API 23 and above, both storage permissions must already be granted to download at once;
     * otherwise the request is made and onRequestPermissionsResult continues. Below 23, it
     * downloads directly.
     */
    private fun requestPermission() {
        if(Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                download(mEditType, mDownloadList)
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_CODE_SAVE_IMAGE)
            }
        }else{
            download(mEditType, mDownloadList)
        }
    }

    /**
     * Both branches call download, so the pending action runs whether or not the permissions were
     * granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_SAVE_IMAGE) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED) {
                download(mEditType, mDownloadList)
            } else {
                download(mEditType, mDownloadList)
            }
        }
    }

    /**
     * Clears both selection lists but leaves the adapter in edit mode; called after every delete
     * result and at the end of a download batch.
     */
    internal fun goneEdit() {
        mDownloadList.clear()
        mDelList.clear()
        mAlbumAdapter?.setEditMode(true)
    }

    /**
     * Asks for page mPageNo with mPageSize items. On page 1 with a video URL, it first adds a
     * header item built from mFileId, mDay and mVideoUrl, with videoDownloadUrl set to
     * mDefaultPicUrl.
     */
    private fun getAlbumList() {
        ZJViewerSdk.getInstance().albumInstance().getAlbumPicList(mDeviceId, mDay, mAlbumType, 1, mPageNo, mPageSize, object : IGetAlbumPicListCallback {
            override fun getAlbumPicList(picList: MutableList<AIAlbumPicBean>) {
                if (mPageNo == 1 && !TextUtils.isEmpty(mVideoUrl)) {
                    val item = AIAlbumPicBean(mFileId, mDay, mVideoUrl)
                    item.videoDownloadUrl = mDefaultPicUrl
                    item.uiType = 1
                    mAlbumAdapter?.addHeaderItem(item)
                }
                // For example, 40 items is fewer than 72, so load-more is switched off and a
                // uiType 3 marker is appended. A last page of exactly 72 items keeps load-more on,
                // and the next, shorter page adds the marker.
                if (picList.size < mPageSize) {
                    vRefreshLayout?.setEnableLoadMore(false)
                    picList.add(AIAlbumPicBean().apply { uiType = 3 })
                }
                mAlbumAdapter?.setItems(picList)
                vRefreshLayout?.finishLoadMore()
                AppLogger.logInfo("DailyAlbumActivity", "picList:" + picList.size)
            }

            override fun onError(errorCode: Int) {
                // A failed first page shows the header through showErrorHeader instead of a list;
                // a failed later page only rolls back mPageNo.
                if (mPageNo == 1) {
                    val item = AIAlbumPicBean(mFileId, mDay, mVideoUrl)
                    item.uiType = 1
                    item.videoDownloadUrl = mDefaultPicUrl
                    mAlbumAdapter?.showErrorHeader(item)
                } else {
                    mPageNo--
                }
                vRefreshLayout?.finishLoadMore();
            }
        })
    }

    fun initData() {
        getAlbumList()
    }

    /**
     * Both results show a toast, clear the selection through goneEdit and dismiss the progress
     * dialog. On success, removeItems must run before goneEdit empties mDelList.
     */
    class DeleteResultCallback(private val activity: AIDailyAlbumListActivity): IResultCallback {
        override fun onError(errorCode: Int) {
            AppLogger.logDebug("AlbumAction", "DelAction error:" + errorCode)
            activity.showToast(R.string.warnning_delete_fail)
            activity.goneEdit()
            activity.dismissDialog()
        }

        override fun onSuccess() {
            AppLogger.logDebug("AlbumAction", "DelAction onSuccess mEditType:" + activity.mEditType)
            activity.showToast(R.string.warnning_delete_success)
            activity.mAlbumAdapter?.removeItems(activity.mDelList)
            activity.goneEdit()
            activity.dismissDialog()
        }
    }

    /**
     * One instance serves every item in a batch, and items is the snapshot taken in download. The
     * batch is fully successful when mDownCount reaches items.size. If some items failed, it ends
     * when successes plus failures reach the size, without the toast or the share.
     */
    class DownloadProgressCallback(private val editType: Int,
                                   private val activity: AIDailyAlbumListActivity,
                                   private val items: List<DownloadItem>) : DownloadListener {

        override fun onDownloadUpdate(downloadStatus: Status, item: DownloadItem) {
            if (downloadStatus is Downloading) {
                downloadStatus.progress;
            } else if (downloadStatus is Completed) {
                //下载成功
                if (editType == 1) {
                    // In download mode, each completed file is passed to scanImageFile with its
                    // downloaded path, or an empty path if it has none.
                    ImageManagerUtils.scanImageFile(item.url.toDownloadFile().path ?: "")
                }
                activity.mDownCount++
                item.releaseRegistration()
                if (activity.mDownCount == items.size) {
                    activity.dismissDialog()
                    if (editType == 1) {
                        ImageManagerUtils.scanImageFile(item.url.toDownloadFile().path ?: "")
                        activity.showToast(activity.getString(R.string.download_successful))
                        activity.goneEdit()
                    } else {
                        // 分享
                        activity.goneEdit()
                        //  跳转分享页面
                        val shareType = if (items.size == 1 && items[0].type == 1) 1 else 2
                        ScreenUtils.shareItems(activity, items, shareType)
                    }
                } else if (activity.mDownCount + activity.mDownFailCount == items.size) {
                    activity.dismissDialog()
                    activity.goneEdit()
                }
            } else if (downloadStatus is Failed) {
                //下载失败
                activity.mDownFailCount++
                if (activity.mDownCount + activity.mDownFailCount == items.size) {
                    activity.dismissDialog()
                    activity.goneEdit()
                }
            }
        }
    }

    /**
     * Copies the selection and clears the original, so the counts in the callback compare against
     * a fixed batch. Both counters are reset before any download starts. The progress dialog shown
     * here is dismissed by DownloadProgressCallback.
     */
    private fun download(editType: Int, downloadList: MutableList<DownloadItem>) {
        progressDialogs()
        ImageManagerUtils.logMediaDirs()
        val downItems = ArrayList(downloadList)
        downloadList.clear()

        mDownCount = 0
        mDownFailCount = 0
        val callback = DownloadProgressCallback(editType, this, downItems)

        for (item in downItems) {
            item.startDownload(callback)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_daily_album_layout)
        // Resizes the toolbar's right image to 28 by 43 dp before the edit icon is set on it.
        val shareLayoutParams = rightImageView?.layoutParams
        shareLayoutParams?.height = DensityUtil.dpToPx(this, 28f)
        shareLayoutParams?.width = DensityUtil.dpToPx(this, 43f)
        rightImageView?.layoutParams = shareLayoutParams
        setRightImg(R.mipmap.album_edit)
        initView()
        initListener()
        initData()
    }

    /**
     * The toolbar's right button toggles edit mode.
     */
    override fun rightClick(view: View?) {
        rightClick()
    }
}
