/*
 * Gives typed access to the views of video_display_mode_layout: a root ConstraintLayout, an icon,
 * a cancel button and its layout, and one layout for each of three display modes (double,
 * immersion, single), each with its text and, for double and immersion, an image. inflate creates
 * the layout and hands it to bind, which finds the eleven children by id in a fixed order. The
 * binding is built only when every one of them is found. The first child that cannot be found ends
 * the search with a NullPointerException that names that child.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.hubiotmodule.R;

public final class VideoDisplayModeBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView blackSelectoIconIv;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final RelativeLayout cancelLayout;

  @NonNull
  public final AppCompatImageView videoDoubleIv;

  @NonNull
  public final RelativeLayout videoDoubleLayout;

  @NonNull
  public final TextView videoDoubleTv;

  @NonNull
  public final AppCompatImageView videoImmersionIv;

  @NonNull
  public final RelativeLayout videoImmersionLayout;

  @NonNull
  public final TextView videoImmersionTv;

  @NonNull
  public final RelativeLayout videoSingleLayout;

  @NonNull
  public final AppCompatTextView videoSingleTv;

  /**
   * The fields are set once here and never change; the views are taken as given and not checked
   * for null.
   */
  public VideoDisplayModeBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView blackSelectoIconIv, @NonNull TextView cancelBtn,
      @NonNull RelativeLayout cancelLayout, @NonNull AppCompatImageView videoDoubleIv,
      @NonNull RelativeLayout videoDoubleLayout, @NonNull TextView videoDoubleTv,
      @NonNull AppCompatImageView videoImmersionIv, @NonNull RelativeLayout videoImmersionLayout,
      @NonNull TextView videoImmersionTv, @NonNull RelativeLayout videoSingleLayout,
      @NonNull AppCompatTextView videoSingleTv) {
    this.root = root;
    this.blackSelectoIconIv = blackSelectoIconIv;
    this.cancelBtn = cancelBtn;
    this.cancelLayout = cancelLayout;
    this.videoDoubleIv = videoDoubleIv;
    this.videoDoubleLayout = videoDoubleLayout;
    this.videoDoubleTv = videoDoubleTv;
    this.videoImmersionIv = videoImmersionIv;
    this.videoImmersionLayout = videoImmersionLayout;
    this.videoImmersionTv = videoImmersionTv;
    this.videoSingleLayout = videoSingleLayout;
    this.videoSingleTv = videoSingleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoDisplayModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching; the caller adds the returned root
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDisplayModeBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so the parent still provides layout params; when
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.video_display_mode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDisplayModeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one error path. For example, if
    // cancel_btn and video_single_tv are both absent, cancel_btn is reported, because it is
    // checked second and video_single_tv last.
    missingId: {
      id = R.id.black_selecto_icon_iv;
      AppCompatImageView blackSelectoIconIv = ViewBindings.findChildViewById(rootView, id);
      if (blackSelectoIconIv == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      // The variable's declared type fixes the type findChildViewById returns, so a view with this
      // id but an incompatible class fails with ClassCastException at this assignment rather than
      // a null result.
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cancel_layout;
      RelativeLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.video_double_iv;
      AppCompatImageView videoDoubleIv = ViewBindings.findChildViewById(rootView, id);
      if (videoDoubleIv == null) {
        break missingId;
      }

      id = R.id.video_double_layout;
      RelativeLayout videoDoubleLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoDoubleLayout == null) {
        break missingId;
      }

      id = R.id.video_double_tv;
      TextView videoDoubleTv = ViewBindings.findChildViewById(rootView, id);
      if (videoDoubleTv == null) {
        break missingId;
      }

      id = R.id.video_immersion_iv;
      AppCompatImageView videoImmersionIv = ViewBindings.findChildViewById(rootView, id);
      if (videoImmersionIv == null) {
        break missingId;
      }

      id = R.id.video_immersion_layout;
      RelativeLayout videoImmersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoImmersionLayout == null) {
        break missingId;
      }

      id = R.id.video_immersion_tv;
      TextView videoImmersionTv = ViewBindings.findChildViewById(rootView, id);
      if (videoImmersionTv == null) {
        break missingId;
      }

      id = R.id.video_single_layout;
      RelativeLayout videoSingleLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoSingleLayout == null) {
        break missingId;
      }

      id = R.id.video_single_tv;
      // Declared as AppCompatTextView, unlike the other text views, which are TextView, so the
      // view with this id must be an AppCompatTextView or a subclass of it.
      AppCompatTextView videoSingleTv = ViewBindings.findChildViewById(rootView, id);
      if (videoSingleTv == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; rootView must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new VideoDisplayModeBinding((ConstraintLayout) rootView, blackSelectoIconIv,
          cancelBtn, cancelLayout, videoDoubleIv, videoDoubleLayout, videoDoubleTv, videoImmersionIv,
          videoImmersionLayout, videoImmersionTv, videoSingleLayout, videoSingleTv);
    }
    // id still holds the lookup that failed, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
