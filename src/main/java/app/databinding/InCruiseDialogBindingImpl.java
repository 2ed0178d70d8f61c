package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BR;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel;

/**
 * Data binding of in_cruise_dilog_layout: the views of InCruiseDialogBinding are found by id; the layout has no binding
 * expressions, so executeBindings has nothing to set.
 */
public class InCruiseDialogBindingImpl extends InCruiseDialogBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.close_button, 1);
    sViewsWithIds.put(R.id.title_text, 2);
  }

  public long mDirtyFlags = 0xffffffffffffffffL;

  public InCruiseDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public InCruiseDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageButton) bindings[1]
        , (AppCompatTextView) bindings[2]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.presetFragment == variableId) {
      setPresetFragment((PresetFragment) variable);
      return true;
    }
    if (BR.cruiseModel == variableId) {
      setCruiseModel((IntelligentCruiseModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setPresetFragment(@Nullable PresetFragment presetFragment) {
    this.presetFragment = presetFragment;
    notifyPropertyChanged(BR.presetFragment);
  }

  @Override
  public void setCruiseModel(@Nullable IntelligentCruiseModel cruiseModel) {
    this.cruiseModel = cruiseModel;
    notifyPropertyChanged(BR.cruiseModel);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
