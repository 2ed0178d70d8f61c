/*
 * Gives typed access to group_lens_layout, whose one required child is the TextView lens_button
 * under a LinearLayout root; inflate builds the tree and bind looks the child up, returning the
 * binding or throwing if it is missing.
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

/** View binding of group_lens_layout: the views its screen reads, by id. */
public final class GroupLensBinding implements ViewBinding {
  @NonNull
  public final TextView lensButton;

  @NonNull
  private final LinearLayout rootView;

  private GroupLensBinding(@NonNull LinearLayout rootView, @NonNull TextView lensButton) {
    this.rootView = rootView;
    this.lensButton = lensButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupLensBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies layout params only; attaching is done by addView afterwards, so a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.group_lens_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLensBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
    id = R.id.lens_button;
    TextView lensButton = ViewBindings.findChildViewById(rootView, id);
    if (lensButton == null) {
      break missingId;
    }

      // The cast requires a LinearLayout root; otherwise ClassCastException is thrown before any
      // binding is made.
      return new GroupLensBinding((LinearLayout) rootView, lensButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
