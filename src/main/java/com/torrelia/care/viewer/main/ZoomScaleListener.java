/*
 * Applies canvas zoom from a zoom gesture, ties PTZ speed to the zoom level and shows the level as
 * text in the live view and the immersion fragment.
 */
package com.torrelia.care.viewer.main;

import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;

/**
 * 基于画布缩放(PTZ+逻辑缩放)监听器
 *
 */
public class ZoomScaleListener extends LiveVideoActivity.ZoomChangeListener {

  private final LiveVideoActivity liveVideoActivity;

  public ZoomScaleListener(LiveVideoActivity liveVideoActivity) {
    liveVideoActivity.super();
    this.liveVideoActivity = liveVideoActivity;
  }

  @Override
  public void onZoomChanged(double zoomValue, int direction) {
    liveVideoActivity.currVideoZoomScale = zoomValue;
    // Outside single mode the view always scales; in single mode it scales only when getScaleType
    // is 1, and with false as first argument.
    if(liveVideoActivity.currentMode != VideoPlayModeSelector.getSingleModeValue()) {
      liveVideoActivity.hmMediaRenderView.setZoomScale(true, zoomValue);
    } else if(liveVideoActivity.currentMode == VideoPlayModeSelector.getSingleModeValue()) {
      if (liveVideoActivity.getScaleType() == 1) {
        liveVideoActivity.hmMediaRenderView.setZoomScale(false, zoomValue);
      }
    }
    // Back at 1x, PTZ speed returns to 10 and scaleResetRunnable is posted to run 2 s later; any
    // zoom above 1 cancels that pending post.
    if(zoomValue == 1) {
      liveVideoActivity.ctrlPtzSpeed = 10;
      if(liveVideoActivity.mHandler != null) {
        liveVideoActivity.mHandler.postDelayed(liveVideoActivity.scaleResetRunnable, 2000);
      }
    } else if (zoomValue > 1) {
      // Speed falls as zoom rises, by integer division: 3.5x gives (10 - 3 + 1) / 2 = 4, and 9x
      // gives 1.
      liveVideoActivity.ctrlPtzSpeed = (10 - (int) zoomValue + 1) / 2;
      if(liveVideoActivity.mHandler != null) {
        liveVideoActivity.mHandler.removeCallbacks(liveVideoActivity.scaleResetRunnable);
      }
    }
    if (liveVideoActivity.mLiveVideoLenText != null) {
      // Shows the raw double, so 2.5 becomes "2.5x" and 1 becomes "1.0x".
      liveVideoActivity.mLiveVideoLenText.setText(new StringBuilder(String.valueOf(zoomValue)).append("x").toString());
    }
    if (liveVideoActivity.immersionModeFragment != null) {
      if(liveVideoActivity.immersionModeFragment.getZoomText() != null) {
        liveVideoActivity.immersionModeFragment.getZoomText().setText(new StringBuilder(String.valueOf(zoomValue)).append("x").toString());
        liveVideoActivity.immersionModeFragment.updateZoomText(zoomValue);
      }
    }
  }
}
