/*
 * Implements the data binding for the update tips dialog. The constructor collects eight views,
 * the root plus seven found by ID, and passes those seven to the base class. setVariable,
 * onFieldChange and executeBindings do no view work, so executeBindings only clears the single
 * dirty bit that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.smssdk.R;

public class UpdateTipsDialogBinding extends UpdateTipsBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Assigns each view ID a slot from 1 to 7 in the bindings array; slot 0 is left for the
        // root, which is why the array size below is 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.content_title, 2);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.check_cl, 3);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.checkbox_update_tips_cb, 4);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.update_tips_tv, 5);
        sViewsWithIds.put(com.torrelia.pay.R.id.ok_btn, 6);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.reject_btn, 7);
    }
    // views
    @NonNull
    public final ConstraintLayout root;

    public UpdateTipsDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public UpdateTipsDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go up in the base constructor's parameter order, not slot order: slots 3, 4,
        // 2, 6, 7, 1, 5. For example, ok_btn in slot 6 is the fourth view passed.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (CheckBox) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any ID without storing anything.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
