/*
 * Exposes the views of group_record_prompt as typed fields under a LinearLayout root: a label
 * TextView, three LinearLayout rows and an inner layout. inflate builds the tree and hands it to
 * bind. bind fills every field by id, in order, and the private constructor stores them. A view
 * that is not found aborts binding with its resource name.
 */
package app.databinding;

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

/** View binding of group_record_prompt: the views its screen reads, by id. */
public final class GroupRecordPromptBinding implements ViewBinding {
  @NonNull
  public final LinearLayout recordPromptClose;

  @NonNull
  public final TextView recordPromptLabel;

  @NonNull
  public final LinearLayout recordPromptLook;

  @NonNull
  public final LinearLayout recordPromptShare;

  /**
   * This view is searched for among the root's descendants, not the root itself. So
   * record_capture_prompt_layout must name a view nested inside the root LinearLayout.
   */
  @NonNull
  public final LinearLayout recordCapturePromptLayout;

  @NonNull
  private final LinearLayout rootView;

  private GroupRecordPromptBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout recordPromptClose, @NonNull TextView recordPromptLabel, @NonNull LinearLayout recordPromptLook, @NonNull LinearLayout recordPromptShare, @NonNull LinearLayout recordCapturePromptLayout) {
    this.rootView = rootView;
    this.recordPromptClose = recordPromptClose;
    this.recordPromptLabel = recordPromptLabel;
    this.recordPromptLook = recordPromptLook;
    this.recordPromptShare = recordPromptShare;
    this.recordCapturePromptLayout = recordCapturePromptLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupRecordPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params during inflation, and the view is added by hand next.
    // A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.group_record_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupRecordPromptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
    // Several field names drop "capture" from their ids: recordPromptClose, recordPromptLook and
    // recordPromptShare come from record_capture_prompt_close, record_capture_prompt_look and
    // record_capture_prompt_share. When changing the layout, search by the ids, not the field
    // names.
    id = R.id.record_capture_prompt_close;
    LinearLayout recordPromptClose = ViewBindings.findChildViewById(rootView, id);
    if (recordPromptClose == null) {
      break missingId;
    }

    id = R.id.record_prompt_label;
    TextView recordPromptLabel = ViewBindings.findChildViewById(rootView, id);
    if (recordPromptLabel == null) {
      break missingId;
    }

    id = R.id.record_capture_prompt_look;
    LinearLayout recordPromptLook = ViewBindings.findChildViewById(rootView, id);
    if (recordPromptLook == null) {
      break missingId;
    }

    id = R.id.record_capture_prompt_share;
    LinearLayout recordPromptShare = ViewBindings.findChildViewById(rootView, id);
    if (recordPromptShare == null) {
      break missingId;
    }

    id = R.id.record_capture_prompt_layout;
    LinearLayout recordCapturePromptLayout = ViewBindings.findChildViewById(rootView, id);
    if (recordCapturePromptLayout == null) {
      break missingId;
    }

      return new GroupRecordPromptBinding((LinearLayout) rootView, recordPromptClose, recordPromptLabel, recordPromptLook, recordPromptShare, recordCapturePromptLayout);
    }
    // getResourceName turns the last id tried into its package:type/name form for the message. The
    // failure surfaces as a NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
