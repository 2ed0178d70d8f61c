/*
 * Binds area_setting_prompt_layout, a LinearLayout root holding the colosePrompt image: inflate
 * builds the views and then calls bind, the only path to the private constructor, which throws if
 * that image is missing.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrelia.care.viewer.R;

/** View binding of area_setting_prompt_layout: the views its screen reads, by id. */
public final class AreaSettingPromptLayoutBinding implements ViewBinding {
  @NonNull
  public final ImageView colosePrompt;

  @NonNull
  private final LinearLayout rootView;

  private AreaSettingPromptLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView colosePrompt) {
    this.rootView = rootView;
    this.colosePrompt = colosePrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaSettingPromptLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.area_setting_prompt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaSettingPromptLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
    id = R.id.colose_prompt;
    ImageView colosePrompt = ViewBindings.findChildViewById(rootView, id);
    if (colosePrompt == null) {
      break missingId;
    }

      // The cast needs the layout's root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new AreaSettingPromptLayoutBinding((LinearLayout) rootView, colosePrompt);
    }
    // getResourceName gives the full package:type/entry name for the message; the label above and
    // this local share a name, but Java keeps labels separate from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
