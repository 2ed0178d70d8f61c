/*
 * Builds the binding for the added-device-config screen from six slots: three views found by id,
 * one of which is wrapped in its own ContentLayoutBinding, and two included layouts that come with
 * their own bindings. The activity, set through setActivity or setVariable, is stored and also
 * handed to both included bindings. executeBindings looks the clickable views up inside the list
 * and content views, passes them with the stored activity to bindClicks, and then runs the
 * included bindings.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BR;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedDeviceConfigActivity;

/**
 * Data binding of activity_added_device_config: the views of ActivityAddedDeviceConfigBinding are found by id;
 * executeBindings hands the clicks of the views outside the included data-binding layouts to the activity.
 */
public class ActivityAddedDeviceConfigBindingImpl extends ActivityAddedDeviceConfigBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Six binding slots in all, counting the view in slot 0 and the two includes.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // The two included layouts go into slots 4 and 5 under the view in slot 0; names, slot indices
    // and layout ids are matched by position, so the three arrays must keep the same order.
    sIncludes.setIncludes(0,
        new String[] {"activity_cloud_not_supported_config", "added_device_config_footer"},
        new int[] {4, 5},
        new int[] {R.layout.activity_cloud_not_supported_config, R.layout.added_device_config_footer});
    // The views found by id take slots 1 to 3, between slot 0 and the two includes.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.add_device_button, 1);
    sViewsWithIds.put(R.id.content_layout, 2);
    sViewsWithIds.put(R.id.list_layout, 3);
  }

  public ActivityAddedDeviceConfigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public ActivityAddedDeviceConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observed fields. Slot 2 is wrapped with ContentLayoutBinding.bind when a view
    // is there, and null is passed when mapBindings found none.
    super(bindingComponent, root, 0
        , (AppCompatButton) bindings[1]
        , bindings[2] != null ? ContentLayoutBinding.bind((View) bindings[2]) : null
        , (LinearLayoutCompat) bindings[3]
        , (CloudNotSupportedConfigBinding) bindings[4]
        , (ConfigBaseBinding) bindings[5]);
    // Registers the two included bindings as children of this one, as ViewDataBinding expects for
    // bindings it runs with executeBindingsOn.
    setContainedBinding(this.tabs);
    setContainedBinding(this.footer);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.activity is accepted: the cast throws ClassCastException for a value of another
    // type, and false tells the caller this layout has no such variable.
    if (BR.activity == variableId) {
      setActivity((AddedDeviceConfigActivity) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setActivity(@Nullable AddedDeviceConfigActivity activity) {
    this.mActivity = activity;
    // The included layouts take the activity too, as their clicks go to it.
    tabs.setAddedDeviceConfigActivity(activity);
    footer.setActivity(activity);
    // Reports the change to observers of BR.activity; the click wiring itself happens only when
    // executeBindings next runs.
    notifyPropertyChanged(BR.activity);
    variableChanged();
  }

  /** The finish button and the cloud panel's controls hand their clicks to the activity's onClick. */
  @Override
  protected void executeBindings() {
    // The superclass bindings run first; the activity held in mActivity at this moment is the one
    // bindClicks receives, so a later setActivity takes effect only on another run.
    super.executeBindings();
    View content = contentLayout.getRoot();
    bindClicks(mActivity, listLayout.findViewById(R.id.goto_main_but),
        content.findViewById(R.id.not_support_motion_open_cloud_lookback), content.findViewById(R.id.not_support_motion_playback_acb),
        content.findViewById(R.id.not_support_motion_save_setting_btn), content.findViewById(R.id.not_support_motion_service_agreement_tv));
    // The included bindings run after this one's, with the activity that setActivity already
    // handed them.
    executeBindingsOn(tabs);
    executeBindingsOn(footer);
  }
}
