/*
 * Holds typed references to the cannot_find_hotspot_layout views: two images and two text views
 * under a ConstraintLayout root. inflate builds that tree and passes its root to bind. bind checks
 * the four ids in a fixed order and either returns a binding with all of them or throws a
 * NullPointerException naming the first absent id. The fields are final and set once, so a binding
 * stays tied to the tree it was built from.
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

public final class CannotFindHotspotLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icConnectHotspot1;

  @NonNull
  public final ImageView icConnectHotspot2;

  @NonNull
  public final TextView notFindHotspotText;

  @NonNull
  public final TextView notFindHotspotText1;

  public CannotFindHotspotLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icConnectHotspot1, @NonNull ImageView icConnectHotspot2,
      @NonNull TextView notFindHotspotText, @NonNull TextView notFindHotspotText1) {
    this.rootView = rootView;
    this.icConnectHotspot1 = icConnectHotspot1;
    this.icConnectHotspot2 = icConnectHotspot2;
    this.notFindHotspotText = notFindHotspotText;
    this.notFindHotspotText1 = notFindHotspotText1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CannotFindHotspotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CannotFindHotspotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params while the
    // returned view stays the inflated root; addView then attaches it when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.cannot_find_hotspot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CannotFindHotspotLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.ic_connect_hotspot_1;
      // findChildViewById searches the root's children and their descendants, so a root that is
      // not a ViewGroup makes this first lookup null and bind throws for ic_connect_hotspot_1.
      ImageView icConnectHotspot1 = ViewBindings.findChildViewById(rootView, id);
      if (icConnectHotspot1 == null) {
        break missingId;
      }

      id = R.id.ic_connect_hotspot_2;
      ImageView icConnectHotspot2 = ViewBindings.findChildViewById(rootView, id);
      if (icConnectHotspot2 == null) {
        break missingId;
      }

      id = R.id.not_find_hotspot_text;
      TextView notFindHotspotText = ViewBindings.findChildViewById(rootView, id);
      if (notFindHotspotText == null) {
        break missingId;
      }

      id = R.id.not_find_hotspot_text1;
      TextView notFindHotspotText1 = ViewBindings.findChildViewById(rootView, id);
      if (notFindHotspotText1 == null) {
        break missingId;
      }

      return new CannotFindHotspotLayoutBinding((ConstraintLayout) rootView, icConnectHotspot1,
          icConnectHotspot2, notFindHotspotText, notFindHotspotText1);
    }
    // getResourceName turns the stored id into its package-qualified name, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
