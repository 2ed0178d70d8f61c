/*
 * Applies each zoom change as digital zoom on the activity's render view, ignoring the direction.
 */
package com.torrelia.care.viewer.main;

/**
 * 电子缩放监听器
 *
 */
public class ElectronicZoomListener extends LiveVideoActivity.ZoomChangeListener {

  private final LiveVideoActivity liveVideoActivity;

  public ElectronicZoomListener(LiveVideoActivity liveVideoActivity) {
    // The qualified super call binds this inner-class listener to the given activity.
    liveVideoActivity.super();
    this.liveVideoActivity = liveVideoActivity;
  }

  @Override
  public void onZoomChanged(double zoomValue, int direction) {
    this.liveVideoActivity.hmMediaRenderView.setElectronicZoom(zoomValue);
  }
}
