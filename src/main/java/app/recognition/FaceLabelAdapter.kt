/*
 * Shows one row per FaceInfo with its cloud face image and the name of its face label. Names come
 * from faceLabels, a cache that is filled once. The first bind creates the cache and asks the SDK
 * for every AI group. Each group is then paged through with FaceLabelListCallback until a short
 * page arrives, and pendingRequests counts down as each group finishes. When the count reaches
 * zero, the waiting row is resolved through showFaceLabel. showFaceLabel searches label ids and
 * sub-label ids and, when nothing matches, requests that single label. Each TextView's tag holds
 * the label id it should show, so late callbacks skip views that have since been rebound.
 */
package app.recognition

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.api.IZJViewerAI
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.AIGroupBean
import com.evlevio.smarthome.viewer.bean.config.EventBean.FaceInfo
import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean
import com.evlevio.smarthome.viewer.callback.IFaceLabelCallback
import com.evlevio.smarthome.viewer.callback.IFaceLabelInfoCallback
import com.evlevio.smarthome.viewer.callback.IGetAIGroupListCallback
import com.evlevio.smarthome.viewer.glide.GlideImageManager
import com.torrelia.hubiotmodule.R
import ui.binding.EventFaceItemBinding

class FaceLabelAdapter(context: Context, deviceId: String) :
    RecyclerView.Adapter<FaceLabelAdapter.FaceViewHolder>() {

    /**
     * Stays null until setData is called; getItemCount then reports 0.
     */
    private var faceInfos: List<FaceInfo>? = null
    private var deviceId: String? = null
    /**
     * null means the label list has not been fetched, or the group-list request failed and a
     * refetch is due. A non-null list may still be filling while page requests are running.
     */
    private var faceLabels: MutableList<FaceLabelBean>? = null
    /**
     * pageNum is the first page of every group's paging; each group then counts its own pages.
     */
    private val pageSize = 100
    /**
     * Only read in this class. Each FaceLabelListCallback starts its own page counter from this
     * value.
     */
    private var pageNum = 0
    /**
     * Number of groups whose paging has not finished. It is set to the group count and reduced
     * once per group, when that group's paging ends or fails.
     */
    private var pendingRequests = 0

    private var context: Context? = null

    init {
        this.context = context
        this.deviceId = deviceId
    }

    fun setData(faceInfos: List<FaceInfo>) {
        this.faceInfos = faceInfos
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaceViewHolder {
        val binding: EventFaceItemBinding = DataBindingUtil.inflate<EventFaceItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.event_message_face_item_layout, parent, false
        )
        return FaceViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return faceInfos?.size ?: 0
    }

    override fun onBindViewHolder(holder: FaceViewHolder, position: Int) {
        val faceInfo: FaceInfo? = faceInfos?.get(position)
        if (faceInfo != null) {
            GlideImageManager.getInstance().requestCloudFaceImage(
                context!!, deviceId,
                faceInfo.getFaceFileID(), holder.binding.item1Icon, R.mipmap.user_icon
            )
            val labelId = faceInfo.getFaceLabelId()
            loadFaceLabel(labelId, holder.binding.item1Name)
        }
    }

    // The first call fetches all face labels of every AI group; later calls use the cached list
    private fun loadFaceLabel(labelId: String?, view: TextView) {
        // The tag is set before any lookup, so that callbacks can tell whether this view still
        // needs this label.
        view.tag = labelId
        // The list is created before the request is sent, so later binds take the else branch.
        // While the fetch is running, those binds search a list that is still empty or partial,
        // and on no match they fall back to a single getFaceLabelInfo request. Only the view from
        // this first bind waits for the full fetch.
        if (faceLabels == null) {
            faceLabels = ArrayList<FaceLabelBean>()
            val ai = ZJViewerSdk.getInstance().newAIInstance(deviceId)
            ai.getAIGroupList(GroupListCallback(ai, labelId, view))
        } else {
            showFaceLabel(labelId, view)
        }
    }

    private fun showFaceLabel(labelId: String?, view: TextView) {
        var name = ""
        // Checks each label's own id first and then its sub-label ids. A sub-label match leaves
        // only the inner loop, and the search continues with the next label.
        for (labelBean in faceLabels!!) {
            if (labelId == labelBean.getFaceLabelID()) {
                name = labelBean.getFaceLabelName()
                break
            }
            if (labelBean.getSubLabelIDList() == null || labelBean.getSubLabelIDList().size == 0) {
                continue
            }
            for (subLabelId in labelBean.getSubLabelIDList()) {
                if (labelId == subLabelId) {
                    name = labelBean.getFaceLabelName()
                    break
                }
            }
        }
        // When nothing matched, including when labelId is null or the cache is empty, the text is
        // cleared at once so a recycled view does not show a stale name. Then only this one label
        // is requested.
        if (TextUtils.isEmpty(name)) {
            view.text = ""
            ZJViewerSdk.getInstance().newAIInstance(deviceId)
                .getFaceLabelInfo(labelId, FaceLabelInfoCallback(view))
        } else {
            view.text = name
        }
    }

    class FaceViewHolder(dataBinding: EventFaceItemBinding) :
        RecyclerView.ViewHolder(dataBinding.root) {
        var binding: EventFaceItemBinding

        init {
            binding = dataBinding
        }
    }

    /**
     * Carries the labelId and view from the first bind, which are resolved once every group has
     * been paged.
     */
    inner class GroupListCallback(
        private val ai: IZJViewerAI,
        private val labelId: String?,
        private val view: TextView
    ) : IGetAIGroupListCallback {
        override fun onSuccess(aiGroupBeans: List<AIGroupBean>) {
            // An empty group list stops here. The cache stays an empty list and the waiting view
            // is not updated.
            if (aiGroupBeans.size == 0) {
                return
            }
            // Set before any page request is sent, so finishRequest counts down from the full
            // number of groups.
            pendingRequests = aiGroupBeans.size

            for (aiGroupBean in aiGroupBeans) {
                requestFaceLabels(aiGroupBean)
            }
        }

        private fun requestFaceLabels(aiGroupBean: AIGroupBean) {
            ai.getFaceLabelList(
                pageNum, pageSize, aiGroupBean.getGroupId(),
                FaceLabelListCallback(aiGroupBean)
            )
        }

        inner class FaceLabelListCallback(private val aiGroupBean: AIGroupBean) :
            IFaceLabelCallback {
            /**
             * The page this group has reached, incremented for each full page. The callback passes
             * itself to the next request, so page and group carry over between requests.
             */
            private var page = pageNum

            override fun onSuccess(faceLabelBeans: List<FaceLabelBean>) {
                // A full page means more labels may follow
                if (faceLabelBeans.size < pageSize) {
                    // For example, with 230 labels a group is paged as 100, 100 and 30.
                    if (faceLabelBeans.size > 0) {
                        if (faceLabels != null) {
                            faceLabels!!.addAll(faceLabelBeans)
                        }
                    }
                    // Counted once per group, when its last, short page arrives. For example, with
                    // 3 groups the third call takes pendingRequests from 1 to 0.
                    finishRequest()
                } else {
                    faceLabels?.addAll(faceLabelBeans)
                    // A page of exactly pageSize labels always triggers another request, so a
                    // group of 200 labels ends with an empty third page.
                    page++
                    ai.getFaceLabelList(page, pageSize, aiGroupBean.getGroupId(), this)
                }
            }

            /**
             * A failed page ends this group's paging. Labels from its earlier pages stay in the
             * cache.
             */
            override fun onError(errorCode: Int) {
                finishRequest()
            }

            /**
             * Only the last group to finish resolves the first bind's view, and only if its tag
             * still holds labelId.
             */
            private fun finishRequest() {
                pendingRequests--
                if (pendingRequests <= 0 && view.tag == labelId) {
                    showFaceLabel(labelId, view)
                }
            }
        }

        /**
         * showFaceLabel runs before faceLabels is set to null because it dereferences the list.
         * The cache is still empty at that point, so the view falls back to a single label
         * request. The next bind then starts the full fetch again.
         */
        override fun onError(errorCode: Int) {
            if (view.tag == labelId) {
                showFaceLabel(labelId, view)
            }
            faceLabels = null
        }
    }

    /**
     * On success, the fetched name is written to the view if it still shows the same label. On
     * error, the text is left
     * unchanged.
     */
    private class FaceLabelInfoCallback(private val view: TextView) : IFaceLabelInfoCallback {
        /**
         * Captures the label id the view held when the request was made.
         */
        private val tag = view.tag

        override fun onSuccess(faceLabelBean: FaceLabelBean) {
            if (view.tag == tag) {
                view.text = faceLabelBean.getFaceLabelName()
            }
        }

        override fun onError(errorCode: Int) {
        }
    }
}
