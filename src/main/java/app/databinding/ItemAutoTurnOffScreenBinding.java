/*
 * Binds the auto-turn-off-screen item layout to typed fields: the root ConstraintLayout, an
 * ImageView and a TextView. Both inflate paths end in bind, which finds the two children by id
 * before building the instance.
 */
package app.databinding;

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

import com.torrelia.care.viewer.R;

public final class ItemAutoTurnOffScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView autoSelectedIv;

  @NonNull
  public final TextView autoTurnOffTimeTv;

  public ItemAutoTurnOffScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView autoSelectedIv, @NonNull TextView autoTurnOffTimeTv) {
    this.rootView = rootView;
    this.autoSelectedIv = autoSelectedIv;
    this.autoTurnOffTimeTv = autoTurnOffTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoTurnOffScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout parameters during inflation; the view is attached with
   * addView only when attachToParent is true, which then requires the parent to be non-null.
   */
  @NonNull
  public static ItemAutoTurnOffScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_auto_turn_off_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoTurnOffScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.autoSelectedIv;
      ImageView autoSelectedIv = ViewBindings.findChildViewById(rootView, id);
      if (autoSelectedIv == null) {
        break missingId;
      }

      id = R.id.autoTurnOffTimeTv;
      TextView autoTurnOffTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (autoTurnOffTimeTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new ItemAutoTurnOffScreenBinding((ConstraintLayout) rootView, autoSelectedIv,
          autoTurnOffTimeTv);
    }
    // For example, if autoSelectedIv is found but autoTurnOffTimeTv is not, id still holds
    // R.id.autoTurnOffTimeTv here, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
