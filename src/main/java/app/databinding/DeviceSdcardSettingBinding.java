/*
 * Binds the device_sdcard_setting layout, a ConstraintLayout root, to ten typed child views: two
 * image views, two RelativeLayout rows, a ProgressBar, a Button and four text views. inflate
 * produces the tree and calls bind, which looks up the ten ids in a fixed order. The binding is
 * built only when every one of them is present; otherwise bind throws a NullPointerException
 * naming the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class DeviceSdcardSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final RelativeLayout cardInfoLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button sdFormat;

  @NonNull
  public final AppCompatTextView sdFree;

  @NonNull
  public final AppCompatImageView settingSdcardIconIv;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final RelativeLayout videoResolutionLayout;

  @NonNull
  public final AppCompatTextView videoResolutionStatus;

  /**
   * Stores the root and the ten views as given; no lookup or null check happens here.
   */
  public DeviceSdcardSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull RelativeLayout cardInfoLayout,
      @NonNull ProgressBar progressBar, @NonNull Button sdFormat, @NonNull AppCompatTextView sdFree,
      @NonNull AppCompatImageView settingSdcardIconIv, @NonNull TextView tips1, @NonNull TextView tips2,
      @NonNull RelativeLayout videoResolutionLayout, @NonNull AppCompatTextView videoResolutionStatus) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.cardInfoLayout = cardInfoLayout;
    this.progressBar = progressBar;
    this.sdFormat = sdFormat;
    this.sdFree = sdFree;
    this.settingSdcardIconIv = settingSdcardIconIv;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.videoResolutionLayout = videoResolutionLayout;
    this.videoResolutionStatus = videoResolutionStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSdcardSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSdcardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the result, while a non-null parent still lends its
    // layout params.
    View root = inflater.inflate(R.layout.device_sdcard_setting, parent, false);
    // parent must be non-null on this branch, else addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSdcardSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.card_info_layout;
      RelativeLayout cardInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoLayout == null) {
        break missingId;
      }

      // Unlike the other ids here, this id is read from com.torrelia.pay.R, not this app's R.
      id = com.torrelia.pay.R.id.progress_bar;
      // Assigning the lookup result to ProgressBar casts it, so a view of another class under this
      // id throws ClassCastException rather than breaking out.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sd_format;
      Button sdFormat = ViewBindings.findChildViewById(rootView, id);
      if (sdFormat == null) {
        break missingId;
      }

      id = R.id.sd_free;
      AppCompatTextView sdFree = ViewBindings.findChildViewById(rootView, id);
      if (sdFree == null) {
        break missingId;
      }

      id = R.id.setting_sdcard_icon_iv;
      AppCompatImageView settingSdcardIconIv = ViewBindings.findChildViewById(rootView, id);
      if (settingSdcardIconIv == null) {
        break missingId;
      }

      id = R.id.tips1;
      TextView tips1 = ViewBindings.findChildViewById(rootView, id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.tips2;
      TextView tips2 = ViewBindings.findChildViewById(rootView, id);
      if (tips2 == null) {
        break missingId;
      }

      id = R.id.video_resolution_layout;
      RelativeLayout videoResolutionLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoResolutionLayout == null) {
        break missingId;
      }

      id = R.id.video_resolution_status;
      AppCompatTextView videoResolutionStatus = ViewBindings.findChildViewById(rootView, id);
      if (videoResolutionStatus == null) {
        break missingId;
      }

      // All ten lookups succeeded; casting the root throws ClassCastException if it is not a
      // ConstraintLayout.
      return new DeviceSdcardSettingBinding((ConstraintLayout) rootView, arrow, cardInfoLayout,
          progressBar, sdFormat, sdFree, settingSdcardIconIv, tips1, tips2, videoResolutionLayout,
          videoResolutionStatus);
    }
    // Example: with sd_format missing, arrow, card_info_layout and progress_bar resolve, and the
    // fourth check breaks with id equal to R.id.sd_format. getResourceName turns that id into the
    // package:type/entry text appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
