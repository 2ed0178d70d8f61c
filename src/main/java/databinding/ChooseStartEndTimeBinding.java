/*
 * Holds the seven views of the choose_start_end_time layout: a SwitchCompat, two LinearLayout rows
 * for start and end, and a title and a value TextView for each. Every inflate ends in bind. bind
 * checks the ids in a fixed order and throws on the first missing one, so no field of an instance
 * is null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrelia.care.viewer.R;

/** View binding of choose_start_end_time: the views its screen reads, by id. */
public final class ChooseStartEndTimeBinding implements ViewBinding {
  @NonNull
  public final SwitchCompat switchBtn;

  @NonNull
  public final LinearLayout startTimeBtn;

  @NonNull
  public final LinearLayout endTimeBtn;

  @NonNull
  public final TextView startTimeTitle;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView endTimeTitle;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  private final LinearLayout rootView;

  /**
   * Private; bind is the only caller, after all seven views are found.
   */
  private ChooseStartEndTimeBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat switchBtn, @NonNull LinearLayout startTimeBtn, @NonNull LinearLayout endTimeBtn, @NonNull TextView startTimeTitle, @NonNull TextView startTimeText, @NonNull TextView endTimeTitle, @NonNull TextView endTimeText) {
    this.rootView = rootView;
    this.switchBtn = switchBtn;
    this.startTimeBtn = startTimeBtn;
    this.endTimeBtn = endTimeBtn;
    this.startTimeTitle = startTimeTitle;
    this.startTimeText = startTimeText;
    this.endTimeTitle = endTimeTitle;
    this.endTimeText = endTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for no parent and no attach, which leaves the root without layout params from the
   * layout file.
   */
  @NonNull
  public static ChooseStartEndTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseStartEndTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the parent lends layout
    // params and the root is returned, not the parent.
    View root = inflater.inflate(R.layout.choose_start_end_time, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseStartEndTimeBinding bind(@NonNull View rootView) {
    // Last id looked up; when a break happens it is the id that was not found.
    int id;
    // Breaking out of this block skips the return and lands on the throw below.
    missingId: {
    id = R.id.switch_btn;
    // The layout must use SwitchCompat or a subclass for switch_btn, or this assignment fails with
    // a ClassCastException.
    SwitchCompat switchBtn = ViewBindings.findChildViewById(rootView, id);
    if (switchBtn == null) {
      break missingId;
    }

    id = R.id.start_time_btn;
    LinearLayout startTimeBtn = ViewBindings.findChildViewById(rootView, id);
    if (startTimeBtn == null) {
      break missingId;
    }

    id = R.id.end_time_btn;
    LinearLayout endTimeBtn = ViewBindings.findChildViewById(rootView, id);
    if (endTimeBtn == null) {
      break missingId;
    }

    id = R.id.start_time_title;
    TextView startTimeTitle = ViewBindings.findChildViewById(rootView, id);
    if (startTimeTitle == null) {
      break missingId;
    }

    id = R.id.start_time_text;
    TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
    if (startTimeText == null) {
      break missingId;
    }

    id = R.id.end_time_title;
    TextView endTimeTitle = ViewBindings.findChildViewById(rootView, id);
    if (endTimeTitle == null) {
      break missingId;
    }

    id = R.id.end_time_text;
    TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
    if (endTimeText == null) {
      break missingId;
    }

      return new ChooseStartEndTimeBinding((LinearLayout) rootView, switchBtn, startTimeBtn, endTimeBtn, startTimeTitle, startTimeText, endTimeTitle, endTimeText);
    }
    // The name has the form package:id/entry, such as one ending in id/end_time_text if that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
