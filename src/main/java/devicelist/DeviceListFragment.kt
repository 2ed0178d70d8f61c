/*
 * Shows the cameras in a RecyclerView built in code and turns a tap into a group row for the
 * listener. Arguments come first from the fragment's own arguments, then from a bundle it captured
 * earlier, then from the bundle shared through setBundle. So when no arguments are set, setBundle
 * must be called before the view is created.
 */
package devicelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.DeviceClickListener
import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean
import listener.OnItemClickListener

/**
 * The cameras that can fill a place of a screen group. Its arguments ("dataList", "uuid" of the
 * group, "position" of the place) come with setBundle; a tapped camera is handed on as the group's
 * row for that place.
 */
class DeviceListFragment : Fragment(), DeviceClickListener {

    companion object {
        /**
         * Shared by every instance because it lives in the companion object; a later setBundle
         * replaces it for all of them.
         */
        private var bundle: Bundle? = null

        @JvmStatic
        fun setBundle(bundle: Bundle?) {
            this.bundle = bundle
        }
    }

    private var ownBundle: Bundle? = null

    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments ?: ownBundle ?: bundle
        // Kept so this fragment goes on using the bundle it started with after the shared one is
        // replaced.
        ownBundle = args
        val devices: List<ListDeviceBean> = args?.getParcelableArrayList("dataList") ?: ArrayList()
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = DeviceListAdapter(context, devices, this@DeviceListFragment)
        }
    }

    /**
     * The tapped bean itself is changed (uuid, selectNum) before it is copied. The listener gets
     * the place from the arguments, 0 if absent, rather than the tapped row's position, and
     * nothing is reported without a listener.
     */
    override fun itemClick(parentView: View, bean: ListDeviceBean, position: Int) {
        val args = arguments ?: ownBundle ?: bundle
        val place = args?.getInt("position", 0) ?: 0
        bean.uuid = args?.getString("uuid")
        bean.selectNum = place
        val row = LocalDataGroupBean().copyDataBean(bean) as LocalDataGroupBean
        row.createTime = System.currentTimeMillis()
        onItemClickListener?.itemClick(parentView, row, place)
    }
}
