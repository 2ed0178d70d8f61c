/*
 * Wraps preset_first_include and holds its image and text views. inflate builds the tree and
 * passes the root to bind, which finds both children or throws, naming the first id it did not
 * find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrelia.care.viewer.R;

/** View binding of preset_first_include: the views its screen reads, by id. */
public final class PresetFirstIncludeBinding implements ViewBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  @NonNull
  private final RelativeLayout rootView;

  private PresetFirstIncludeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresetFirstIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false returns the inflated root itself, which bind needs, while parent still lends layout
    // params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.preset_first_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresetFirstIncludeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
    // Lookups run image first and then text, so if both are absent only R.id.image is reported.
    id = R.id.image;
    ImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      break missingId;
    }

    id = R.id.text;
    TextView text = ViewBindings.findChildViewById(rootView, id);
    if (text == null) {
      break missingId;
    }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new PresetFirstIncludeBinding((RelativeLayout) rootView, image, text);
    }
    // When the block is left by break, id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
