/*
 * Typed handle for the group_fullscreen data-binding layout, whose fields and variables come from
 * GroupActivityBinding; both factories defer to DataBindingUtil, which resolves the binding class
 * from the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.torrelia.care.viewer.R;

/** Data binding of group_fullscreen: its views by id; the screen hands itself in as its activity. */
public class GroupFullscreenBinding extends GroupActivityBinding {
  public GroupFullscreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }

  @NonNull
  public static GroupFullscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.group_fullscreen, parent, attachToParent);
  }

  @NonNull
  public static GroupFullscreenBinding bind(@NonNull View view) {
    // The view must come from a data-binding layout; DataBindingUtil picks the binding from it and
    // the result is cast to this type.
    return DataBindingUtil.bind(view);
  }
}
