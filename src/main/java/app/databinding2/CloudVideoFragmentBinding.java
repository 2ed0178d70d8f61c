/*
 * Binds the cloud_video_fragment layout: a ConstraintLayout root holding a video view, a
 * RelativeLayout container, three Group helpers and three included sub-layouts. bind resolves the
 * children in a fixed order. Each included layout's root view goes straight to that sub-binding's
 * own bind, so a view missing inside an include fails there before any later ID is checked.
 * inflate creates the tree, attaches it if asked and always goes through bind, so both routes
 * reject an incomplete layout the same way.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.framwork.R;

public final class CloudVideoFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Child binding for an included layout, built from the include's root view during bind; this
   * holds for all three sub-binding fields.
   */
  @NonNull
  public final NotCloudLayoutBinding notCloudLayout;

  /**
   * A ConstraintLayout Group found by its own ID; it is a separate view from the included layout
   * it sits beside.
   */
  @NonNull
  public final Group notCloudLayoutGroup;

  @NonNull
  public final NotTfcardLayoutBinding notTfcardLayout;

  @NonNull
  public final Group notTfcardLayoutGroup;

  @NonNull
  public final RelativeLayout timeLineContant;

  @NonNull
  public final TimeLineOfflineDeviceBinding timeLineOfflineDeviceLayout;

  @NonNull
  public final Group timeLineOfflineDeviceLayoutGroup;

  @NonNull
  public final View videoView;

  /**
   * Parameters come in the order bind passes them, so reordering them requires the same change at
   * the call in bind.
   */
  public CloudVideoFragmentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull NotCloudLayoutBinding notCloudLayout, @NonNull Group notCloudLayoutGroup,
      @NonNull NotTfcardLayoutBinding notTfcardLayout, @NonNull Group notTfcardLayoutGroup,
      @NonNull RelativeLayout timeLineContant,
      @NonNull TimeLineOfflineDeviceBinding timeLineOfflineDeviceLayout,
      @NonNull Group timeLineOfflineDeviceLayoutGroup, @NonNull View videoView) {
    this.rootLayout = rootLayout;
    this.notCloudLayout = notCloudLayout;
    this.notCloudLayoutGroup = notCloudLayoutGroup;
    this.notTfcardLayout = notTfcardLayout;
    this.notTfcardLayoutGroup = notTfcardLayoutGroup;
    this.timeLineContant = timeLineContant;
    this.timeLineOfflineDeviceLayout = timeLineOfflineDeviceLayout;
    this.timeLineOfflineDeviceLayoutGroup = timeLineOfflineDeviceLayoutGroup;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CloudVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view while still using the parent for
    // layout parameters. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.cloud_video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudVideoFragmentBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so an early exit from the block reports exactly which child
    // was absent.
    int id;
    missingId: {
      id = R.id.not_cloud_layout;
      View notCloudLayout = ViewBindings.findChildViewById(rootView, id);
      if (notCloudLayout == null) {
        break missingId;
      }
      // The included layout's own bind throws its own NullPointerException if one of its views is
      // missing, and that happens before this method's later checks.
      NotCloudLayoutBinding binding_notCloudLayout = NotCloudLayoutBinding.bind(notCloudLayout);

      id = R.id.not_cloud_layout_group;
      Group notCloudLayoutGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (notCloudLayoutGroup == null) {
        break missingId;
      }

      id = R.id.not_tfcard_layout;
      View notTfcardLayout = ViewBindings.findChildViewById(rootView, id);
      if (notTfcardLayout == null) {
        break missingId;
      }
      // Built right after its include is found, so a missing view inside this include stops
      // binding before the remaining IDs are checked.
      NotTfcardLayoutBinding binding_notTfcardLayout = NotTfcardLayoutBinding.bind(notTfcardLayout);

      id = R.id.not_tfcard_layout_group;
      Group notTfcardLayoutGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (notTfcardLayoutGroup == null) {
        break missingId;
      }

      id = R.id.time_line_contant;
      RelativeLayout timeLineContant = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (timeLineContant == null) {
        break missingId;
      }

      id = R.id.time_line_offline_device_layout;
      View timeLineOfflineDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLineOfflineDeviceLayout == null) {
        break missingId;
      }
      // The third sub-binding, created the same way; its failure also comes before the Group and
      // video view checks below.
      TimeLineOfflineDeviceBinding binding_timeLineOfflineDeviceLayout = TimeLineOfflineDeviceBinding.bind(timeLineOfflineDeviceLayout);

      id = R.id.time_line_offline_device_layout_group;
      Group timeLineOfflineDeviceLayoutGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (timeLineOfflineDeviceLayoutGroup == null) {
        break missingId;
      }

      id = R.id.video_view;
      View videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new CloudVideoFragmentBinding((ConstraintLayout) rootView, binding_notCloudLayout,
          notCloudLayoutGroup, binding_notTfcardLayout, notTfcardLayoutGroup, timeLineContant,
          binding_timeLineOfflineDeviceLayout, timeLineOfflineDeviceLayoutGroup, videoView);
    }
    // Resolves the failing ID to its resource name for the message, which lets the exception name
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
