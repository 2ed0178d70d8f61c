/*
 * Binds the sensitivity_activity layout to a ConstraintLayout root, a LevelSeekView and two plain
 * Views. The inflate overloads create the tree and call bind. bind looks up the three children by
 * id in declaration order and throws on the first missing one, naming it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.framwork.view.LevelSeekView;
import com.torrelia.hubiotmodule.R;

public final class SensitivityActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LevelSeekView bellVolumeSeekbar;

  @NonNull
  public final View bottomMenuLayout;

  @NonNull
  public final View imageLayout;

  public SensitivityActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LevelSeekView bellVolumeSeekbar, @NonNull View bottomMenuLayout,
      @NonNull View imageLayout) {
    this.rootView = rootView;
    this.bellVolumeSeekbar = bellVolumeSeekbar;
    this.bottomMenuLayout = bottomMenuLayout;
    this.imageLayout = imageLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensitivityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensitivityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout params. The manual
    // addView below runs only when attachToParent is true and throws a NullPointerException if the
    // parent is null.
    View root = inflater.inflate(R.layout.sensitivity_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensitivityActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is set before each lookup, so a break carries the missing id out. If bell_volume_seekbar
    // is found but bottom_menu_layout is not, the message names bottom_menu_layout and
    // image_layout is never checked.
    missingId: {
      id = R.id.bell_volume_seekbar;
      LevelSeekView bellVolumeSeekbar = (LevelSeekView) ViewBindings.findChildViewById(rootView, id);
      if (bellVolumeSeekbar == null) {
        break missingId;
      }

      id = R.id.bottom_menu_layout;
      // Typed as a View, so this id needs no particular view class.
      View bottomMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuLayout == null) {
        break missingId;
      }

      id = R.id.image_layout;
      View imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      return new SensitivityActivityBinding((ConstraintLayout) rootView, bellVolumeSeekbar,
          bottomMenuLayout, imageLayout);
    }
    // Resolves the leftover id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
