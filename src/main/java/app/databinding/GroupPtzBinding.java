/*
 * Exposes control views of group_ptz_layout as typed fields under a ConstraintLayout root: two
 * direction buttons, a Group, a lens TextView and a RockerView. inflate builds the view tree and
 * passes it to bind. bind is also the entry point when the tree already exists. bind looks up each
 * view by id in a fixed order and hands the views to the private constructor. A missing view stops
 * binding with an exception that names its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrelia.care.viewer.R;
import com.torrelia.hubiotmodule.view.RockerView;

/** View binding of group_ptz_layout: the views its screen reads, by id. */
public final class GroupPtzBinding implements ViewBinding {
  @NonNull
  public final ImageButton directionDown;

  @NonNull
  public final ImageButton directionUp;

  @NonNull
  public final Group fishZoomLayout;

  @NonNull
  public final TextView lensButton;

  @NonNull
  public final RockerView rockerView;

  @NonNull
  private final ConstraintLayout rootView;

  private GroupPtzBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton directionDown, @NonNull ImageButton directionUp, @NonNull Group fishZoomLayout, @NonNull TextView lensButton, @NonNull RockerView rockerView) {
    this.rootView = rootView;
    this.directionDown = directionDown;
    this.directionUp = directionUp;
    this.fishZoomLayout = fishZoomLayout;
    this.lensButton = lensButton;
    this.rockerView = rockerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupPtzBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToParent false lets the parent supply layout params without
    // adding the view. Attaching is done by hand just below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.group_ptz_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupPtzBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was not found. If several are absent, the first one in this order is reported.
    int id;
    missingId: {
    id = R.id.direction_down;
    ImageButton directionDown = ViewBindings.findChildViewById(rootView, id);
    if (directionDown == null) {
      break missingId;
    }

    id = R.id.direction_up;
    ImageButton directionUp = ViewBindings.findChildViewById(rootView, id);
    if (directionUp == null) {
      break missingId;
    }

    id = R.id.fish_zoom_layout;
    Group fishZoomLayout = ViewBindings.findChildViewById(rootView, id);
    if (fishZoomLayout == null) {
      break missingId;
    }

    id = R.id.lens_button;
    TextView lensButton = ViewBindings.findChildViewById(rootView, id);
    if (lensButton == null) {
      break missingId;
    }

    id = R.id.rocker_view;
    RockerView rockerView = ViewBindings.findChildViewById(rootView, id);
    if (rockerView == null) {
      break missingId;
    }

      // The cast requires the bound view itself to be a ConstraintLayout. Any other root type
      // throws ClassCastException here.
      return new GroupPtzBinding((ConstraintLayout) rootView, directionDown, directionUp, fishZoomLayout, lensButton, rockerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
