/*
 * Lays out and binds one album entry: a large video thumbnail with its duration, a day/month
 * label, and up to three picture thumbnails below it. bindVideo works out every pixel size from
 * the screen width each time it runs. It then resizes the views, loads the images and sets the
 * click handlers. All clicks go to an AlbumItemListener, with code 1 for the video, 2 for the
 * first or second picture and 3 for the more tile. A split view is stretched to span the video and
 * picture rows, or it is shortened when there is no video picture.
 */
package app.album.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AlbumVideoItemBinding
import app.packages.DensityUtil
import com.evlevio.smarthome.viewer.bean.config.AIAlbumPicBean
import com.evlevio.smarthome.viewer.bean.config.AIAlbumVideoBean
import com.hm.adbase.R
import com.hm.base.BaseApplication
import com.hm.hrouter.utils.TextUtils
import com.torrelia.framwork.manager.LiveImageManager
import com.torrelia.framwork.utiles.TimeUtils
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import logging.AppLogger
import listener.AlbumItemListener

class AlbumVideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var rootView: View = itemView
    private val binding = AlbumVideoItemBinding.bind(itemView)

    var listener: AlbumItemListener? = null

    fun bindVideo(model: AIAlbumVideoBean) {

        // Worked example with a 1080 px screen and 3 px per dp: videoWidth is 1080 − 360 = 720 and
        // videoHeight is 405. picWidth is (720 − 138) / 2 = 291, picHeight is 2619 / 16 = 163, and
        // moreWidth is 90.
        val videoWidth =
            (DensityUtil.getScreenWidth(BaseApplication.getInstance()) - DensityUtil.dpToPx(
                BaseApplication.getInstance(), 120f
            ))
        // Multiplying before dividing keeps integer precision. The result is floored to whole
        // pixels.
        val videoHeight = videoWidth * 9 / 16

        val picWidth =
            (videoWidth - DensityUtil.dpToPx(BaseApplication.getInstance(), 46f)) / 2
        val picHeight = picWidth * 9 / 16

        val moreWidth = DensityUtil.dpToPx(BaseApplication.getInstance(), 30f)
        AppLogger.debug(
            "AlbumHomeViewHolder",
            "videoWidth:" + videoWidth + ",videoHeight:" + videoHeight + ",picWidth:" + picWidth + ",picHeight:" + picHeight + ",,moreWidth:" + moreWidth
        )

        val paramsOne = binding.iaOneIv.layoutParams
        paramsOne.width = picWidth
        paramsOne.height = picHeight
        binding.iaOneIv.layoutParams = paramsOne

        val paramsTwo = binding.iaTwoIv.layoutParams
        paramsTwo.width = picWidth
        paramsTwo.height = picHeight
        binding.iaTwoIv.layoutParams = paramsTwo

        // Only the height of the more tile is set. Its width stays as the layout gives it, while
        // its image is requested at moreWidth.
        val paramsThree = binding.iaMoreIv.layoutParams
        paramsThree.height = picHeight
        binding.iaMoreIv.layoutParams = paramsThree

        val paramsSplit = binding.iaSplitView.layoutParams
        var height =
            videoHeight + picHeight + DensityUtil.dpToPx(BaseApplication.getInstance(), 7f)

        // Continuing the example, the split is 405 + 163 + 21 = 589 px with a video picture and
        // 163 − 21 = 142 px without one.
        if (TextUtils.isEmpty(model.videoPicUrl)) {
            height = picHeight - DensityUtil.dpToPx(BaseApplication.getInstance(), 7f)
        } else {
            // The video view is resized only here. Without a video picture it keeps the size from
            // its layout or from an earlier bind of this recycled holder.
            val videoParams = binding.iaVideoIv.layoutParams
            videoParams.width = videoWidth
            videoParams.height = videoHeight
            binding.iaVideoIv.layoutParams = videoParams

        }
        paramsSplit.height = height

        binding.iaSplitView.layoutParams = paramsSplit

        AppLogger.debug(
            "AlbumHomeViewHolder",
            "scaWidth:" + DensityUtil.getScreenWidth(BaseApplication.getInstance())
        )
        AppLogger.debug(
            "AlbumHomeViewHolder",
            "videoWidth:" + videoWidth + ",videoHeight:" + videoHeight + ",picWidth:" + picWidth + ",picHeight:" + picHeight + ",splitHeight:" + height + ",moreWidth:" + moreWidth
        )

        binding.root.tag = model.videoFileId
        binding.iaDurationTv.text = TimeUtils.formatDuration(model.videoDuration.toLong())

        val date = TimeUtils.formatDate(
            model.date, TimeUtils.DATE_FORMAT_IN, TimeUtils.DATE_FORMAT_OUT
        )
        AppLogger.debug(
            "AlbumViewHolder", "day:" + date
        )
        // The !! makes the bind throw whenever formatDate returns null. setDayMonth also needs the
        // result to contain a '-'.
        setDayMonth(date!!, binding.iaDayTv, binding.iaMonthTv)
        val mask = binding.iaMaskView
        // The mask is shown only when there is a video picture under it.
        if (TextUtils.isEmpty(model.videoPicUrl)) {
            mask?.visibility = View.GONE
        } else {
            mask?.visibility = View.VISIBLE
            LiveImageManager.getInstance().displayRoundedUrl(
                BaseApplication.getInstance(),
                model.videoPicUrl,
                binding.iaVideoIv,
                RoundedCornersTransformation.CornerType.ALL,
                videoWidth,
                videoHeight
            )
        }

        // A null picList counts as empty, and in that case the whole picture row is hidden.
        val count = model.picList?.size ?: 0;
        if(count == 0) {
            binding.iaPicLayout.visibility = View.GONE
        } else {
            binding.iaPicLayout.visibility = View.VISIBLE
        }

        // Each slot is shown only when the list reaches its index and that entry's URL is not
        // empty. Otherwise the slot is set INVISIBLE, which keeps its space in the row.
        if (count > 0) {
            var oneImg = model.picList?.getOrNull(0)?.picDownloadUrl
            AppLogger.debug("AlbumViewHolder", "oneImg:" + oneImg)
            if (!TextUtils.isEmpty(oneImg)) {
                binding.iaOneIv.visibility = View.VISIBLE
                binding.iaOneIv.tag = model.videoFileId
                LiveImageManager.getInstance().displayRoundedUrl(
                    BaseApplication.getInstance(),
                    model.picList?.getOrNull(0)?.picDownloadUrl,
                    binding.iaOneIv,
                    RoundedCornersTransformation.CornerType.ALL,
                    picWidth,
                    picHeight
                )
            } else {
                AppLogger.debug("AlbumViewHolder", "oneImg:" + "======")
                binding.iaOneIv.visibility = View.INVISIBLE
            }
        } else {
            AppLogger.debug("AlbumViewHolder", "oneImg:" + "======")
            binding.iaOneIv.visibility = View.INVISIBLE
        }

        if (count > 1) {
            var twoImg = model.picList?.getOrNull(1)?.picDownloadUrl
            AppLogger.debug("AlbumViewHolder", "twoImg:" + twoImg)
            if (!TextUtils.isEmpty(twoImg)) {
                binding.iaTwoIv.tag = model.videoFileId
                binding.iaTwoIv?.visibility = View.VISIBLE
                LiveImageManager.getInstance().displayRoundedUrl(
                    BaseApplication.getInstance(),
                    model.picList?.getOrNull(1)?.picDownloadUrl,
                    binding.iaTwoIv,
                    RoundedCornersTransformation.CornerType.ALL,
                    picWidth,
                    picHeight
                )
            } else {
                AppLogger.debug("AlbumViewHolder", "twoImg:" + "====")
                binding.iaTwoIv?.visibility = View.INVISIBLE
            }
        } else {
            AppLogger.debug("AlbumViewHolder", "twoImg:" + "====")
            binding.iaTwoIv?.visibility = View.INVISIBLE
        }


        // Only the third entry is loaded, at moreWidth by picHeight. Entries past the third are
        // never displayed.
        if (count > 2) {
            var three = model.picList?.getOrNull(2)?.picDownloadUrl
            AppLogger.debug("AlbumViewHolder", "more:" + three)
            if (!TextUtils.isEmpty(three)) {
                binding.iaMoreIv.visibility = View.VISIBLE
                binding.iaMoreIv.tag = model.videoFileId;
                LiveImageManager.getInstance().displayRoundedUrl(
                    binding.iaMoreIv.context,
                    model.picList?.getOrNull(2)?.picDownloadUrl,
                    binding.iaMoreIv,
                    RoundedCornersTransformation.CornerType.ALL,
                    moreWidth,
                    picHeight
                )
            } else {
                AppLogger.debug("AlbumViewHolder", "more:" + "====")
                binding.iaMoreIv.visibility = View.INVISIBLE
            }
        } else {
            AppLogger.debug("AlbumViewHolder", "more:" + "====")
            binding.iaMoreIv.visibility = View.INVISIBLE

        }

        // The handlers are replaced on every bind, so each one captures the model currently bound.
        binding.iaVideoIv.setOnClickListener { onVideoClick(this, model, it) }

        binding.iaOneIv.setOnClickListener { onFirstPicClick(model, this, it) }

        binding.iaTwoIv.setOnClickListener { onSecondPicClick(model, this, it) }

        binding.iaMoreIv.setOnClickListener { onMoreClick(this, model, it) }
    }

    /**
     * The date is split on '-'. The first part plus "/" goes to dayView, and the second part plus
     * the month suffix goes to monthView. For example, "12-05" gives "12/" and "05" followed by
     * the suffix. Without a '-', days[1] throws.
     */
    private fun setDayMonth(day: String, dayView: TextView, monthView: TextView) {
        val days = day.split("-")
        dayView.text = days[0] + "/"
        monthView.text = days[1] + rootView.context.getString(R.string.calender_m)
    }

    /**
     * Code 1 sends the whole video bean with a null picture.
     */
    private fun onVideoClick(videoHolder: AlbumVideoHolder, model: AIAlbumVideoBean, v: View?) {
        videoHolder.listener?.onItemClick(
            1, model, null
        )
    }

    private fun onFirstPicClick(model: AIAlbumVideoBean, videoHolder: AlbumVideoHolder, v: View?) {
        // A missing entry becomes an empty AIAlbumPicBean, so code 2 never arrives with a null
        // picture.
        val picModel = model.picList?.getOrNull(0) ?: AIAlbumPicBean()
        videoHolder.listener?.onItemClick(
            2, model, picModel
        )
    }

    private fun onSecondPicClick(model: AIAlbumVideoBean, videoHolder: AlbumVideoHolder, v: View?) {
        val picModel = model.picList?.getOrNull(1) ?: AIAlbumPicBean()
        videoHolder.listener?.onItemClick(
            2, model, picModel
        )
    }

    /**
     * Code 3 sends the video bean with a null picture, whatever the number of pictures.
     */
    private fun onMoreClick(videoHolder: AlbumVideoHolder, model: AIAlbumVideoBean, v: View?) {
        videoHolder.listener?.onItemClick(
            3,model, null
        )
    }

}
