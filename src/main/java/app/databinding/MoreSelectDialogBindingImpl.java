/*
 * Binds the views of more_select_dialog_layout and routes option clicks to a fragment. The
 * root-only constructor collects seven views through mapBindings. The second constructor casts
 * them and attaches one shared click listener to three further views. That listener reads
 * mFragment and mModel at click time, so values set later through setFragment and setModel take
 * effect without attaching the listener again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import binding.BR;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel;

/**
 * Data binding of more_select_dialog_layout: the views of MoreSelectDialogBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class MoreSelectDialogBindingImpl extends MoreSelectDialogBinding {

  /**
   * Seven ids for slots 1 to 7. The three clickable option ids are not listed; the constructor
   * finds them directly.
   */
  private static final SparseIntArray sViewsWithIds = viewsWithIds(
      R.id.cancel_tv, R.id.title_tv, R.id.first_option_tv, R.id.second_option_tv, R.id.top_divider,
      R.id.middle_divider, R.id.bottom_divider);

  public MoreSelectDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots: the seven listed ids plus slot 0, which the second constructor does not read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  public MoreSelectDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
        , (TextView) bindings[2]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[4]
        , (View) bindings[5]
        , (View) bindings[6]
        , (View) bindings[7]);
    // The dialog's options go back to the fragment that opened it, with the task it was opened for.
    View.OnClickListener toFragment = v -> { if (mFragment != null && mModel != null) mFragment.onViewClick(v, mModel); };
    // Each of the three ids must exist under root, or findViewById returns null and this call
    // throws during construction. A click before both variables are set does nothing, because of
    // the null check in the listener.
    root.findViewById(R.id.a_cruise_tv).setOnClickListener(toFragment);
    root.findViewById(R.id.cruising_edit_tv).setOnClickListener(toFragment);
    root.findViewById(R.id.cruising_task_switch_status).setOnClickListener(toFragment);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The casts run before storing, so a wrong type throws ClassCastException, and null clears the
    // field and disables clicks.
    if (BR.fragment == variableId) {
      setFragment((PresetFragment) variable);
      return true;
    }
    if (BR.model == variableId) {
      setModel((IntelligentCruiseModel) variable);
      return true;
    }
    // An unknown id returns false, and the value is not stored.
    return false;
  }

  @Override
  public void setFragment(@Nullable PresetFragment fragment) {
    this.mFragment = fragment;
    // Clicks read mFragment when they happen, so replacing the fragment here redirects later
    // clicks.
    notifyPropertyChanged(BR.fragment);
  }

  @Override
  public void setModel(@Nullable IntelligentCruiseModel model) {
    this.mModel = model;
    // Clicks pass the model current at click time to the fragment.
    notifyPropertyChanged(BR.model);
  }
}
