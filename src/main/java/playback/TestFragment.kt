package playback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.FragmentTestPlayBackBinding
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.torrelia.framwork.manager.DeviceManager

/**
 * Test page of the playback view: plays back the device named by the "deviceId" argument, or the
 * user's first camera when none is given.
 */
class TestFragment : Fragment() {
    private var binding: FragmentTestPlayBackBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bind = FragmentTestPlayBackBinding.inflate(inflater, container, false)
        binding = bind
        val deviceId = arguments?.getString("deviceId")
            ?: DeviceManager.getInstance().deviceList.firstOrNull()?.deviceId
        if (!deviceId.isNullOrEmpty()) {
            val isNvr = DeviceManager.getInstance().getDeviceType(deviceId) == DeviceTypeEnum.NVR
            bind.playBackRoot.initConfig(deviceId, isNvr, true)
        }
        return bind.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.playBackRoot?.releaseView()
        binding = null
    }
}
