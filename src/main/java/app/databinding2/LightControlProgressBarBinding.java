/*
 * Binds the light_control_progress_bar tree, a ConstraintLayout holding a LightSeekBar, two
 * ImageViews and three TextViews, to final typed fields. Both inflate overloads produce the tree
 * and pass it to bind, which checks six ids in order. bind returns a full binding or throws with
 * the first missing id.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.framwork.R;
import com.torrelia.framwork.view.LightSeekBar;

public final class LightControlProgressBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under the leftIv id; rightIcon likewise comes from rightIv.
   */
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final LightSeekBar seekBar;

  @NonNull
  public final TextView seekBarVal;

  public LightControlProgressBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leftIcon, @NonNull TextView leftTv, @NonNull ImageView rightIcon,
      @NonNull TextView rightTv, @NonNull LightSeekBar seekBar,
      @NonNull TextView seekBarVal) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.leftTv = leftTv;
    this.rightIcon = rightIcon;
    this.rightTv = rightTv;
    this.seekBar = seekBar;
    this.seekBarVal = seekBarVal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LightControlProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightControlProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; attaching through inflate would
    // return the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.light_control_progress_bar, parent, false);
    // True requires a parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightControlProgressBarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.leftIv;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.leftTv;
      TextView leftTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.rightIv;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.rightTv;
      TextView rightTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // A view with this id that is not a LightSeekBar fails this assignment with
      // ClassCastException rather than giving null.
      LightSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekBarVal;
      TextView seekBarVal = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVal == null) {
        break missingId;
      }

      // Reached only with all six children found; the root must be a ConstraintLayout or the cast
      // throws.
      return new LightControlProgressBarBinding((ConstraintLayout) rootView, leftIcon, leftTv,
          rightIcon, rightTv, seekBar, seekBarVal);
    }
    // If only seekBarVal is missing, the five earlier lookups succeed, the block breaks with id
    // holding seekBarVal's id, and the exception text ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
