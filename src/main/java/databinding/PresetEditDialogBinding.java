/*
 * Binds the preset edit dialog: the position correction text, the preset edit text and a cancel
 * text, plus one variable, the PresetFragment. setFragment stores the fragment and reports the
 * change. When the bindings execute, the clicks of the three texts go to whatever fragment is
 * stored at that moment.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import binding.BR;
import binding.PlainDataBinding;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.preset.PresetFragment;

/** Data binding of preset_edit_dialog_layout: its views by id, and the variables its screen hands in. */
public class PresetEditDialogBinding extends PlainDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView positionCorrectionTv;

  @NonNull
  public final TextView presetEditTv;

  /**
   * Null until setFragment or setVariable supplies one.
   */
  @Nullable
  protected PresetFragment mFragment;

  public PresetEditDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.cancel = root.findViewById(R.id.cancel);
    this.positionCorrectionTv = root.findViewById(R.id.position_correction_tv);
    this.presetEditTv = root.findViewById(R.id.preset_edit_tv);
  }

  public void setFragment(@Nullable PresetFragment fragment) {
    this.mFragment = fragment;
    variableChanged();
  }

  @Nullable
  public PresetFragment getFragment() {
    return mFragment;
  }

  /** Correcting the position, editing the presets and cancelling are the fragment's clicks. */
  @Override
  protected void executeBindings() {
    super.executeBindings();
    // Runs after the superclass's bindings, so the fragment passed is the one set at that moment,
    // and it may be null.
    bindClicks(mFragment, positionCorrectionTv, presetEditTv, cancel);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Only BR.fragment is taken; any other id is refused with false. A non-null value that isn't a
    // PresetFragment throws ClassCastException, while null clears the fragment.
    if (variableId == BR.fragment) {
      setFragment((PresetFragment) value);
      return true;
    }
    return false;
  }

  @NonNull
  public static PresetEditDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.preset_edit_dialog_layout, parent, attachToParent);
  }

  @NonNull
  public static PresetEditDialogBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
