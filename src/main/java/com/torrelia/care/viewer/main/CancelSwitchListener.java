package com.torrelia.care.viewer.main;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 设备模式切换对话框取消按钮点击事件监听器
 * 用于处理用户取消设备模式切换操作
 */
public class CancelSwitchListener implements DialogInterface.OnClickListener {

    /** 对话框构建器 */
    private final AlertDialog.Builder builder;
    
    /** 设备开关监听器 */
    private final DeviceSwitchListener deviceSwitchListener;

    /**
     * 构造函数
     *
     * @param deviceSwitchListener 设备开关监听器，用于控制设备开关状态
     * @param builder 对话框构建器，用于管理对话框实例
     */
    public CancelSwitchListener(DeviceSwitchListener deviceSwitchListener, AlertDialog.Builder builder) {
        // On cancel the switch is set back off. That setChecked is not a user press, so
        // DeviceSwitchListener ignores the callback it triggers.
        this.deviceSwitchListener = deviceSwitchListener;
        this.builder = builder;
    }

    /**
     * 取消按钮点击事件处理方法
     * 关闭对话框并将设备开关状态设为关闭
     *
     * @param dialogInterface 对话框接口
     * @param i 点击的按钮位置
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // 创建并关闭对话框
        builder.create().dismiss();
        // 将设备开关状态设为关闭
        deviceSwitchListener.activity.device_switch.setChecked(false);
    }
}
