/*
 * Row binding for protection_alarm_item_layout. Its one addition to SceneItemBinding is filling
 * the title_name text from the item when the bindings run.
 */
package scenebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import android.widget.TextView;
import com.torrelia.care.viewer.R;
import scenemodel.PeripheralItem;

/** Data binding of protection_alarm_item_layout: its views by id, and the item and listener its adapter hands in; the row's title is the item's name. */
public class AlarmItemBinding extends SceneItemBinding {
  public AlarmItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }

  @Override
  protected void executeBindings() {
    // The base bindings run first, then the title is set. An item that is null or not a
    // PeripheralItem leaves the title's text as it was.
    super.executeBindings();
    if (mItem instanceof PeripheralItem) {
      ((TextView) getRoot().findViewById(R.id.title_name)).setText(((PeripheralItem) mItem).getName());
    }
  }

  @NonNull
  public static AlarmItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating through DataBindingUtil returns the binding generated for this layout.
    return DataBindingUtil.inflate(inflater, R.layout.protection_alarm_item_layout, parent, attachToParent);
  }

  @NonNull
  public static AlarmItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
