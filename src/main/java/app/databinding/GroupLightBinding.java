/*
 * Gives typed access to group_light_layout: eight required children under a LinearLayout root, one
 * Button, one LinearLayout and six ImageViews. inflate builds the tree and passes it to bind,
 * which finds them in a fixed order and returns a binding holding all of them, or throws naming
 * the first that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrelia.care.viewer.R;

/** View binding of group_light_layout: the views its screen reads, by id. */
public final class GroupLightBinding implements ViewBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ImageView rowIconA;

  @NonNull
  public final ImageView rowIconB;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  private final LinearLayout rootView;

  /**
   * Private and only reached from bind, so every argument has already been found; the order
   * matches the field declarations, and with six ImageView parameters a swap would still compile.
   */
  private GroupLightBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton, @NonNull ImageView checkIv, @NonNull LinearLayout containerLayout, @NonNull ImageView iconIv, @NonNull ImageView rowIconA, @NonNull ImageView rowIconB, @NonNull ImageView selectIv, @NonNull ImageView statusIv) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.checkIv = checkIv;
    this.containerLayout = containerLayout;
    this.iconIv = iconIv;
    this.rowIconA = rowIconA;
    this.rowIconB = rowIconB;
    this.selectIv = selectIv;
    this.statusIv = statusIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupLightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so parent only shapes layout params; addView then attaches when
    // asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.group_light_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
    // actionButton holds light_cancel_btn and, further down, containerLayout holds light_setting;
    // these field names do not repeat their ids.
    id = R.id.light_cancel_btn;
    Button actionButton = ViewBindings.findChildViewById(rootView, id);
    if (actionButton == null) {
      break missingId;
    }

    id = R.id.check_iv;
    ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
    if (checkIv == null) {
      break missingId;
    }

    id = R.id.light_setting;
    LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
    if (containerLayout == null) {
      break missingId;
    }

    id = R.id.icon_iv;
    ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
    if (iconIv == null) {
      break missingId;
    }

    id = R.id.row_icon_a;
    ImageView rowIconA = ViewBindings.findChildViewById(rootView, id);
    if (rowIconA == null) {
      break missingId;
    }

    id = R.id.row_icon_b;
    ImageView rowIconB = ViewBindings.findChildViewById(rootView, id);
    if (rowIconB == null) {
      break missingId;
    }

    id = R.id.select_iv;
    ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
    if (selectIv == null) {
      break missingId;
    }

    // status_iv is checked last, so if it alone is missing the seven lookups before it all succeed
    // and the message names status_iv.
    id = R.id.status_iv;
    ImageView statusIv = ViewBindings.findChildViewById(rootView, id);
    if (statusIv == null) {
      break missingId;
    }

      return new GroupLightBinding((LinearLayout) rootView, actionButton, checkIv, containerLayout, iconIv, rowIconA, rowIconB, selectIv, statusIv);
    }
    // id holds the last id tried, which is the missing one, since each lookup sets it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
