/*
 * Exposes the volume_set_fragment layout: a SeekBar, a title, two images and a container typed as
 * plain View, all under a ConstraintLayout root. inflate builds the tree without attaching,
 * attaches it when requested and calls bind. bind resolves the five children by id in a fixed
 * order and throws a NullPointerException naming the first one it cannot find, so a returned
 * binding has every field set.
 */
package ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import com.torrelia.hubiotmodule.R;


public final class VolumeSetFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only the widget is held here; its range, progress and listeners are left to the code using the
   * binding.
   */
  @NonNull
  public final SeekBar bellVolumeSeekbar;

  /**
   * Typed as plain View, so any widget class under doorbell_volume_setting_layout satisfies bind.
   */
  @NonNull
  public final View doorbellVolumeSettingLayout;

  @NonNull
  public final TextView doorbellVolumeSettingTitle;

  @NonNull
  public final ImageView volume2Img;

  @NonNull
  public final ImageView volumeImg;

  /**
   * The constructor stores the views without checking them; bind is the path that rules out nulls.
   */
  public VolumeSetFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar bellVolumeSeekbar, @NonNull View doorbellVolumeSettingLayout,
      @NonNull TextView doorbellVolumeSettingTitle, @NonNull ImageView volume2Img,
      @NonNull ImageView volumeImg) {
    this.rootView = rootView;
    this.bellVolumeSeekbar = bellVolumeSeekbar;
    this.doorbellVolumeSettingLayout = doorbellVolumeSettingLayout;
    this.doorbellVolumeSettingTitle = doorbellVolumeSettingTitle;
    this.volume2Img = volume2Img;
    this.volumeImg = volumeImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VolumeSetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VolumeSetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching keeps the return value on this layout's root, which bind
    // needs.
    View root = inflater.inflate(R.layout.volume_set_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VolumeSetFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // The lookups run in a fixed order, and any null breaks out to the error path with id still
    // set to that view.
    missingId: {
      id = R.id.bell_volume_seekbar;
      SeekBar bellVolumeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (bellVolumeSeekbar == null) {
        break missingId;
      }

      id = R.id.doorbell_volume_setting_layout;
      View doorbellVolumeSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (doorbellVolumeSettingLayout == null) {
        break missingId;
      }

      id = R.id.doorbell_volume_setting_title;
      TextView doorbellVolumeSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (doorbellVolumeSettingTitle == null) {
        break missingId;
      }

      // volume2_img is checked before volume_img, so if both are missing the message names
      // volume2_img.
      id = R.id.volume2_img;
      ImageView volume2Img = ViewBindings.findChildViewById(rootView, id);
      if (volume2Img == null) {
        break missingId;
      }

      id = R.id.volume_img;
      ImageView volumeImg = ViewBindings.findChildViewById(rootView, id);
      if (volumeImg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new VolumeSetFragmentBinding((ConstraintLayout) rootView, bellVolumeSeekbar,
          doorbellVolumeSettingLayout, doorbellVolumeSettingTitle, volume2Img, volumeImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id into the package-qualified resource name, which makes the
    // error readable.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
