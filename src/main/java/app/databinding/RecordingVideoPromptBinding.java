/*
 * Binds a prompt layout with a LinearLayout root, title and message text views, two button texts,
 * a separator view and an inner LinearLayout. The inflate overloads go through bind, which checks
 * all six children in order and builds the object only if every one is present. The lookups use
 * IDs from several packages' R classes.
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

import com.torrelia.prompttone.R;

public final class RecordingVideoPromptBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final View line;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final LinearLayout recordingLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView yesButton;

  public RecordingVideoPromptBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull View line, @NonNull TextView msgText,
      @NonNull LinearLayout recordingLayout, @NonNull TextView titleText,
      @NonNull TextView yesButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.line = line;
    this.msgText = msgText;
    this.recordingLayout = recordingLayout;
    this.titleText = titleText;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordingVideoPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordingVideoPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout ID comes from a different R class than the imported one. It is inflated without
    // attaching, so the layout's own root reaches bind.
    View root = inflater.inflate(com.torrelia.care.viewer.R.layout.recording_video_propmt_layout,
        parent, false);
    if (attachToParent) {
      // Manual attach. This path needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordingVideoPromptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup uses the imported R class. The field name cancelButton is bound to the ID
      // cancel.
      id = R.id.cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The separator's ID comes from another package's R class. The inflated layout must hold a
      // view with that ID value.
      id = com.hm.base.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.msg;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.recording_layout;
      LinearLayout recordingLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordingLayout == null) {
        break missingId;
      }

      // The title's ID is taken from another package's R class. A missing view with this ID ends
      // the binding here, and the message names it.
      id = cn.smssdk.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.yes;
      TextView yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. A root that is not a LinearLayout fails the
      // cast with ClassCastException.
      return new RecordingVideoPromptBinding((LinearLayout) rootView, cancelButton, line, msgText,
          recordingLayout, titleText, yesButton);
    }
    // id holds the first ID that could not be found, so the thrown message names exactly one
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
