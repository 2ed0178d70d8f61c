/*
 * Binds one album picture to a grid cell. It loads a rounded image into picIv, shows or hides the
 * selection checkbox according to the mode, and passes user actions to an AlbumItemListener that
 * is assigned from outside. In select mode, a tap on the image flips the checkbox, and the
 * checkbox's change listener then reports onItemChecked. Outside select mode, the tap reports
 * onItemClick with code 1. Every report is null-safe, so nothing is reported until listener is
 * set.
 */
package app.album.holder

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AlbumPicGridItemBinding
import app.packages.DensityUtil
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.bean.config.AIAlbumPicBean
import com.evlevio.smarthome.viewer.bean.config.AIAlbumVideoBean
import com.hm.base.BaseApplication
import com.torrelia.framwork.manager.LiveImageManager
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import listener.AlbumItemListener

class AlbumPicGridHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    var rootView: View = itemView
    private val binding = AlbumPicGridItemBinding.bind(itemView)

    /**
     * Receives taps and check changes. While it is null, each of them is dropped without any
     * effect.
     */
    var listener: AlbumItemListener? = null
    private var itemSize: Int = 0

    init {
        val width = BaseApplication.getInstance()
        // screen width minus 106dp of margins, split into nine
        itemSize = (DensityUtil.getScreenWidth(width) - DensityUtil.dpToPx(width, 106f)) / 9
    }


    fun bind(model: AIAlbumPicBean, selectMode: Boolean) {

        binding.root.tag = model.fileId
        ZJLog.d("AlbumPicHolder", "fileId:" + model.fileId + ",picUrl:" + model.picDownloadUrl)

        LiveImageManager.getInstance().displayRoundedUrlFromContext(
            model.videoDownloadUrl,
            binding.picIv,
            RoundedCornersTransformation.CornerType.ALL
        )
        // Every bind starts unchecked. The previous bind's change listener is detached first,
        // so clearing a checked box does not report the old model as unchecked.
        binding.selectCb.setOnCheckedChangeListener(null)
        binding.selectCb.isChecked = false
        if (selectMode) {
            binding.selectCb.visibility = View.VISIBLE
        } else {
            binding.selectCb.visibility = View.GONE
        }
        // selectMode is captured when this lambda is created, so a change of mode only takes
        // effect after a rebind.
        binding.picIv.setOnClickListener { onItemClick(selectMode, this, model, it) }

        binding.selectCb
            .setOnCheckedChangeListener { buttonView, isChecked ->
                onCheckedChanged(model, this, buttonView, isChecked)
            }
    }

    /**
     * In select mode this only toggles the checkbox. The listener hears about it through the
     * change listener that bind attached, not from this method.
     */
    fun onItemClick(selectMode: Boolean, picHolder: AlbumPicGridHolder, model: AIAlbumPicBean, v: View?) {
        if (selectMode) {
            picHolder.binding.selectCb.isChecked = !picHolder.binding.selectCb.isChecked
            ZJLog.d(
                "AlbumPicHolder",
                "checked:" + picHolder.binding.selectCb.isChecked + ",model.fileId:" + model.fileId
            )
        } else {
            // The picture is wrapped in an AIAlbumVideoBean that carries the picture's own file id
            // and picDownloadUrl. It is sent under code 1 together with the picture bean itself.
            val videoModel = AIAlbumVideoBean()
            videoModel.videoFileId = model.fileId
            videoModel.videoDownloadUrl = model.picDownloadUrl
            picHolder.listener?.onItemClick(
                1, videoModel, model
            )
        }
    }

    /**
     * Runs for every checkbox change made after bind attaches it. That covers a tap on the box
     * itself and the toggle done by onItemClick in select mode.
     */
    fun onCheckedChanged(model: AIAlbumPicBean, picHolder: AlbumPicGridHolder, buttonView: CompoundButton, isChecked: Boolean) {
        ZJLog.d(
            "AlbumVideoViewHolder",
            "checked:" + isChecked + ",model.fileId:" + model.fileId
        )
        picHolder.listener?.onItemChecked(model, isChecked)
    }
}
