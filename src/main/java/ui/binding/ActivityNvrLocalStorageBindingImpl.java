/*
 * Binds the NVR local storage screen to ActivityNvrLocalStorageBinding. mapBindings fills slots
 * from the listed ids, and the second constructor hands slots 1 to 10 to the base by position.
 * setActivity stores the activity, and executeBindings reads that field each time it runs and
 * makes the activity the click target of two rows.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import binding.BR;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.nvrDevice.storage.NVRLocalStorageActivity;

/**
 * Data binding of activity_nvr_local_storage: the views of ActivityNvrLocalStorageBinding are found by id;
 * executeBindings hands the clicks of its storage device and storage mode rows to the activity.
 */
public class ActivityNvrLocalStorageBindingImpl extends ActivityNvrLocalStorageBinding {

  /**
   * Ten ids; together with the root's slot 0 they fill the 11 slots that the first constructor
   * asks for.
   */
  private static final SparseIntArray sViewsWithIds = viewsWithIds(
      R.id.back_icon, R.id.right_icon, R.id.right_layout, R.id.storage_icon, R.id.storage_setting_layout,
      R.id.title_tv, R.id.storage_list, R.id.empty_tv, R.id.empty_layout, R.id.hint_tv);

  public ActivityNvrLocalStorageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 covers slot 0 plus slots 1 to 10, which the next constructor reads; reading a slot past
    // the array's length throws ArrayIndexOutOfBoundsException.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  public ActivityNvrLocalStorageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are positional: slot n goes to the base parameter in the same place, and a type
    // mismatch fails with a ClassCastException when the binding is built.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (RelativeLayout) bindings[3]
        , (AppCompatImageView) bindings[4]
        , (RelativeLayout) bindings[5]
        , (AppCompatTextView) bindings[6]
        , (RecyclerView) bindings[7]
        , (AppCompatTextView) bindings[8]
        , (RelativeLayout) bindings[9]
        , (AppCompatTextView) bindings[10]);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only the activity variable is taken; other ids return false.
    if (BR.activity == variableId) {
      setActivity((NVRLocalStorageActivity) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setActivity(@Nullable NVRLocalStorageActivity activity) {
    // The field is written before the notification, so listeners that read it see the new
    // activity.
    this.activity = activity;
    notifyPropertyChanged(BR.activity);
    variableChanged();
  }

  /** The storage device row and the storage mode row are the activity's clicks. */
  @Override
  protected void executeBindings() {
    super.executeBindings();
    // storage_device_layout is not in the slot table, so it is looked up in the view tree on every
    // pass; storageLayout comes from the base class's fields.
    bindClicks(activity, getRoot().findViewById(R.id.storage_device_layout), storageLayout);
  }
}
