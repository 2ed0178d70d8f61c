/*
 * Maps a ConstraintLayout root and seven child views by ID into an eight-slot array and hands the
 * children to the base class in its constructor order. invalidateAll sets dirty bit 0x1 and
 * requests a rebind, hasPendingBindings reports any set bit, and executeBindings only clears the
 * flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torrelia.care.viewer.R;

public class RenameDeviceNameBinding extends PresetRenameDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 7 come from IDs in three R classes, so each ID must exist in the class named;
        // slot 0, the root, is not listed.
        sViewsWithIds.put(R.id.edit_name_et, 1);
        sViewsWithIds.put(R.id.rename_tv, 2);
        sViewsWithIds.put(R.id.rename_determine_tv, 3);
        sViewsWithIds.put(cn.smssdk.R.id.line1, 4);
        sViewsWithIds.put(com.hm.base.R.id.line, 5);
        sViewsWithIds.put(R.id.clear_name, 6);
        sViewsWithIds.put(R.id.rename_cancel_tv, 7);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public RenameDeviceNameBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size, the seven mapped slots plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public RenameDeviceNameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the slots in the order 6, 1, 5, 4, 7, 3, 2, so keep the casts
        // aligned with the ID map when either changes.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[6]
            , (EditText) bindings[1]
            , (View) bindings[5]
            , (View) bindings[4]
            , (AppCompatTextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so mDirtyFlags ends up as 0x1 rather than all
        // ones.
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any ID and never reads or stores the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is updated; only the pending state is cleared.
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
