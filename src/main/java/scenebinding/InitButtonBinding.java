/*
 * Row binding for protection_init_button that exposes its two buttons to whoever holds it. Unlike
 * AlarmItemBinding, it sets nothing from the item.
 */
package scenebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.torrelia.care.viewer.R;

/** Data binding of protection_init_button: its views by id, and the item and listener its adapter hands in. */
public class InitButtonBinding extends SceneItemBinding {
  @NonNull
  public final Button initButton;

  @NonNull
  public final Button altButton;

  public InitButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // Both buttons are looked up once, here, from the row's root, so later uses read these fields
    // rather than searching the view tree.
    this.initButton = root.findViewById(R.id.init_button);
    this.altButton = root.findViewById(R.id.alt_button);
  }

  @NonNull
  public static InitButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.protection_init_button, parent, attachToParent);
  }

  @NonNull
  public static InitButtonBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
