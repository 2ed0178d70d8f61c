/*
 * Resolves the two views inside the alarm loading layout into a binding whose root is that
 * layout's LinearLayout. inflate always inflates detached, attaches afterwards if asked, and then
 * hands the root to bind. bind checks each required child in turn and fails with the resource name
 * of the first one missing.
 */
package ui.binding;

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

/** View binding of alarm_strong_loading: the views its screen reads, by id. */
public final class AlarmStrongLoadingBinding implements ViewBinding {
  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView awakeButton;

  @NonNull
  private final LinearLayout rootView;

  private AlarmStrongLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView loadingText, @NonNull TextView awakeButton) {
    this.rootView = rootView;
    this.loadingText = loadingText;
    this.awakeButton = awakeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmStrongLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and adding the view afterwards makes root the inflated layout rather
    // than the parent; parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.alarm_strong_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmStrongLoadingBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so breaking out of this block reports exactly the
    // view that was missing.
    missingId: {
    id = R.id.loading_text;
    TextView loadingText = ViewBindings.findChildViewById(rootView, id);
    if (loadingText == null) {
      break missingId;
    }

    id = R.id.awake_button;
    TextView awakeButton = ViewBindings.findChildViewById(rootView, id);
    if (awakeButton == null) {
      break missingId;
    }

      // The cast requires the layout's root to be a LinearLayout.
      return new AlarmStrongLoadingBinding((LinearLayout) rootView, loadingText, awakeButton);
    }
    // Example: if awake_button is absent, id is R.id.awake_button, and the message ends with that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
