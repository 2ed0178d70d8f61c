/*
 * Binds one row of the preset list. The constructor finds the name, layout, performing and image
 * views and listens for taps on the whole row. The listener reads the adapter, position and model
 * only when tapped, so the setters can supply them afterwards. Setting any variable calls
 * variableChanged, and this class writes nothing into the views itself.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import binding.BR;
import binding.PlainDataBinding;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.preset.adapter.PresetAdapter;
import com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModle;
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel;

/** Data binding of preset_item_layout: its views by id, and the variables its screen hands in. */
public class PresetItemBinding extends PlainDataBinding {
  @NonNull
  public final TextView presetName;

  @NonNull
  public final RelativeLayout presetLayout;

  @NonNull
  public final View performingView;

  @NonNull
  public final ImageView presetImge;

  @Nullable
  protected PresetPositionViewModle mViewModel;

  @Nullable
  protected Boolean mEditMode;

  @Nullable
  protected Integer mPosition;

  @Nullable
  protected PresetModel mModel;

  @Nullable
  protected PresetAdapter mAdapter;

  public PresetItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // These lookups are not null-checked, so an id absent from the layout leaves its field null.
    this.presetName = root.findViewById(R.id.preset_name);
    this.presetLayout = root.findViewById(R.id.preset_layout);
    this.performingView = root.findViewById(R.id.performing_view);
    this.presetImge = root.findViewById(R.id.preset_imge);
    // The layout's onClick binding: a tap on the row reports to the adapter with the row's position and preset.
    root.setOnClickListener(v -> {
      // All three must be set; a tap on a row whose position, model or adapter is still null is
      // ignored.
      if (mAdapter != null && mPosition != null && mModel != null) {
        mAdapter.onItemClick(v, mPosition, mModel);
      }
    });
  }

  public void setViewModel(@Nullable PresetPositionViewModle viewModel) {
    this.mViewModel = viewModel;
    variableChanged();
  }

  @Nullable
  public PresetPositionViewModle getViewModel() {
    return mViewModel;
  }

  public void setEditMode(@Nullable Boolean editMode) {
    this.mEditMode = editMode;
    variableChanged();
  }

  @Nullable
  public Boolean getEditMode() {
    return mEditMode;
  }

  public void setPosition(@Nullable Integer position) {
    // The type is Integer rather than int, so an unset position stays null and blocks the click
    // above.
    this.mPosition = position;
    variableChanged();
  }

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public void setModel(@Nullable PresetModel model) {
    this.mModel = model;
    variableChanged();
  }

  @Nullable
  public PresetModel getModel() {
    return mModel;
  }

  /**
   * The adapter receives row taps from the listener that the constructor sets up.
   */
  public void setAdapter(@Nullable PresetAdapter adapter) {
    this.mAdapter = adapter;
    variableChanged();
  }

  @Nullable
  public PresetAdapter getAdapter() {
    return mAdapter;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Only viewModel and model are handled by id. editMode, position and adapter can only be set
    // through their setters, and any other id returns false.
    if (variableId == BR.viewModel) {
      setViewModel((PresetPositionViewModle) value);
      return true;
    }
    if (variableId == BR.model) {
      setModel((PresetModel) value);
      return true;
    }
    return false;
  }

  @NonNull
  public static PresetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.preset_item_layout, parent, attachToParent);
  }

  @NonNull
  public static PresetItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
