package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

/**
 * live_video_bottom_media_ctrl_panel as its click-forwarding binding (CaptureRecordBinding) sees it: the
 * views of HistoryPanelView, where the tagged image in slot 1 (rightIcon) is also the panel's root image.
 */
public abstract class LiveVideoBottomMediaCtrlPanelBinding extends HistoryPanelView {
  @NonNull
  public final ImageView panelRoot;

  protected LiveVideoBottomMediaCtrlPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, RelativeLayout leftContainer, AppCompatTextView centerText, ImageView rightIcon,
      ImageView fullscreenIcon, RelativeLayout rightContainer, Group controlGroup, AppCompatImageView moreIcon,
      View divider, AppCompatTextView titleText, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount, leftIcon, leftContainer, centerText, rightIcon,
        fullscreenIcon, rightContainer, controlGroup, moreIcon, divider, titleText, rootLayout);
    this.panelRoot = rightIcon;
  }
}
