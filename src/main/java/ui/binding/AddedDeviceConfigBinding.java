/*
 * Binds the added-device configuration screen by filling the view fields of
 * CloudNotSupportedConfigBinding and sending clicks on five of those views to an
 * AddedDeviceConfigActivity. The constructor fills a 25-slot view array, clears the views' binding
 * tags, creates five click listeners with source ids 1 to 5, and calls invalidateAll, which marks
 * bit 0x2 dirty and requests a rebind. executeBindings attaches the listeners when it sees that
 * bit. The activity is assigned through setVariable or setAddedDeviceConfigActivity and is read
 * only when a click arrives, so replacing it needs no new listeners. mDirtyFlags is the shared
 * state, and every read or write of it synchronizes on this.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig.AddedDeviceConfigActivity;
import com.torrelia.hubiotmodule.view.UnderlineTextView;
import binding.BR;

public class AddedDeviceConfigBinding extends CloudNotSupportedConfigBinding implements
        ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 6 to 24 of the array that mapBindings fills; slots 0 to 5 are not
     * listed here and are left to views found by their binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback5;
    // views
    @NonNull
    public final ConstraintLayout mRoot;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the value to 0x2.
     */
    public long mDirtyFlags = -1;

    static {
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
        sViewsWithIds.put(R.id.open_cloud_lookback_prompt3_tv, 22);
        sViewsWithIds.put(R.id.line2, 23);
        sViewsWithIds.put(R.id.line4, 24);
    }

    public AddedDeviceConfigBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 25 slots, one more than the highest index (24) in sViewsWithIds.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    public AddedDeviceConfigBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatTextView) bindings[7],
                (RelativeLayout) bindings[1],
                (AppCompatTextView) bindings[15],
                (UnderlineTextView) bindings[5],
                (View) bindings[16],
                (AppCompatTextView) bindings[6],
                (View) bindings[19],
                (View) bindings[23],
                (View) bindings[24],
                (AppCompatTextView) bindings[10],
                (RelativeLayout) bindings[8],
                (SwitchCompat) bindings[9],
                (RadioButton) bindings[2],
                (AppCompatTextView) bindings[20],
                (AppCompatTextView) bindings[21],
                (AppCompatTextView) bindings[22],
                (AppCompatTextView) bindings[18],
                (AppCompatImageView) bindings[14],
                (AppCompatButton) bindings[4],
                (AppCompatTextView) bindings[17],
                (LinearLayoutCompat) bindings[11],
                (AppCompatTextView) bindings[12],
                (AppCompatTextView) bindings[13],
                (AppCompatButton) bindings[3]);
        // Clears the tags used to locate these views once they are mapped, so the tags are not
        // left on the views.
        this.headerLayout.setTag(null);
        this.underlineText.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.radioButton.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // listeners
        mCallback3 = new ClickHandler(this, 3);
        // Each listener gets this object as its ClickCallback and a distinct source id, the value
        // onCallbackClick switches on.
        mCallback1 = new ClickHandler(this, 1);
        mCallback4 = new ClickHandler(this, 4);
        mCallback2 = new ClickHandler(this, 2);
        mCallback5 = new ClickHandler(this, 5);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.activity is accepted; any other ID returns false and the value is
        // ignored.
        if (BR.activity == variableId) {
            setAddedDeviceConfigActivity((AddedDeviceConfigActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since 0 local fields were passed to the superclass, so
        // a field change never triggers a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 bit is dropped; that loses nothing,
            // because executeBindings acts only on 0x2.
            mDirtyFlags = 0x2L;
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
    public final void onCallbackClick(int sourceId, View callbackArg_0) {
        // All five source ids lead to the same activity.onClick(view), with the clicked view
        // telling the activity which control fired. An unknown id, or a click while no activity is
        // set, does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                AddedDeviceConfigActivity addedDeviceConfigActivity = mAddedDeviceConfigActivity;
                // addedDeviceConfigActivity != null
                boolean addedDeviceConfigActivityJavaLangObjectNull = (addedDeviceConfigActivity) != (null);
                if (addedDeviceConfigActivityJavaLangObjectNull) {
                    addedDeviceConfigActivity.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                AddedDeviceConfigActivity addedDeviceConfigActivity = mAddedDeviceConfigActivity;
                // addedDeviceConfigActivity != null
                boolean addedDeviceConfigActivityJavaLangObjectNull = (addedDeviceConfigActivity) != (null);
                if (addedDeviceConfigActivityJavaLangObjectNull) {
                    addedDeviceConfigActivity.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                AddedDeviceConfigActivity addedDeviceConfigActivity = mAddedDeviceConfigActivity;
                // addedDeviceConfigActivity != null
                boolean addedDeviceConfigActivityJavaLangObjectNull = (addedDeviceConfigActivity) != (null);
                if (addedDeviceConfigActivityJavaLangObjectNull) {
                    addedDeviceConfigActivity.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                AddedDeviceConfigActivity addedDeviceConfigActivity = mAddedDeviceConfigActivity;
                // addedDeviceConfigActivity != null
                boolean addedDeviceConfigActivityJavaLangObjectNull = (addedDeviceConfigActivity) != (null);
                if (addedDeviceConfigActivityJavaLangObjectNull) {
                    addedDeviceConfigActivity.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                AddedDeviceConfigActivity addedDeviceConfigActivity = mAddedDeviceConfigActivity;
                // addedDeviceConfigActivity != null
                boolean addedDeviceConfigActivityJavaLangObjectNull = (addedDeviceConfigActivity) != (null);
                if (addedDeviceConfigActivityJavaLangObjectNull) {
                    addedDeviceConfigActivity.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public void setAddedDeviceConfigActivity(@Nullable AddedDeviceConfigActivity AddedDeviceConfigActivity) {
        // The field is written before the lock is taken; the callbacks read it at click time, so
        // the new activity takes effect without rebinding views.
        this.mAddedDeviceConfigActivity = AddedDeviceConfigActivity;
        synchronized (this) {
            // Bit 0x1 records the activity change, but executeBindings never tests it; only 0x2
            // attaches listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change made while bindings run
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x2 is set only by invalidateAll, so listeners are attached once after construction and
        // again after any later invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            this.headerLayout.setOnClickListener(mCallback1);
            this.underlineText.setOnClickListener(mCallback5);
            this.radioButton.setOnClickListener(mCallback2);
            this.primaryButton.setOnClickListener(mCallback4);
            this.secondaryButton.setOnClickListener(mCallback3);
        }
    }

}
