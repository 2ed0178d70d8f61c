/*
 * Lets the user choose one of two recording stream values for a device and sends that choice to
 * the device. The starting value arrives in the "bitstream_setting" intent extra. Tapping a row
 * stores the new value in streamId and calls setStreamType. setStreamType connects to the device,
 * reads the JSON properties of its RECORD IoT entry, replaces the stream id and sends the result
 * through setRecordProp. Only after the device accepts it are the toggles updated, the JSON
 * written back into the fetched IoT list, and the value returned to the caller.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.evlevio.smarthome.viewer.bean.prop.RecordProp;
import com.torrelia.framwork.manager.DeviceManager;

import java.util.List;

import annotation.ActivityAnnotation;
import dialog.DeviceReadyCallback;
import json.JsonUtil;

@ActivityAnnotation
public class BitstreamSettingActivity extends BaseActivity {

    private ToggleButton vga_toggle;
    private ToggleButton hd_toggle;
    /**
     * The value is 0 or 1. It is assigned in onClick before the request is sent, so after a failed
     * request it holds the tapped value while the toggles still show the earlier one.
     */
    private int streamId;
    private String deviceId;

    /**
     * Returns streamId under the same extra key that onCreate reads, so the caller can pass it
     * straight back in next time.
     */
    private void backPressed() {
        Intent intent = new Intent();
        intent.putExtra("bitstream_setting", streamId);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initView() {
        vga_toggle = (ToggleButton) findViewById(R.id.vga_toggle);
        hd_toggle = (ToggleButton) findViewById(R.id.hd_toggle);
        findViewById(R.id.bitstream_vga_layout).setOnClickListener(this);
        findViewById(R.id.bitstream_hd_layout).setOnClickListener(this);
        // Any value other than 1 checks the HD toggle, including a missing extra, which defaults
        // to 0.
        if (streamId == 1) { // 0为高清 1为标清
            vga_toggle.setChecked(true);
            hd_toggle.setChecked(false);
        } else {
            vga_toggle.setChecked(false);
            hd_toggle.setChecked(true);
        }
    }

    private void setStreamType() {
        progressDialogs();
        // The SDK calls happen only inside onReady. The progress dialog opened above is dismissed
        // in both setRecordProp callbacks.
        DeviceManager.getInstance().connectDevice(deviceId, true, new DeviceReadyCallback() {
            @Override
            public void onReady() {
                List<InnerIoTBean> iotList = ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTInfo().getIoTList();
                InnerIoTBean recordInnerIoT = null;
                RecordProp recordProp = null;
                // Only the first RECORD-type entry is used, and its prop string is parsed into a
                // RecordProp.
                if (iotList != null && iotList.size() > 0) {
                    for (InnerIoTBean item : iotList) {
                        if (item.getIoTType() == AIIoTTypeEnum.RECORD) {
                            recordInnerIoT = item;
                            recordProp = JsonUtil.fromJson(item.getProp(), RecordProp.class);
                            break;
                        }
                    }
                }
                // This runs when there is no RECORD entry or parsing gives null. Full and loop
                // recording are switched on, and the stream id set here is overwritten on the next
                // line.
                if (recordProp == null) {
                    ZJLog.e(TAG, "cant find Record IoT");
                    recordProp = new RecordProp();
                    recordProp.setRecordFull(true);
                    recordProp.setStreamID(0);
                    recordProp.setRecordLoop(true);
                }
                recordProp.setStreamID(streamId);
                // The JSON is built before the request, so the success handler stores exactly what
                // was sent.
                final String jsonStr = JsonUtil.toJson(recordProp);
                final List<InnerIoTBean> finalIotList = iotList;
                // The open flag comes from the RECORD entry, or is true when none was found. Loop,
                // full and stream come from recordProp.
                ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setRecordProp(recordInnerIoT == null ? true : recordInnerIoT.getOpenFlag(), recordProp.getRecordLoop(), recordProp.getRecordFull(),
                        recordProp.getStreamID(), new IResultCallback() {
                            @Override
                            public void onError(int errorCode) {
                                dismissDialog();
                                showToast(R.string.warnning_request_failed);
                            }

                            @Override
                            public void onSuccess() {
                                dismissDialog();
                                if (streamId == 1) { // 0为高清 1为标清
                                    vga_toggle.setChecked(true);
                                    hd_toggle.setChecked(false);
                                } else {
                                    vga_toggle.setChecked(false);
                                    hd_toggle.setChecked(true);
                                }
                                // Writes the sent JSON into the first RECORD entry of the same
                                // list object fetched at the start of onReady.
                                if (finalIotList != null) {
                                    for (InnerIoTBean innerIot : finalIotList) {
                                        if (innerIot.getIoTType() == AIIoTTypeEnum.RECORD) {
                                            innerIot.setProp(jsonStr);
                                            break;
                                        }
                                    }
                                }
                                backPressed();
                            }
                        });
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Finishes without setResult, so the caller receives RESULT_CANCELED and no stream id.
            case R.id.back_layout:
                finish();
                break;
            case R.id.bitstream_vga_layout:
                // Tapping the row that is already selected still sends a request to the device.
                streamId = 1;
                setStreamType();
                break;
            case R.id.bitstream_hd_layout:
                streamId = 0;
                setStreamType();
                break;
            default:
                break;
        }
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.activity_bitstream_setting);
        setTitleContent(R.string.bitstream_selection);
        streamId = getIntent().getIntExtra("bitstream_setting", 0);
        deviceId = getIntent().getStringExtra("deviceId");
        initView();
    }

}
