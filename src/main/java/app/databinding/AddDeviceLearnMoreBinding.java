/*
 * Wraps the add_device_learn_more_activity layout so callers reach its root and four named
 * children as typed, non-null fields. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or pass an already inflated root straight to bind.
 * bind looks up every child before it constructs the object, so a binding exists only when the
 * whole view tree matched; otherwise it throws and nothing is returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yalantis.ucrop.R;

public final class AddDeviceLearnMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final TextView moreHelpTv;

  @NonNull
  public final TextView promptTitle;

  public AddDeviceLearnMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentText, @NonNull LinearLayout feedbackLayout,
      @NonNull TextView moreHelpTv, @NonNull TextView promptTitle) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.feedbackLayout = feedbackLayout;
    this.moreHelpTv = moreHelpTv;
    this.promptTitle = promptTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDeviceLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDeviceLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // parent while leaving attachment to the next step; parent must be non-null whenever
    // attachToParent is true, or addView below fails.
    View root = inflater.inflate(com.torrelia.care.viewer.R.layout.add_device_learn_more_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDeviceLearnMoreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // This id comes from another package's R class, and findChildViewById only uses its int
      // value. The first null ends the block, so if both feedback_layout and prompt_title are
      // missing, only feedback_layout is reported.
      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.feedback_layout;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.more_help_tv;
      TextView moreHelpTv = ViewBindings.findChildViewById(rootView, id);
      if (moreHelpTv == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.prompt_title;
      TextView promptTitle = ViewBindings.findChildViewById(rootView, id);
      if (promptTitle == null) {
        break missingId;
      }

      // The root is cast only after all four children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new AddDeviceLearnMoreBinding((ConstraintLayout) rootView, contentText, feedbackLayout,
          moreHelpTv, promptTitle);
    }
    // getResourceName turns the int into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
