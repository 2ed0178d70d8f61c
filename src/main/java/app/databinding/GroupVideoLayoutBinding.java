/*
 * Wraps the group_video_layout root, a RelativeLayout, and looks up no child views, so binding
 * never fails for an absent id. inflate lets RootViewBinding.inflateRoot build the tree, then
 * binds it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import binding.RootViewBinding;
import com.torrelia.care.viewer.R;

/** View binding of group_video_layout: the views its screen reads, by id. */
public final class GroupVideoLayoutBinding extends RootViewBinding<RelativeLayout> {
  private GroupVideoLayoutBinding(@NonNull RelativeLayout rootView) {
    super(rootView);
  }

  @NonNull
  public static GroupVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return bind(inflateRoot(inflater, R.layout.group_video_layout, parent, attachToParent));
  }

  @NonNull
  public static GroupVideoLayoutBinding bind(@NonNull View rootView) {
    // The only check is this cast. A root of another type throws ClassCastException.
    return new GroupVideoLayoutBinding((RelativeLayout) rootView);
  }
}
