package policy;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;

import java.util.List;

/** The alarm policies of one device's accessories (sensors, sockets ...), read from the device. */
public class PolicyManager {
    private final String deviceId;

    public PolicyManager(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * The device's alarm policy of the accessory; when it has none, a new one for it, switched on,
     * with one alarm event at all times (the device gives it its policy id when it is saved).
     */
    public AlarmPolicyBean getAlarmPolicy(int ioTType, long ioTId) {
        List<AlarmPolicyBean> policies = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getAlarmPolicyInfo();
        if (policies != null) {
            for (AlarmPolicyBean policy : policies) {
                if (policy.getIoTType() == ioTType && policy.getIoTId() == ioTId) {
                    return policy;
                }
            }
        }
        AlarmPolicyBean policy = new AlarmPolicyBean();
        policy.setIoTType(ioTType);
        policy.setIoTId(ioTId);
        policy.setOpenFlag(true);
        policy.getPolicyEventList().add(new PolicyEventBean());
        return policy;
    }
}
