/*
 * Binds the event alert screen's RecyclerView to the view model's observable event list.
 * setViewModel, invalidateAll and change callbacks from the list each set a dirty bit and ask for
 * a rebind. executeBindings later takes and clears the flags under the object lock and re-reads
 * the list from the view model. It then re-registers the list as observed field 0 and hands it to
 * EventAlertSettingActivity.setAdapter.
 */
package ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.EventAlertSettingActivity;
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model.AlertEventModel;

/**
 * Dirty bits: 0x1 means the event list's contents changed, 0x2 means the view model was replaced,
 * 0x4 is set by invalidateAll(). executeBindings() rebinds when any of 0x7 is set.
 */
public class EventAlertListBinding extends ActivityEventAlertSettingBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set, so hasPendingBindings() reports pending work. The constructor then narrows it to 0x4
   * via invalidateAll().
   */
  public long mDirtyFlags = -1L;

  public EventAlertListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a two-slot array, slot 0 with the root ConstraintLayout and slot 1 with
    // the RecyclerView, matching the casts in the next constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public EventAlertListBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The count of 1 is the single observed field, slot 0, which holds the event list registered
    // in executeBindings().
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[1]
        );
    // This clears the view tags that mapBindings used to locate these views.
    this.recyclerView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // setRootTag stores this binding on the root view, which lets DataBindingUtil.getBinding find
    // it later.
    setRootTag(root);
    // This leaves mDirtyFlags at 0x4, so the first executeBindings binds the list even before any
    // view model is set; with no view model the adapter receives null.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the viewModel variable is accepted; any other id returns false, telling the caller the
    // value was not applied.
    if (binding.BR.viewModel == variableId) {
      setViewModel((com.torrelia.hubiotmodule.camera_device.setting.eventAlert.viewModel.EventAlertViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.torrelia.hubiotmodule.camera_device.setting.eventAlert.viewModel.EventAlertViewModel ViewModel) {
    this.mViewModel = ViewModel;
    // Setting bit 0x2 and then calling requestRebind schedules an executeBindings that reads the
    // new view model's list.
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(binding.BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags in one locked step means a bit set by another thread after
      // this point triggers a further pass rather than being lost.
      mDirtyFlags = 0;
    }
    ObservableArrayList<AlertEventModel> eventListGetEventList = null;
    com.torrelia.hubiotmodule.camera_device.setting.eventAlert.viewModel.EventAlertViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x7L) != 0) {


        // A null view model leaves the list null. updateRegistration with null then drops the
        // observer on any previous list, and setAdapter receives null.
        if (viewModel != null) {
          // read viewModel.eventList
          eventListGetEventList = viewModel.getEventList();
        }
        // Observing the list here is what routes its later change notifications back through
        // onFieldChange as local field 0.
        updateRegistration(0, eventListGetEventList);
    }
    // This uses the same mask as the block above, so whenever the list is re-read it is also
    // pushed to the adapter; a content-only change (0x1) re-sends the same list object.
    if ((dirtyFlags & 0x7L) != 0) {

      EventAlertSettingActivity.setAdapter(this.recyclerView, eventListGetEventList);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // This cast matches the type registered in slot 0 by executeBindings.
        return onAlertListChange((ObservableArrayList<AlertEventModel>) object, fieldId);
    }
    return false;
  }
  public final boolean onAlertListChange(ObservableArrayList<AlertEventModel> AlertListChange, int fieldId) {
    // Only the _all notification marks the list dirty; any other field id is ignored and reported
    // as unhandled.
    if (fieldId == binding.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      // Returning true tells the base class to request a rebind.
      return true;
    }
    return false;
  }
}
