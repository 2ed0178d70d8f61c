/*
 * Gives typed access to group_dac_layout: inflate builds the view tree and passes it to bind,
 * which finds each required child by id and returns a binding holding them, or throws naming the
 * first child it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrelia.care.viewer.R;

/** View binding of group_dac_layout: the views its screen reads, by id. */
public final class GroupDacBinding implements ViewBinding {
  @NonNull
  public final View noDacView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  private final RelativeLayout rootView;

  private GroupDacBinding(@NonNull RelativeLayout rootView, @NonNull View noDacView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.noDacView = noDacView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupDacBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params; attaching is done
    // by hand afterwards, so a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.group_dac_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupDacBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
    id = R.id.no_dac_view;
    View noDacView = ViewBindings.findChildViewById(rootView, id);
    if (noDacView == null) {
      break missingId;
    }

    id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      break missingId;
    }

      return new GroupDacBinding((RelativeLayout) rootView, noDacView, recyclerView);
    }
    // Reached only by a break; id still holds the lookup that failed, so the message names that
    // view, e.g. no_dac_view when neither child exists because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
