/*
 * Binds one album picture to a cell of adjustable size. bind sizes picIv from thumbWidth and
 * thumbHeight, loads picDownloadUrl with rounded corners, and sets up the selection checkbox for
 * the mode. Taps and check changes go to an AlbumItemListener, which can be set through listener
 * or setCallback. In select mode, a tap flips the checkbox, and its change listener reports
 * onItemChecked. Otherwise a tap reports onItemClick with code 2 and a null video bean.
 */
package app.album.holder

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AlbumPicItemBinding
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.bean.config.AIAlbumPicBean
import com.torrelia.framwork.manager.LiveImageManager
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import listener.AlbumItemListener

class AlbumPicHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    var rootView: View = itemView
    private val binding = AlbumPicItemBinding.bind(itemView)

    var listener: AlbumItemListener? = null
    /**
     * Pixel sizes that stay at 10 until setThumbSize is called. They take effect only on the next
     * bind.
     */
    var thumbWidth = 10
    var thumbHeight = 10

    fun bind(model: AIAlbumPicBean, selectMode: Boolean) {
        ZJLog.d("AlbumPicHolder====", "fileId:" + model.fileId);
        // The file id is kept on the root view so the view can be matched to its item.
        binding.root.tag = model.fileId;

        // The params object is changed in place and then assigned back, because assigning it is
        // what makes the view lay itself out again. For example, after setThumbSize(200, 150) the
        // next bind gives picIv 200 by 150 px.
        val params = binding.picIv.layoutParams
        params.width = thumbWidth
        params.height = thumbHeight
        binding.picIv.layoutParams = params
        ZJLog.d("AlbumPicHolder", "picUrl:" + model.picDownloadUrl);
        LiveImageManager.getInstance().displayRoundedUrlFromContext(
            model.picDownloadUrl,
            binding.picIv,
            RoundedCornersTransformation.CornerType.ALL
        );
        // Every bind starts unchecked, and selection is not restored from the model. The previous
        // bind's change listener is detached first, so clearing a checked box reports nothing.
        binding.selectCb.setOnCheckedChangeListener(null)
        binding.selectCb.isChecked = false
        if (selectMode) {
            binding.selectCb.visibility = View.VISIBLE
        } else {
            binding.selectCb.visibility = View.GONE

        }
        binding.picIv.setOnClickListener { onItemClick(selectMode, this, model, it) }

        binding.selectCb.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChanged(
                model, this, buttonView, isChecked
            )
        }
    }

    fun setThumbSize(w: Int, h: Int) {
        thumbWidth = w;
        thumbHeight = h
    }

    /**
     * This has the same effect as assigning listener directly. Passing null stops every report.
     */
    fun setCallback(listener: AlbumItemListener?) {
        this.listener = listener;
    }

    private fun onItemClick(selectMode: Boolean, picHolder: AlbumPicHolder, model: AIAlbumPicBean, v: View?) {
        if (selectMode) {
            // Flipping the box here fires the change listener from bind, and that listener makes
            // the onItemChecked report. This branch does not call the listener itself.
            picHolder.binding.selectCb.isChecked = !picHolder.binding.selectCb.isChecked
            ZJLog.d(
                "AlbumPicHolder",
                "checked:" + picHolder.binding.selectCb.isChecked + ",model.fileId:" + model.fileId
            )
        } else {
            // Code 2 comes with a null video bean, because this picture is reported on its own
            // without a wrapping video.
            picHolder.listener?.onItemClick(
                2, null, model
            )
        }
    }

    /**
     * Runs for every change made after bind attaches it, whether it came from a tap on the box or
     * from onItemClick.
     */
    private fun onCheckedChanged(model: AIAlbumPicBean, picHolder: AlbumPicHolder, buttonView: CompoundButton, isChecked: Boolean) {
        ZJLog.d("AlbumPicHolder", "checked:" + isChecked + ",model.fileId:" + model.fileId)
        picHolder.listener?.onItemChecked(model, isChecked)
    }
}
