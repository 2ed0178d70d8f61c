/*
 * Declares the views of an online-video layout and two variables, a MediaController and a
 * TwoVideoUiHelper, that a subclass binds. A subclass constructor passes in fourteen views, which
 * are stored in final fields. The variables live in protected fields. A subclass provides the
 * setters, while the getters here read the fields directly.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import media.MediaController;
import viewer.helper.TwoVideoUiHelper;

/** Base of OnlineVideoBinding: the views it binds and the variables its screen hands in. */
public abstract class BaseOnlineVideoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final RelativeLayout actionContainer;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final ProgressBar secondaryProgress;

  @NonNull
  public final ImageView onlineImageBg;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView recordingRedIv;

  @NonNull
  public final RelativeLayout statusLayout;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final ProgressBar primaryProgress;

  @NonNull
  public final ImageView videoBgIv;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * The field starts out null. Only a subclass setter writes it; nothing in this class does.
   */
  @Nullable
  protected MediaController mDeviceInfo;

  @Nullable
  protected TwoVideoUiHelper mPresenter;

  /**
   * The fourteen views are positional, and several share a type. Passing two RelativeLayouts or
   * two ProgressBars in the wrong order would compile and still swap them.
   */
  protected BaseOnlineVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionLayout,
      RelativeLayout actionContainer,
      ImageView actionImage,
      TextView primaryText,
      ProgressBar secondaryProgress,
      ImageView onlineImageBg,
      RelativeLayout overlayLayout,
      LinearLayout infoLayout,
      ImageView recordingRedIv,
      RelativeLayout statusLayout,
      TextView secondaryText,
      ProgressBar primaryProgress,
      ImageView videoBgIv,
      RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.actionContainer = actionContainer;
    this.actionImage = actionImage;
    this.primaryText = primaryText;
    this.secondaryProgress = secondaryProgress;
    this.onlineImageBg = onlineImageBg;
    this.overlayLayout = overlayLayout;
    this.infoLayout = infoLayout;
    this.recordingRedIv = recordingRedIv;
    this.statusLayout = statusLayout;
    this.secondaryText = secondaryText;
    this.primaryProgress = primaryProgress;
    this.videoBgIv = videoBgIv;
    this.rootLayout = rootLayout;
  }

  /**
   * getDeviceInfo reads mDeviceInfo directly, so an implementation must store the value in that
   * field for the getter to return it.
   */
  public abstract void setDeviceInfo(@Nullable MediaController deviceInfo);

  @Nullable
  public MediaController getDeviceInfo() {
    return mDeviceInfo;
  }

  /**
   * As with the device info, an implementation must write mPresenter, or getPresenter keeps
   * returning null.
   */
  public abstract void setPresenter(@Nullable TwoVideoUiHelper presenter);

  @Nullable
  public TwoVideoUiHelper getPresenter() {
    return mPresenter;
  }

}

