/*
 * Binds the two start-and-end time pickers of activity_record_time_setting. inflate follows the
 * usual path: inflate without attaching, add to the parent if asked, then call bind. bind checks
 * each required view in turn and stops at the first missing one with an exception that names it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.record.ui.ChooseStartEndTimeView;

/** View binding of activity_record_time_setting: the views its screen reads, by id. */
public final class ActivityRecordTimeSettingBinding implements ViewBinding {
  @NonNull
  public final ChooseStartEndTimeView recordTimeView1;

  @NonNull
  public final ChooseStartEndTimeView recordTimeView2;

  @NonNull
  private final LinearLayout rootView;

  private ActivityRecordTimeSettingBinding(@NonNull LinearLayout rootView, @NonNull ChooseStartEndTimeView recordTimeView1, @NonNull ChooseStartEndTimeView recordTimeView2) {
    this.rootView = rootView;
    this.recordTimeView1 = recordTimeView1;
    this.recordTimeView2 = recordTimeView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordTimeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true, the parent must not
    // be null.
    View root = inflater.inflate(R.layout.activity_record_time_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordTimeSettingBinding bind(@NonNull View rootView) {
    // Keeps the id looked up most recently, so after a break the error message names the view that
    // was not found.
    int id;
    // Inside this labelled block the successful path returns; any missing view breaks out past the
    // constructor to the throw below.
    missingId: {
    id = R.id.record_time_view1;
    // Looks among the root's descendants, not at the root itself, and gives null when no view has
    // the id.
    ChooseStartEndTimeView recordTimeView1 = ViewBindings.findChildViewById(rootView, id);
    if (recordTimeView1 == null) {
      break missingId;
    }

    id = R.id.record_time_view2;
    ChooseStartEndTimeView recordTimeView2 = ViewBindings.findChildViewById(rootView, id);
    if (recordTimeView2 == null) {
      break missingId;
    }

      return new ActivityRecordTimeSettingBinding((LinearLayout) rootView, recordTimeView1, recordTimeView2);
    }
    // The message carries the full resource name, such as <package>:id/record_time_view2 when only
    // the second picker is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
