/*
 * Wraps the LinearLayout root of include_record_prompt together with its action text, icon and
 * subtitle views. inflate builds the view tree and passes it to bind. bind looks up each child by
 * id and either returns a fully populated binding or throws, so a constructed instance never holds
 * a null view.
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

/** View binding of include_record_prompt: the views its screen reads, by id. */
public final class IncludeRecordPromptBinding implements ViewBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  private final LinearLayout rootView;

  private IncludeRecordPromptBinding(@NonNull LinearLayout rootView, @NonNull TextView actionText, @NonNull ImageView icon, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.icon = icon;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRecordPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, and the view is
    // added by hand afterwards so the root returned is the inflated view, not the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.include_record_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRecordPromptBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to that view's id, so
    // the exception names the first missing one; with icon absent, for example, the message ends
    // in the resource name of R.id.icon.
    missingId: {
    id = R.id.action_text;
    TextView actionText = ViewBindings.findChildViewById(rootView, id);
    if (actionText == null) {
      break missingId;
    }

    id = R.id.icon;
    ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon == null) {
      break missingId;
    }

    id = R.id.subtitle;
    TextView subtitle = ViewBindings.findChildViewById(rootView, id);
    if (subtitle == null) {
      break missingId;
    }

      // The root cast throws ClassCastException if the bound view is not a LinearLayout.
      return new IncludeRecordPromptBinding((LinearLayout) rootView, actionText, icon, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
