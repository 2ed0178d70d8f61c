/*
 * Binds the help screen layout, a LinearLayout holding six RelativeLayout rows. inflate creates
 * the hierarchy and always passes the inflated root to bind. bind resolves each row by ID in a
 * fixed order and returns a holder whose fields are final. If a row is missing it throws with that
 * row's resource name, and no partial binding is returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class HelpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout commonQuestionLayout;

  @NonNull
  public final RelativeLayout contactUsLayout;

  @NonNull
  public final RelativeLayout followWeixinLayout;

  @NonNull
  public final RelativeLayout helpLayout;

  @NonNull
  public final RelativeLayout problemFeedbackLayout;

  @NonNull
  public final RelativeLayout sendLogLayout;

  /**
   * Stores the given rows without any check, so views built outside bind are taken as they are.
   */
  public HelpBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout commonQuestionLayout, @NonNull RelativeLayout contactUsLayout,
      @NonNull RelativeLayout followWeixinLayout, @NonNull RelativeLayout helpLayout,
      @NonNull RelativeLayout problemFeedbackLayout, @NonNull RelativeLayout sendLogLayout) {
    this.rootView = rootView;
    this.commonQuestionLayout = commonQuestionLayout;
    this.contactUsLayout = contactUsLayout;
    this.followWeixinLayout = followWeixinLayout;
    this.helpLayout = helpLayout;
    this.problemFeedbackLayout = problemFeedbackLayout;
    this.sendLogLayout = sendLogLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the help root itself, which bind
    // needs; the parent, when present, still supplies layout params, and attaching happens below,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpBinding bind(@NonNull View rootView) {
    // Looks up each child view; breaks out with the ID of the first one missing.
    int id;
    // The labeled block gives all six lookups one shared failure path, and id always holds the ID
    // that was being searched when the break ran.
    missingId: {
      id = R.id.common_question_layout;
      RelativeLayout commonQuestionLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonQuestionLayout == null) {
        break missingId;
      }

      // The field name and the ID differ here, so a search for the field name will not find this
      // lookup.
      id = R.id.contact_us;
      RelativeLayout contactUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactUsLayout == null) {
        break missingId;
      }

      id = R.id.follow_weixin_layout;
      RelativeLayout followWeixinLayout = ViewBindings.findChildViewById(rootView, id);
      if (followWeixinLayout == null) {
        break missingId;
      }

      id = R.id.help_layout;
      RelativeLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.problem_feedback;
      RelativeLayout problemFeedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (problemFeedbackLayout == null) {
        break missingId;
      }

      id = R.id.send_log_layout;
      RelativeLayout sendLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLogLayout == null) {
        break missingId;
      }

      // Reached only when all six rows exist; the cast assumes the layout root is a LinearLayout
      // and throws ClassCastException otherwise.
      return new HelpBinding((LinearLayout) rootView, commonQuestionLayout, contactUsLayout,
          followWeixinLayout, helpLayout, problemFeedbackLayout, sendLogLayout);
    }
    // Converts the failing numeric ID into its resource name, so the exception names the missing
    // row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
