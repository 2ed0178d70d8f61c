/*
 * Binds the three text buttons of the immersion call dialog layout. inflate always inflates
 * detached and attaches to the parent only when asked. It then hands the root to bind, which looks
 * up each button by id and throws with the resource name of the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hm.base.R;

public final class ImmersionCallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView videoCallBtn;

  @NonNull
  public final TextView voiceCallBtn;

  public ImmersionCallBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView videoCallBtn, @NonNull TextView voiceCallBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.videoCallBtn = videoCallBtn;
    this.voiceCallBtn = voiceCallBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImmersionCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImmersionCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the fully qualified app R class, since the unqualified R in this file
    // is the imported one from another module.
    View root = inflater.inflate(com.torrelia.care.viewer.R.layout.dialog_immersion_call_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImmersionCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unqualified R is the imported module's, so this id and the two below come from different R
      // classes.
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.videoCallBtn;
      TextView videoCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoCallBtn == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.voiceCallBtn;
      TextView voiceCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (voiceCallBtn == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ImmersionCallBinding((ConstraintLayout) rootView, cancelBtn, videoCallBtn,
          voiceCallBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
