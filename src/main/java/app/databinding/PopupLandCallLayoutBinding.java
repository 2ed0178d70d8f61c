/*
 * Binds the popup_land_call_layout layout, which holds a video-call and a voice-call TextView
 * under a ConstraintLayout root. inflate builds the tree and bind finds both views among the
 * root's children. If one is absent, bind throws with its resource name, checking videoCallBtn
 * before voiceCallBtn.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.care.viewer.R;

public final class PopupLandCallLayoutBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final TextView videoCallBtn;
  @NonNull
  public final TextView voiceCallBtn;

  public PopupLandCallLayoutBinding(@NonNull ConstraintLayout root,
                                    @NonNull TextView videoCallBtn, @NonNull TextView voiceCallBtn) {
    this.root = root;
    this.videoCallBtn = videoCallBtn;
    this.voiceCallBtn = voiceCallBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupLandCallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLandCallLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
    // false here only lets the parent provide layout params; with attachToParent true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.popup_land_call_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLandCallLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // If both views are missing, this one is reported because it is searched first.
      id = R.id.videoCallBtn;
      TextView videoCallBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoCallBtn == null) {
        break missingId;
      }

      id = R.id.voiceCallBtn;
      TextView voiceCallBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (voiceCallBtn == null) {
        break missingId;
      }

      // The cast to ConstraintLayout succeeds only when the layout root is that type.
      return new PopupLandCallLayoutBinding((ConstraintLayout) rootView, videoCallBtn, voiceCallBtn);
    }
    // getResourceName expands the stored id into the full name placed in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
