package adapter

import android.content.Context
import com.evlevio.smarthome.viewer.bean.Device
import com.torrelia.care.viewer.main.playBack.view.PlayBackPagerTitleView
import listener.PagerTitleClickListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * The device tabs above the playback page, one title per device; a tap on a tab goes to the
 * listener. The tabs have no indicator line.
 */
class PlayBackNavAdapter(private val clickListener: PagerTitleClickListener) : CommonNavigatorAdapter() {
    private var devices: List<Device> = emptyList()

    fun setDevices(list: List<Device>?) {
        devices = list?.toList() ?: emptyList()
        notifyDataSetChanged()
    }

    fun update(list: List<Device>?) {
        setDevices(list)
    }

    override fun getCount(): Int = devices.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView =
        PlayBackPagerTitleView(context, index, devices[index], clickListener)

    override fun getIndicator(context: Context): IPagerIndicator? = null
}
