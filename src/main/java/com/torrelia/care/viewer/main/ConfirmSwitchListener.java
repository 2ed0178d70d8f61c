/*
 * Handles the OK button of the confirm dialog that DeviceSwitchListener shows: it posts an event
 * with code 1028, then applies that listener's flag to its activity.
 */
package com.torrelia.care.viewer.main;

import android.content.DialogInterface;

import event.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 手动停用场景对话框确定监听器
 * 用于在用户确认后执行切换操作
 */
public class ConfirmSwitchListener implements DialogInterface.OnClickListener {

    private final DeviceSwitchListener deviceSwitchListener;

    /**
     * 构造函数
     * 
     * @param deviceSwitchListener 设备开关监听器，用于执行设备模式切换
     */
    public ConfirmSwitchListener(DeviceSwitchListener deviceSwitchListener) {
        this.deviceSwitchListener = deviceSwitchListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 发送事件通知
        EventBus.getDefault().post(new EventMessage<>(1028));
        
        // 执行设备模式切换操作
        deviceSwitchListener.activity.changeDeviceOpenFlag(deviceSwitchListener.flag);
    }
}
