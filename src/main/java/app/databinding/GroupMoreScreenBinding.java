/*
 * Binds group_more_screen through DataBindingUtil and looks up no views of its own, so everything
 * it exposes comes from its GroupActivityBinding base.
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

/** Data binding of group_more_screen: its views by id; the screen hands itself in as its activity. */
public class GroupMoreScreenBinding extends GroupActivityBinding {
  public GroupMoreScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }

  @NonNull
  public static GroupMoreScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The generic result is cast to this class. If group_more_screen is not mapped to this
    // binding, the call fails with a ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.group_more_screen, parent, attachToParent);
  }

  @NonNull
  public static GroupMoreScreenBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
