/*
 * Gives typed access to the landscape multiscreen video control layout through the data binding
 * library, plus a bindable Context variable. Most view references come in through the constructor.
 * actionImage is instead looked up on the root by id, so it may be null. The inflate and bind
 * overloads reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.multiscreen_land_video_control, using DataBindingUtil.getDefaultComponent() when no
 * component is given.
 */
package ui.binding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public abstract class MultiscreenLandVideoControlBinding extends binding.PlainDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final View overlayView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final View touchView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ConstraintLayout controlLayout;

  @NonNull
  public final AppCompatImageView playImage;

  @NonNull
  public final AppCompatImageView fullscreenImage;

  @NonNull
  public final CheckBox muteCheckBox;

  /** The action button of the landscape controls, found by id; the playback screen enables it. */
  @Nullable
  public final View actionImage;

  @NonNull
  public final AppCompatImageView captureImage;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * This field is a binding object, not a view, so the views it covers are reached through its own
   * fields.
   */
  @NonNull
  public final IncludeRecordPromptBinding controller;

  /**
   * Backing field for the bindable context variable. It is read by getContext, while writing goes
   * through the abstract setContext.
   */
  @Bindable
  public Context mContext;

  public MultiscreenLandVideoControlBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, RelativeLayout relativeLayout, View overlayView,
      AppCompatTextView titleText, TextView timeText, View touchView, LinearLayout bottomLayout,
      TextView statusText, ConstraintLayout controlLayout, AppCompatImageView playImage,
      AppCompatImageView fullscreenImage, CheckBox muteCheckBox, AppCompatImageView captureImage,
      RelativeLayout topLayout, IncludeRecordPromptBinding controller) {
    super(_bindingComponent, _root, _localFieldCount);
    // actionImage is not a constructor argument. It is found with findViewById on the root, which
    // returns null when no view in this hierarchy has R.id.action_image, hence the nullable field.
    // The lookup only needs _root, so its position among the assignments does not matter.
    this.actionImage = _root.findViewById(R.id.action_image);
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
    this.overlayView = overlayView;
    this.titleText = titleText;
    this.timeText = timeText;
    this.touchView = touchView;
    this.bottomLayout = bottomLayout;
    this.statusText = statusText;
    this.controlLayout = controlLayout;
    this.playImage = playImage;
    this.fullscreenImage = fullscreenImage;
    this.muteCheckBox = muteCheckBox;
    this.captureImage = captureImage;
    this.topLayout = topLayout;
    this.controller = controller;
  }

  /**
   * Implemented by a subclass. The base class only declares it next to the mContext field that
   * getContext reads.
   */
  public abstract void setContext(@Nullable Context context);

  @Nullable
  public Context getContext() {
    return mContext;
  }

  @NonNull
  public static MultiscreenLandVideoControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and reaches the overload that inflates with a null parent and
    // does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MultiscreenLandVideoControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultiscreenLandVideoControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Parent and attachToRoot go straight to inflation. With false, the parent only shapes the
    // layout parameters, and the caller adds the returned root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.multiscreen_land_video_control, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MultiscreenLandVideoControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.multiscreen_land_video_control, null, false, component);
  }

  public static MultiscreenLandVideoControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MultiscreenLandVideoControlBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds for views inflated from R.layout.multiscreen_land_video_control, the layout
    // id this lookup uses.
    return (MultiscreenLandVideoControlBinding)ViewDataBinding.bind(component, view, R.layout.multiscreen_land_video_control);
  }
}
