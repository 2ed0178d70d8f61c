/*
 * Binds the traffic tips layout: a content text, a close image and a title text under a
 * ConstraintLayout root. The inflate overloads build the tree and pass it to bind. bind requires
 * all three children and throws with the first absent id.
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

public final class DeviceTrafficTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView shutDown;

  @NonNull
  public final TextView trafficTipsTitle;

  public DeviceTrafficTipsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull ImageView shutDown, @NonNull TextView trafficTipsTitle) {
    this.rootView = rootView;
    this.content = content;
    this.shutDown = shutDown;
    this.trafficTipsTitle = trafficTipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceTrafficTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceTrafficTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created without attaching, so when attachment is asked for, it goes through
    // parent.addView, and bind receives the same root either way.
    View root = inflater.inflate(R.layout.device_traffic_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceTrafficTipsBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    // Lookups stop at the first miss. If content exists but shut_down does not, trafficTipsTitle
    // is never searched and the message names the shut_down id.
    missingId: {
      id = com.hm.base.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.shut_down;
      ImageView shutDown = ViewBindings.findChildViewById(rootView, id);
      if (shutDown == null) {
        break missingId;
      }

      id = R.id.traffic_tips_title;
      TextView trafficTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (trafficTipsTitle == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if bind was given a root of
      // another type, even when all three children were found.
      return new DeviceTrafficTipsBinding((ConstraintLayout) rootView, content, shutDown,
          trafficTipsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
