/*
 * Binds one row of the preset edit list. The constructor finds three icons and gives the rename,
 * delete and watch icons one shared listener. That listener reads mModel and mAdapter only when
 * tapped, so setModel and setAdapter may be called after construction. executeBindings writes the
 * model's name into preset_name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import binding.BR;
import binding.PlainDataBinding;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.preset.adapter.PresetEditListAdapter;
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel;

/** Data binding of preset_edit_item_layout: its views by id, and the variables its screen hands in. */
public class PresetEditItemLayoutBinding extends PlainDataBinding {
  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView presetImage;

  @Nullable
  protected PresetModel mModel;

  @Nullable
  protected PresetEditListAdapter mAdapter;

  public PresetEditItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // selectIcon is the watch_preset_iv view, the same view that also gets the click listener
    // below.
    this.selectIcon = root.findViewById(R.id.watch_preset_iv);
    this.deleteIcon = root.findViewById(R.id.delete_icon);
    this.presetImage = root.findViewById(R.id.preset_image);
    // The layout's onClick bindings: the row's rename, delete and watch icons report to the adapter with the row's preset.
    View.OnClickListener onClick = v -> {
      // Taps that arrive before both the model and the adapter are set are dropped.
      if (mAdapter != null && mModel != null) {
        mAdapter.onItemClick(v, mModel);
      }
    };
    for (int id : new int[] {R.id.edit_preset_iv, R.id.delete_preset, R.id.watch_preset_iv}) {
      // Each of the three ids must be present in the layout, because the lookup result is used
      // without a null check.
      root.findViewById(id).setOnClickListener(onClick);
    }
  }

  /** Shows the preset's name. */
  @Override
  protected void executeBindings() {
    super.executeBindings();
    ((TextView) getRoot().findViewById(R.id.preset_name)).setText(mModel != null ? mModel.getName() : null);
  }

  public void setModel(@Nullable PresetModel model) {
    this.mModel = model;
    variableChanged();
  }

  @Nullable
  public PresetModel getModel() {
    return mModel;
  }

  public void setAdapter(@Nullable PresetEditListAdapter adapter) {
    this.mAdapter = adapter;
    variableChanged();
  }

  @Nullable
  public PresetEditListAdapter getAdapter() {
    return mAdapter;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Only the model variable is accepted here. The adapter must go through setAdapter, and any
    // other id returns false.
    if (variableId == BR.model) {
      setModel((PresetModel) value);
      return true;
    }
    return false;
  }

  @NonNull
  public static PresetEditItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // DataBindingUtil creates the binding class registered for this layout.
    return DataBindingUtil.inflate(inflater, R.layout.preset_edit_item_layout, parent, attachToParent);
  }

  @NonNull
  public static PresetEditItemLayoutBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
