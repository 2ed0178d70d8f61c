/*
 * Holds the one view of the preset edit screen, its RecyclerView, found by id when the binding is
 * built. inflate and bind leave creating the binding to DataBindingUtil.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import binding.PlainDataBinding;
import com.torrelia.care.viewer.R;

/** Data binding of preset_edit_activity: its views by id, and the variables its screen hands in. */
public class PresetEditActivityBinding extends PlainDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public PresetEditActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // Looked up once here; neither the list's adapter nor its layout manager is set in this class.
    this.recyclerView = root.findViewById(R.id.recycler_view);
  }

  @NonNull
  public static PresetEditActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.preset_edit_activity, parent, attachToParent);
  }

  @NonNull
  public static PresetEditActivityBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
