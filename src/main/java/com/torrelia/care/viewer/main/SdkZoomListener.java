/*
 * Sends each zoom change to the device's zoom lens through the render view, using the device id
 * plus the camera id and zoom lens id from the device's camera bean, together with the direction
 * and value.
 */
package com.torrelia.care.viewer.main;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;

/**
 * 基于sdk缩放监听器
 *
 */
public class SdkZoomListener extends LiveVideoActivity.ZoomChangeListener {

  private final LiveVideoActivity liveVideoActivity;

  public SdkZoomListener(LiveVideoActivity liveVideoActivity) {
    liveVideoActivity.super();
    this.liveVideoActivity = liveVideoActivity;
  }

  @Override
  public void onZoomChanged(double zoomValue, int direction) {
    new StringBuilder().append("onZoomChanged zoomValue : ").append(zoomValue).
            append("   direction : ").append(direction);
    CameraBean cameraBean =
            ZJViewerSdk.getInstance().newDeviceInstance(this.liveVideoActivity.mDeviceId).getCameraBean(true);
    // Without a camera bean no lens call is made, so the change is dropped.
    if (cameraBean != null) {
      this.liveVideoActivity.hmMediaRenderView.setLenFocalLenth(
              this.liveVideoActivity.deviceInfo.getDeviceId(),
              cameraBean.getCamid(),
              cameraBean.getZoomLensId(),
              1,
              direction,
              zoomValue);
    }
  }
}
