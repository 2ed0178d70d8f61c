/*
 * Builds a data binding for a RelativeLayout root by mapping ten view slots and passing them to
 * the base class, with slot 2 bound as a nested item layout. Dirty flags drive the rebind cycle:
 * invalidateAll sets bit 0x2 and requests a rebind, hasPendingBindings reports any set bit, and
 * executeBindings only clears the flags. The only variable it accepts is an Activity, which is
 * stored but never pushed to a view.
 */
package app.databinding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torrelia.care.viewer.R;

public class DeviceApLinkBinding extends DeviceApLinkBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Values are indexes into the array that mapBindings fills; slots 0 and 1 are not listed
        // here, so they are not matched by ID through this map.
        sViewsWithIds.put(R.id.device_card, 2);
        sViewsWithIds.put(R.id.ap_title, 3);
        sViewsWithIds.put(com.torrelia.pay.R.id.back_img, 4);
        sViewsWithIds.put(com.torrelia.pay.R.id.title_content, 5);
        sViewsWithIds.put(R.id.ap_disconnect, 6);
        sViewsWithIds.put(R.id.ap_link_ssid, 7);
        sViewsWithIds.put(R.id.switch_device_btn, 8);
        sViewsWithIds.put(R.id.config_setting_wifi_btn, 9);
    }
    @NonNull
    public final RelativeLayout root;

    public DeviceApLinkBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size, one more than the highest slot index, 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public DeviceApLinkBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not index order; if the
        // included view at slot 2 is absent, the nested binding is null rather than failing.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[9]
            , bindings[2] != null ? ItemIpcDeviceBinding.bind((View) bindings[2]) : null
            , (Button) bindings[8]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[1]
            );
        this.root = (RelativeLayout) bindings[0];
        // Tags on the root and content layout are cleared once mapBindings has read them.
        this.root.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so the all-ones mDirtyFlags value is replaced by
        // 0x2 before any rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ID 2 is consumed; any other ID returns false, so callers can tell that the variable
        // was ignored.
        if (2 == variableId) {
            setActivity((Activity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setActivity(@Nullable Activity activity) {
        // The activity is stored without setting a dirty bit or requesting a rebind.
        this.mActivity = activity;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole of the work: no view is updated here.
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
