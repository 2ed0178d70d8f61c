/*
 * Holds the ten views of the broadcast task edit layout that its screen reads, found by id under
 * the root LinearLayout. Both inflate paths end in bind. bind looks each id up in turn and either
 * builds the binding through the private constructor or throws naming the first id it could not
 * find, so every field of an instance is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrelia.care.viewer.R;

/** View binding of activity_broadcast_task_edit_layout: the views its screen reads, by id. */
public final class ActivityBroadcastTaskEditLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout broadcastContentLayout;

  @NonNull
  public final TextView broadcastContentText;

  @NonNull
  public final LinearLayout broadcastIntervalLayout;

  @NonNull
  public final TextView broadcastIntervalText;

  @NonNull
  public final LinearLayout endTimeLayout;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final LinearLayout repeatLayout;

  @NonNull
  public final TextView repeatText;

  @NonNull
  public final LinearLayout startTimeLayout;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so every instance comes from bind after all ten lookups have succeeded.
   */
  private ActivityBroadcastTaskEditLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout broadcastContentLayout, @NonNull TextView broadcastContentText, @NonNull LinearLayout broadcastIntervalLayout, @NonNull TextView broadcastIntervalText, @NonNull LinearLayout endTimeLayout, @NonNull TextView endTimeText, @NonNull LinearLayout repeatLayout, @NonNull TextView repeatText, @NonNull LinearLayout startTimeLayout, @NonNull TextView startTimeText) {
    this.rootView = rootView;
    this.broadcastContentLayout = broadcastContentLayout;
    this.broadcastContentText = broadcastContentText;
    this.broadcastIntervalLayout = broadcastIntervalLayout;
    this.broadcastIntervalText = broadcastIntervalText;
    this.endTimeLayout = endTimeLayout;
    this.endTimeText = endTimeText;
    this.repeatLayout = repeatLayout;
    this.repeatText = repeatText;
    this.startTimeLayout = startTimeLayout;
    this.startTimeText = startTimeText;
  }

  /**
   * Returns the root that bind cast to LinearLayout; a layout whose top view is another type fails
   * in bind with a ClassCastException.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBroadcastTaskEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the inflater use the parent's layout params, while the
    // method still gets back the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_broadcast_task_edit_layout, parent, false);
    // parent must not be null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBroadcastTaskEditLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Each null lookup breaks out of this labelled block to the throw below; only when all ten
    // views are found does the block return.
    missingId: {
    id = R.id.broadcast_content_layout;
    // findChildViewById searches the children of rootView and their subtrees, not rootView itself.
    LinearLayout broadcastContentLayout = ViewBindings.findChildViewById(rootView, id);
    if (broadcastContentLayout == null) {
      break missingId;
    }

    id = R.id.broadcast_content_text;
    TextView broadcastContentText = ViewBindings.findChildViewById(rootView, id);
    if (broadcastContentText == null) {
      break missingId;
    }

    id = R.id.broadcast_interval_layout;
    LinearLayout broadcastIntervalLayout = ViewBindings.findChildViewById(rootView, id);
    if (broadcastIntervalLayout == null) {
      break missingId;
    }

    id = R.id.broadcast_interval_text;
    TextView broadcastIntervalText = ViewBindings.findChildViewById(rootView, id);
    if (broadcastIntervalText == null) {
      break missingId;
    }

    id = R.id.end_time_layout;
    LinearLayout endTimeLayout = ViewBindings.findChildViewById(rootView, id);
    if (endTimeLayout == null) {
      break missingId;
    }

    id = R.id.end_time_text;
    TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
    if (endTimeText == null) {
      break missingId;
    }

    id = R.id.repeat_layout;
    LinearLayout repeatLayout = ViewBindings.findChildViewById(rootView, id);
    if (repeatLayout == null) {
      break missingId;
    }

    id = R.id.repeat_text;
    TextView repeatText = ViewBindings.findChildViewById(rootView, id);
    if (repeatText == null) {
      break missingId;
    }

    id = R.id.start_time_layout;
    LinearLayout startTimeLayout = ViewBindings.findChildViewById(rootView, id);
    if (startTimeLayout == null) {
      break missingId;
    }

    id = R.id.start_time_text;
    TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
    if (startTimeText == null) {
      break missingId;
    }

      return new ActivityBroadcastTaskEditLayoutBinding((LinearLayout) rootView, broadcastContentLayout, broadcastContentText, broadcastIntervalLayout, broadcastIntervalText, endTimeLayout, endTimeText, repeatLayout, repeatText, startTimeLayout, startTimeText);
    }
    // getResourceName gives a name of the form package:id/entry, for example one ending in
    // id/repeat_text when the repeat text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
