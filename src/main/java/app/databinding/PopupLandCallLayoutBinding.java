package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.care.viewer.R;

/**
 * View binding for popup_land_call_layout, with two required TextView buttons.
 */
public final class PopupLandCallLayoutBinding implements w1.a_2 {

  @b.n0_2
  public final ConstraintLayout root;
  @b.n0_2
  public final TextView videoCallBtn;
  @b.n0_2
  public final TextView voiceCallBtn;

  public PopupLandCallLayoutBinding(@b.n0_2 ConstraintLayout root,
                                    @b.n0_2 TextView videoCallBtn, @b.n0_2 TextView voiceCallBtn) {
    this.root = root;
    this.videoCallBtn = videoCallBtn;
    this.voiceCallBtn = voiceCallBtn;
  }

  @Override
  @b.n0_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @b.n0_2
  public static PopupLandCallLayoutBinding inflate(@b.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @b.n0_2
  public static PopupLandCallLayoutBinding inflate(@b.n0_2 LayoutInflater inflater,
                                                   @b.p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.popup_land_call_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @b.n0_2
  public static PopupLandCallLayoutBinding bind(@b.n0_2 View rootView) {
    int id;
    // videoCallBtn is checked first, so when both views are missing the message names
    // videoCallBtn.
    missingId:
    {
      id = R.id.videoCallBtn;
      TextView videoCallBtn = (TextView) w1.b_2.a(rootView, id);
      if (videoCallBtn == null) {
        break missingId;
      }

      id = R.id.voiceCallBtn;
      TextView voiceCallBtn = (TextView) w1.b_2.a(rootView, id);
      if (voiceCallBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new PopupLandCallLayoutBinding((ConstraintLayout) rootView, videoCallBtn, voiceCallBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
