/*
 * Gives typed access to group_land_record_prompt, a ConstraintLayout root with three TextViews and
 * one ImageView that must all be present. inflate builds the tree and passes it to bind, which
 * checks the children in the order look, share, close, label and returns a binding only when all
 * four are found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrelia.care.viewer.R;

/** View binding of group_land_record_prompt: the views its screen reads, by id. */
public final class GroupLandRecordPromptBinding implements ViewBinding {
  @NonNull
  public final TextView landRecordCapturePromptLook;

  @NonNull
  public final TextView landRecordCapturePromptShare;

  @NonNull
  public final ImageView landRecordCapturePromptClose;

  @NonNull
  public final TextView landRecordCapturePromptLabel;

  /**
   * Returned by getRoot as a ConstraintLayout; the cast in bind is what makes that type hold.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private GroupLandRecordPromptBinding(@NonNull ConstraintLayout rootView, @NonNull TextView landRecordCapturePromptLook, @NonNull TextView landRecordCapturePromptShare, @NonNull ImageView landRecordCapturePromptClose, @NonNull TextView landRecordCapturePromptLabel) {
    this.rootView = rootView;
    this.landRecordCapturePromptLook = landRecordCapturePromptLook;
    this.landRecordCapturePromptShare = landRecordCapturePromptShare;
    this.landRecordCapturePromptClose = landRecordCapturePromptClose;
    this.landRecordCapturePromptLabel = landRecordCapturePromptLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupLandRecordPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is used only for layout params during inflation; the root is attached afterwards by
    // addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.group_land_record_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLandRecordPromptBinding bind(@NonNull View rootView) {
    int id;
    // Each failing lookup breaks out of this block with id still set to the view it wanted, so the
    // code after the block never needs to know which check failed.
    missingId: {
    id = R.id.land_record_capture_prompt_look;
    TextView landRecordCapturePromptLook = ViewBindings.findChildViewById(rootView, id);
    if (landRecordCapturePromptLook == null) {
      break missingId;
    }

    id = R.id.land_record_capture_prompt_share;
    TextView landRecordCapturePromptShare = ViewBindings.findChildViewById(rootView, id);
    if (landRecordCapturePromptShare == null) {
      break missingId;
    }

    // The close control is looked up as an ImageView, unlike its three sibling TextViews.
    id = R.id.land_record_capture_prompt_close;
    ImageView landRecordCapturePromptClose = ViewBindings.findChildViewById(rootView, id);
    if (landRecordCapturePromptClose == null) {
      break missingId;
    }

    id = R.id.land_record_capture_prompt_label;
    TextView landRecordCapturePromptLabel = ViewBindings.findChildViewById(rootView, id);
    if (landRecordCapturePromptLabel == null) {
      break missingId;
    }

      return new GroupLandRecordPromptBinding((ConstraintLayout) rootView, landRecordCapturePromptLook, landRecordCapturePromptShare, landRecordCapturePromptClose, landRecordCapturePromptLabel);
    }
    // For example, if only the label is missing, the first three lookups succeed, id ends as
    // land_record_capture_prompt_label, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
