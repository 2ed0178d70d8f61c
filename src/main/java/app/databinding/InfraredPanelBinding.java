/*
 * Data binding for an infrared settings panel that routes taps on its inner layout to an activity
 * held as a binding variable. The constructor maps the root's views into a 15-slot array and
 * passes thirteen of them to the superclass. It keeps the outer linear layout and the inner
 * constraint layout itself and builds one click listener. Dirty flags, guarded by synchronizing on
 * the binding, record what must be rebound: setting the activity marks 0x1 and invalidateAll marks
 * 0x2. executeBindings clears the flags and applies the click listener when 0x2 was set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.ViewClickListener;
import com.hm.base.R;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;

public class InfraredPanelBinding extends IrSettingBinding implements ViewClickListener.ClickHandler {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 are not in this
        // table; the constructor reads them as the outer and inner layouts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view, 2);
        sViewsWithIds.put(com.torrelia.pay.R.id.textView9, 3);
        sViewsWithIds.put(R.id.view2, 4);
        sViewsWithIds.put(com.torrelia.pay.R.id.view14, 5);
        sViewsWithIds.put(com.torrelia.pay.R.id.ir_close_10, 6);
        sViewsWithIds.put(com.torrelia.pay.R.id.ir_auto, 7);
        sViewsWithIds.put(com.torrelia.pay.R.id.ir_cancel_btn, 8);
        sViewsWithIds.put(com.torrelia.pay.R.id.textView10, 9);
        sViewsWithIds.put(com.torrelia.pay.R.id.textView16, 10);
        sViewsWithIds.put(com.torrelia.pay.R.id.ir_close_10_iv, 11);
        sViewsWithIds.put(com.torrelia.pay.R.id.textView11, 12);
        sViewsWithIds.put(com.torrelia.pay.R.id.textView17, 13);
        sViewsWithIds.put(com.torrelia.pay.R.id.ir_auto_iv, 14);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback1;

    public InfraredPanelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array, one more than the highest slot index, 14, used
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public InfraredPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.Button) bindings[8]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ViewClickListener(this, 1);
        // Field initializers run after the superclass constructor, so mDirtyFlags holds all bits
        // set until this call replaces it with 0x2. The requested rebind then attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 52 is the binding id of the activity variable
        if (52 == variableId) {
            // A value of another type throws ClassCastException, and a null value clears the
            // activity.
            setActivity((GroupLiveVideoActivity1) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable GroupLiveVideoActivity1 Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Only flag 0x1 is set, and executeBindings does nothing for it, because the click
            // callback reads mActivity at the moment of the tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a change made while bindings run
            // is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        GroupLiveVideoActivity1 activity = mActivity;
        boolean activityJavaLangObjectNull = false;
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
            // With no activity set, taps are dropped. sourceId is not read, since this binding
            // builds only the one listener.
            activity.onClick(callbackArg_0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
