/*
 * Binds a RelativeLayout root that includes two child layouts and coordinates the child bindings,
 * header and content, with its own dirty flags. Invalidation, pending checks and the lifecycle
 * owner are pushed down to both children. A whole-object change from a child sets that child's bit
 * through onFieldChange. executeBindings clears the flags and then runs the children's pending
 * bindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrelia.care.viewer.R;

public class DeviceConfigBinding extends DeviceConfigMainBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    // Dirty bits: 0x1 header, 0x2 content, 0x4 invalidate all.
    public long mDirtyFlags = -1;

    static {
        // There are three slots: 0 for the root, 1 for other_device_config_main and 2 for
        // doorbell_device_config_main, and both includes sit under slot 0's view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[]{"other_device_config_main", "doorbell_device_config_main"},
                new int[]{1, 2},
                new int[]{R.layout.other_device_config_main,
                        R.layout.doorbell_device_config_main});
        sViewsWithIds = null;
    }

    public DeviceConfigBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public DeviceConfigBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, which matches the two cases onFieldChange
        // handles.
        super(bindingComponent, root, 2
            , (app.databinding.OtherDeviceConfigMainBinding) bindings[2]
            , (app.databinding.DeviceSettingBindingBase) bindings[1]
            );
        // setContainedBinding makes this binding the parent of the child, so the child's rebind
        // requests are routed through this binding.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.content);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment overwrites the flags rather than OR-ing, so a header or content
                // bit set earlier is replaced by 0x4.
                mDirtyFlags = 0x4L;
        }
        // Both children are marked dirty too, so the next pass has work in each of them.
        content.invalidateAll();
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are asked only after the lock is released, so this lock is never held while
        // calling into them, and any one of the three being dirty returns true.
        if (content.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner on to both children lets their layouts observe lifecycle-aware data
        // with the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        content.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the header binding and 1 the content binding; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((app.databinding.OtherDeviceConfigMainBinding) object, fieldId);
            case 1 :
                return onChangeContent((app.databinding.DeviceSettingBindingBase) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (fieldId 0) marks bit 0x1 and returns true to request a rebind,
     * and any other fieldId is ignored. For example, flags of 0x2 become 0x3.
     */
    public final boolean onChangeHeader(app.databinding.OtherDeviceConfigMainBinding Header, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule as onChangeHeader, with bit 0x2 for content, so flags of 0x1 become
     * 0x3.
     */
    public final boolean onChangeContent(app.databinding.DeviceSettingBindingBase Content, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the children run, so a change reported while they
            // execute sets a fresh bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(content);
        executeBindingsOn(header);
    }
}
