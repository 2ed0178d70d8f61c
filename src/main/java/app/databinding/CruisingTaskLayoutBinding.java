package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel;
import com.torrelia.care.viewer.preset.viewmodle.CruisingTaskViewModel;

/**
 * Data binding of cruising_task_layout, one task icon of a cruise: a radio button (the task image)
 * enabled while its cruise model is. IntelligentCruiseBindingImpl writes the bindings.
 */
public abstract class CruisingTaskLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton radioButton;

  /** The same view as radioButton: its background is the task's icon. */
  @NonNull
  public final RadioButton taskImage;

  @Nullable
  protected IntelligentCruiseModel mModel;

  @Nullable
  protected CruisingTaskViewModel mViewModel;

  protected CruisingTaskLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.taskImage = radioButton;
  }

  public abstract void setModel(@Nullable IntelligentCruiseModel model);

  @Nullable
  public IntelligentCruiseModel getModel() {
    return mModel;
  }

  public abstract void setViewModel(@Nullable CruisingTaskViewModel viewModel);

  @Nullable
  public CruisingTaskViewModel getViewModel() {
    return mViewModel;
  }
}
