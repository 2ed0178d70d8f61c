/*
 * Reacts to the user turning the device switch on: when IoTSwitchManager reports switching
 * unsupported or already enabled for the activity's device, it applies its flag at once; otherwise
 * a dialog asks first, with ConfirmSwitchListener applying the flag and CancelSwitchListener
 * setting the switch back off.
 */
package com.torrelia.care.viewer.main;

import android.app.AlertDialog;
import android.widget.CompoundButton;

import com.torrelia.care.viewer.R;
import com.torrelia.framwork.manager.IoTSwitchManager;

/**
 * 设备开关切换监听器
 * 用于处理设备开关状态改变时的事件
 * 当开关受支持但未启用时，先弹框确认再切换
 */
public class DeviceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /** 主活动引用 */
    final GroupLiveVideoActivity1 activity;
    /** 标识符 */
    final int flag;

    /**
     * 构造函数
     *
     * @param activity 主活动实例
     * @param flag 标识符
     */
    public DeviceSwitchListener(GroupLiveVideoActivity1 activity, int flag) {
        this.activity = activity;
        this.flag = flag;
    }

    /**
     * 设备开关状态改变回调方法
     *
     * @param buttonView 发生状态改变的开关按钮
     * @param isChecked 开关的新状态
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final int id = buttonView.getId();
        // Only touch-driven changes pass; programmatic setChecked calls, such as
        // CancelSwitchListener turning it back to false, leave isPressed false and end here.
        if (!buttonView.isPressed()) {
            return;
        }
        if (id == R.id.device_switch) {
            // Turning the switch off does nothing in this listener.
            if (isChecked) {
                if (!IoTSwitchManager.getInstance().isSwitchSupported(activity.mDeviceId)
                        || IoTSwitchManager.getInstance().isSwitchEnabled(activity.mDeviceId)) {
                    activity.changeDeviceOpenFlag(flag);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.alert_title);
                    builder.setMessage(R.string.cancel_scene_when_operator_tips);

                    // 添加确认按钮
                    builder.setPositiveButton(R.string.ok_btn, new ConfirmSwitchListener(this));
                    // 添加取消按钮
                    builder.setNeutralButton(R.string.cancel_btn, new CancelSwitchListener(this, builder));

                    // 显示对话框
                    builder.show();
                }
            }
        }
    }
}
