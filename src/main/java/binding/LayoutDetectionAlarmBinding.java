/*
 * Binds layout_detection_alarm, a LinearLayout root with eleven required views: five row layouts
 * and six switches. bind looks each one up by id in a fixed order, stops at the first that is
 * absent and throws naming it, and otherwise passes all eleven to the private constructor, so a
 * binding exists only with every view present. ActivityCameraAlertSettingBinding builds one from
 * its included layout this way.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrelia.care.viewer.R;

/** View binding of layout_detection_alarm: the views its screen reads, by id. */
public final class LayoutDetectionAlarmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout areaDetailLayout;

  @NonNull
  public final SwitchCompat areaIntoSwitch;

  @NonNull
  public final SwitchCompat faceSetSwitch;

  @NonNull
  public final LinearLayout humanLayout;

  @NonNull
  public final SwitchCompat humanTraceLabelSwitch;

  @NonNull
  public final LinearLayout humanTraceLayout;

  @NonNull
  public final SwitchCompat humanoidFilterSwitch;

  @NonNull
  public final LinearLayout motionLayout;

  @NonNull
  public final SwitchCompat motionSwitch;

  @NonNull
  public final LinearLayout motionTraceLayout;

  @NonNull
  public final SwitchCompat motionTraceSwitch;

  /**
   * The root is private and reached through getRoot, which narrows ViewBinding's View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  private LayoutDetectionAlarmBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout areaDetailLayout, @NonNull SwitchCompat areaIntoSwitch, @NonNull SwitchCompat faceSetSwitch, @NonNull LinearLayout humanLayout, @NonNull SwitchCompat humanTraceLabelSwitch, @NonNull LinearLayout humanTraceLayout, @NonNull SwitchCompat humanoidFilterSwitch, @NonNull LinearLayout motionLayout, @NonNull SwitchCompat motionSwitch, @NonNull LinearLayout motionTraceLayout, @NonNull SwitchCompat motionTraceSwitch) {
    // Only bind calls this constructor, and only after all eleven lookups have returned non-null
    // views.
    this.rootView = rootView;
    this.areaDetailLayout = areaDetailLayout;
    this.areaIntoSwitch = areaIntoSwitch;
    this.faceSetSwitch = faceSetSwitch;
    this.humanLayout = humanLayout;
    this.humanTraceLabelSwitch = humanTraceLabelSwitch;
    this.humanTraceLayout = humanTraceLayout;
    this.humanoidFilterSwitch = humanoidFilterSwitch;
    this.motionLayout = motionLayout;
    this.motionSwitch = motionSwitch;
    this.motionTraceLayout = motionTraceLayout;
    this.motionTraceSwitch = motionTraceSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetectionAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters to the inflated root, but the root is attached only in the
    // branch below; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_detection_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetectionAlarmBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches the root's children and their descendants, not the root itself,
    // and returns null when root is not a ViewGroup; in that case the first lookup already fails
    // and the exception names area_detail_layout.
    missingId: {
    id = R.id.area_detail_layout;
    LinearLayout areaDetailLayout = ViewBindings.findChildViewById(rootView, id);
    if (areaDetailLayout == null) {
      break missingId;
    }

    id = R.id.area_into_switch;
    SwitchCompat areaIntoSwitch = ViewBindings.findChildViewById(rootView, id);
    if (areaIntoSwitch == null) {
      break missingId;
    }

    // The lookup order decides which id is reported: if face_set_switch is missing, id holds
    // R.id.face_set_switch at the break, the two views already found are dropped, and the eight
    // later ids are never searched.
    id = R.id.face_set_switch;
    SwitchCompat faceSetSwitch = ViewBindings.findChildViewById(rootView, id);
    if (faceSetSwitch == null) {
      break missingId;
    }

    id = R.id.human_layout;
    LinearLayout humanLayout = ViewBindings.findChildViewById(rootView, id);
    if (humanLayout == null) {
      break missingId;
    }

    id = R.id.human_trace_label_switch;
    SwitchCompat humanTraceLabelSwitch = ViewBindings.findChildViewById(rootView, id);
    if (humanTraceLabelSwitch == null) {
      break missingId;
    }

    id = R.id.human_trace_layout;
    LinearLayout humanTraceLayout = ViewBindings.findChildViewById(rootView, id);
    if (humanTraceLayout == null) {
      break missingId;
    }

    id = R.id.humanoid_filter_switch;
    SwitchCompat humanoidFilterSwitch = ViewBindings.findChildViewById(rootView, id);
    if (humanoidFilterSwitch == null) {
      break missingId;
    }

    id = R.id.motion_layout;
    LinearLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
    if (motionLayout == null) {
      break missingId;
    }

    id = R.id.motion_switch;
    SwitchCompat motionSwitch = ViewBindings.findChildViewById(rootView, id);
    if (motionSwitch == null) {
      break missingId;
    }

    id = R.id.motion_trace_layout;
    LinearLayout motionTraceLayout = ViewBindings.findChildViewById(rootView, id);
    if (motionTraceLayout == null) {
      break missingId;
    }

    id = R.id.motion_trace_switch;
    SwitchCompat motionTraceSwitch = ViewBindings.findChildViewById(rootView, id);
    if (motionTraceSwitch == null) {
      break missingId;
    }

      // This is reached only when every lookup succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new LayoutDetectionAlarmBinding((LinearLayout) rootView, areaDetailLayout, areaIntoSwitch, faceSetSwitch, humanLayout, humanTraceLabelSwitch, humanTraceLayout, humanoidFilterSwitch, motionLayout, motionSwitch, motionTraceLayout, motionTraceSwitch);
    }
    // getResourceName turns the failing id into its full package:type/entry name, which follows
    // the fixed "Missing required view with ID: " prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
