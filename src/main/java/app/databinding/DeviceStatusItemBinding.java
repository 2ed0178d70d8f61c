/*
 * Binds one device-status item from a single DeviceVideoStatus. The status drives four views: the
 * root ConstraintLayout, a status TextView, and the offlineLayout and addedImageView fields kept
 * in DeviceStatusBindingBase. setStatus, or setVariable with id 7, stores the status, sets dirty
 * bit 0x1 and requests a rebind; invalidateAll sets bit 0x2 instead. executeBindings takes and
 * clears the flags, reads two booleans from the status and applies two visibilities and one
 * background color. Every method here reads and writes mDirtyFlags only inside synchronized(this).
 */
package app.databinding;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hm.adbase.R;
import com.torrelia.grouping.data.entity.DeviceVideoStatus;
import com.torrelia.grouping.view.AddedImagView;

public class DeviceStatusItemBinding extends DeviceStatusBindingBase {

    /**
     * With no included layouts, mapBindings has only this layout's own views to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * With no views listed by id, mapBindings fills the four slots from the views the layout tags
     * for binding. The constructor then clears those tags with setTag(null).
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ConstraintLayout mRootLayout;

    @NonNull
    public final TextView mStatusText;

    /**
     * Bit 0x1 means the status changed and 0x2 means a full rebind. The constructor's call to invalidateAll()
     * replaces the initial all-ones value with 0x2.
     */
    public long mDirtyFlags = -1L;

    public DeviceStatusItemBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 4 is the size of the bindings array, and slots 0 to 3 are the ones the next constructor
        // reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public DeviceStatusItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which is why onFieldChange has nothing
        // to react to and returns false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (AddedImagView) bindings[1]
            );
        this.offlineLayout.setTag(null);
        this.addedImageView.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mStatusText = (TextView) bindings[3];
        this.mStatusText.setTag(null);
        // setRootTag ties the root view to this binding, so the binding can later be found from
        // the root.
        setRootTag(root);
        // invalidate target user interface (UI) to the current state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is folded into the full rebind.
                // executeBindings treats both bits alike through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Both the initial -1 and the 0x2 left by the constructor count as pending until
            // executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the same id that setStatus passes to notifyPropertyChanged. Any other id leaves the
        // binding unchanged and returns false.
        if (7 == variableId) {
            setStatus((DeviceVideoStatus) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable DeviceVideoStatus Status) {
        // deviceStatus is declared in DeviceStatusBindingBase, and executeBindings reads it from
        // there into status.
        this.deviceStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setStatus that arrives mid-binding
            // sets fresh bits for the next pass. Those bits are not wiped by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mDiffStatusAlphaViewColor = 0;
        boolean StatusIsNumVisisble = false;
        int IsNumVisisbleMStatusTextVISIBLEMStatusTextGONE = 0;
        DeviceVideoStatus status = deviceStatus;
        boolean StatusIsDeviceOffline = false;
        int IsDeviceOfflineViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null status leaves both booleans false. The result is mStatusText GONE,
                // offlineLayout GONE and the R.color.color_eae8e8 background.
                if (status != null) {
                    // read status.isNumVisisble()
                    StatusIsNumVisisble = status.isNumVisisble();
                    // read status.isDeviceOffline()
                    StatusIsDeviceOffline = status.isDeviceOffline();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(StatusIsNumVisisble) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(StatusIsDeviceOffline) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read status.isNumVisisble() ? View.VISIBLE : View.GONE
                IsNumVisisbleMStatusTextVISIBLEMStatusTextGONE = (StatusIsNumVisisble) ? View.VISIBLE : View.GONE;
            // read status.isNumVisisble() ? @color/color_5c5f67 : @color/color_eae8e8
            mDiffStatusAlphaViewColor= StatusIsNumVisisble
                ? ViewDataBinding.getColorFromResource(addedImageView, R.color.color_5c5f67)
                : ViewDataBinding.getColorFromResource(addedImageView, R.color.color_eae8e8);
            // read status.isDeviceOffline() ? View.VISIBLE : View.GONE
            IsDeviceOfflineViewVISIBLEViewGONE = (StatusIsDeviceOffline) ? View.VISIBLE : View.GONE;
        }
        // Worked example: a status with isNumVisisble true and isDeviceOffline false gives
        // mStatusText VISIBLE, offlineLayout GONE and a background from R.color.color_5c5f67. The
        // views are touched only when 0x1 or 0x2 was set.
        if ((dirtyFlags & 0x3L) != 0) {
            this.offlineLayout.setVisibility(IsDeviceOfflineViewVISIBLEViewGONE);
            // Converters.convertColorToDrawable wraps the int color in a ColorDrawable, and
            // ViewBindingAdapter.setBackground applies it to the view.
            ViewBindingAdapter.setBackground(this.addedImageView, Converters.convertColorToDrawable(mDiffStatusAlphaViewColor));

            this.mStatusText.setVisibility(IsNumVisisbleMStatusTextVISIBLEMStatusTextGONE);
        }
    }
}
