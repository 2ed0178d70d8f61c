/*
 * Binds the added-device configuration footer layout and sends clicks from five of its views to
 * the bound activity. The constructor fills a 24-slot view array. Slots 6 to 23 come from
 * sViewsWithIds, and slots 0 to 5 are the views whose tags it clears. It hands the views to the
 * base binding and builds five ClickHandlers with source ids 1 to 5. The dirty-flag bit 0x2, set
 * by invalidateAll, makes executeBindings attach those listeners. A click then comes back through
 * onClickInternal, which forwards it to whatever activity is bound at that moment.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedDeviceConfigActivity;
import com.torrelia.hubiotmodule.view.UnderlineTextView;

import callback.ClickHandler;
import binding.BR;

public class AddedDeviceConfigFooterBinding extends ConfigBaseBinding implements ClickHandler.ClickCallback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final ScrollView scrollView;

  @Nullable
  public final View.OnClickListener mClickListener1;

  @Nullable
  public final View.OnClickListener mClickListener2;

  @Nullable
  public final View.OnClickListener mClickListener3;

  @Nullable
  public final View.OnClickListener mClickListener4;

  @Nullable
  public final View.OnClickListener mClickListener5;

  public long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Gives each layout id its slot in the bindings array. The highest slot, 23, must stay below
    // the 24 passed to mapBindings, or that view would not fit in the array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.device_used_look_house, 6);
    sViewsWithIds.put(R.id.add_device_motion_detect_prompt, 7);
    sViewsWithIds.put(R.id.motion_detect_layout, 8);
    sViewsWithIds.put(R.id.motion_detect_switch, 9);
    sViewsWithIds.put(R.id.motion_detect_instructions, 10);
    sViewsWithIds.put(R.id.time_ll, 11);
    sViewsWithIds.put(R.id.time_tv, 12);
    sViewsWithIds.put(R.id.week_tv, 13);
    sViewsWithIds.put(R.id.right_arrow_img, 14);
    sViewsWithIds.put(R.id.alarm_time_prompt_tv, 15);
    sViewsWithIds.put(R.id.cloud_storage_layout_bg, 16);
    sViewsWithIds.put(R.id.storage_type_tv, 17);
    sViewsWithIds.put(R.id.open_cloud_lookback_tv, 18);
    sViewsWithIds.put(R.id.line1, 19);
    sViewsWithIds.put(R.id.open_cloud_lookback_prompt1_tv, 20);
    sViewsWithIds.put(R.id.open_cloud_lookback_prompt2_tv, 21);
    sViewsWithIds.put(R.id.line2, 22);
    sViewsWithIds.put(R.id.line4, 23);
  }

  public AddedDeviceConfigFooterBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the view tree under root and fills a 24-entry array, indexed by the slot
    // numbers above, for the three-argument constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  public AddedDeviceConfigFooterBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments are matched to the base constructor by position, so this order must follow its
    // parameter list. A view whose layout type differs from its cast throws ClassCastException
    // here.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[7]
        , (RelativeLayout) bindings[1]
        , (AppCompatTextView) bindings[15]
        , (UnderlineTextView) bindings[5]
        , (View) bindings[16]
        , (AppCompatTextView) bindings[6]
        , (View) bindings[19]
        , (View) bindings[22]
        , (View) bindings[23]
        , (AppCompatTextView) bindings[10]
        , (RelativeLayout) bindings[8]
        , (SwitchCompat) bindings[9]
        , (RadioButton) bindings[2]
        , (AppCompatTextView) bindings[20]
        , (AppCompatTextView) bindings[21]
        , (AppCompatTextView) bindings[18]
        , (AppCompatImageView) bindings[14]
        , (AppCompatButton) bindings[4]
        , (AppCompatTextView) bindings[17]
        , (LinearLayoutCompat) bindings[11]
        , (AppCompatTextView) bindings[12]
        , (AppCompatTextView) bindings[13]
        , (AppCompatButton) bindings[3]
        );
    // These tagged views are the ones in slots 0 to 5, apart from the scroll view handled below.
    // All but the scroll view get click listeners in executeBindings.
    this.settingLayout.setTag(null);
    this.underlineTextView.setTag(null);
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.radioButton.setTag(null);
    this.actionButton.setTag(null);
    this.confirmButton.setTag(null);
    // Associates this binding with the root view, so the binding can be looked up from that view
    // later.
    setRootTag(root);
    // listeners
    mClickListener5 = new ClickHandler(this, 5);
    mClickListener3 = new ClickHandler(this, 3);
    mClickListener1 = new ClickHandler(this, 1);
    mClickListener4 = new ClickHandler(this, 4);
    mClickListener2 = new ClickHandler(this, 2);
    // Sets bit 0x2, so the first binding pass attaches all five listeners.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the activity variable is recognised. Any other id returns false and leaves the binding
    // unchanged.
    if (BR.activity == variableId) {
      // The cast throws ClassCastException if the object is not an AddedDeviceConfigActivity.
      setActivity((AddedDeviceConfigActivity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable AddedDeviceConfigActivity Activity) {
    this.mActivity = Activity;
    synchronized(this) {
      // Bit 0x1 marks the activity as changed, but executeBindings tests only 0x2. A new activity
      // therefore takes effect because onClickInternal reads mActivity on every click, not through
      // a rebind.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.activity);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending. mDirtyFlags starts at -1, so a new binding reports pending
      // work until its first pass.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns 0x2 rather than OR-ing it in, so a pending 0x1 is replaced. executeBindings
      // does not read 0x1 in any case.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes a copy of the flags and clears them inside the lock. Flags set while the views are
      // being bound stay pending for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Listeners are attached only after a full invalidation. Setting the activity alone (0x1)
    // attaches nothing.
    if ((dirtyFlags & 0x2L) != 0) {
      this.settingLayout.setOnClickListener(mClickListener1);
      this.underlineTextView.setOnClickListener(mClickListener5);
      this.radioButton.setOnClickListener(mClickListener2);
      this.actionButton.setOnClickListener(mClickListener4);
      this.confirmButton.setOnClickListener(mClickListener3);
    }
  }

  @Override
  public final void onClickInternal(int sourceId, View callbackArg_0) {
    // All five cases do the same thing. Each copies mActivity into a local once, does nothing if
    // it is null, and otherwise passes the clicked view to activity.onClick. The activity only has
    // the view to tell the five sources apart.
    switch(sourceId) {
      case 1: {
        AddedDeviceConfigActivity activity = mActivity;
        boolean activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
          activity.onClick(callbackArg_0);
        }
        break;
      }
      case 2: {
        AddedDeviceConfigActivity activity = mActivity;
        boolean activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
          activity.onClick(callbackArg_0);
        }
        break;
      }
      case 3: {
        AddedDeviceConfigActivity activity = mActivity;
        boolean activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
          activity.onClick(callbackArg_0);
        }
        break;
      }
      case 4: {
        AddedDeviceConfigActivity activity = mActivity;
        boolean activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
          activity.onClick(callbackArg_0);
        }
        break;
      }
      case 5: {
        AddedDeviceConfigActivity activity = mActivity;
        boolean activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
          activity.onClick(callbackArg_0);
        }
        break;
      }
    }
  }
}
