/*
 * Exposes the close icon and the look, share and hint texts of multiscreen_record_capture_prompt.
 * The binding can be created on its own through inflate or bind, or nested: the landscape layout
 * binding passes its included prompt view to bind. In the nested case a missing child here
 * surfaces as an exception thrown through that outer bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrelia.care.viewer.R;

/** View binding of multiscreen_record_capture_prompt: the views its screen reads, by id. */
public final class MultiscreenRecordCapturePromptBinding implements ViewBinding {
  @NonNull
  public final ImageView recordCapturePromptClose;

  @NonNull
  public final TextView recordCapturePromptLook;

  @NonNull
  public final TextView recordCapturePromptShare;

  @NonNull
  public final TextView recordCapturePromptHint;

  @NonNull
  private final LinearLayout rootView;

  private MultiscreenRecordCapturePromptBinding(@NonNull LinearLayout rootView, @NonNull ImageView recordCapturePromptClose, @NonNull TextView recordCapturePromptLook, @NonNull TextView recordCapturePromptShare, @NonNull TextView recordCapturePromptHint) {
    this.rootView = rootView;
    this.recordCapturePromptClose = recordCapturePromptClose;
    this.recordCapturePromptLook = recordCapturePromptLook;
    this.recordCapturePromptShare = recordCapturePromptShare;
    this.recordCapturePromptHint = recordCapturePromptHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiscreenRecordCapturePromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so parent only lends layout params, then added explicitly;
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.multiscreen_record_capture_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiscreenRecordCapturePromptBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss with id left on that view's id, so the exception names only
    // the earliest missing view; with close present and look absent, the message names
    // record_capture_prompt_look even if share and hint are absent too.
    missingId: {
    id = R.id.record_capture_prompt_close;
    ImageView recordCapturePromptClose = ViewBindings.findChildViewById(rootView, id);
    if (recordCapturePromptClose == null) {
      break missingId;
    }

    id = R.id.record_capture_prompt_look;
    TextView recordCapturePromptLook = ViewBindings.findChildViewById(rootView, id);
    if (recordCapturePromptLook == null) {
      break missingId;
    }

    id = R.id.record_capture_prompt_share;
    TextView recordCapturePromptShare = ViewBindings.findChildViewById(rootView, id);
    if (recordCapturePromptShare == null) {
      break missingId;
    }

    id = R.id.record_capture_prompt_hint;
    TextView recordCapturePromptHint = ViewBindings.findChildViewById(rootView, id);
    if (recordCapturePromptHint == null) {
      break missingId;
    }

      // The root is cast to LinearLayout, so an included prompt whose root is another ViewGroup
      // type fails here with ClassCastException.
      return new MultiscreenRecordCapturePromptBinding((LinearLayout) rootView, recordCapturePromptClose, recordCapturePromptLook, recordCapturePromptShare, recordCapturePromptHint);
    }
    // The message carries the full resource name; when only the hint is absent, for example, it
    // ends in id/record_capture_prompt_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
