/*
 * Maps a DeviceVideoStatus onto a title's visibility, an image view's background color and an
 * offline panel's visibility. setStatus stores the status and sets dirty bit 0x1, and
 * invalidateAll sets bit 0x2; both request a rebind. executeBindings later takes and clears those
 * bits under the object lock, and if either bit is set it derives the three view values from the
 * status and applies them. The constructor maps the views once and ends with invalidateAll, so the
 * first binding pass runs even before any status is set.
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

/**
 * DeviceVideoStatus
 *
 */
public class DeviceVideoStatusBinding extends BindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;

    public DeviceVideoStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's four mapped views into an array in the order the next
        // constructor reads it: index 0 is the root layout, 1 and 2 go to the super constructor,
        // and 3 is the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public DeviceVideoStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (AddedImagView) bindings[1]
            );
        // The tags on the mapped views are cleared once the views have been read into fields.
        this.offlineLayout.setTag(null);
        this.addedImageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x2 set, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 bit is replaced;
                // executeBindings tests the mask 0x3, so either bit alone triggers the same full
                // update.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any other id returns false so the caller knows this binding has no such variable.
            if (7 == variableId) {
                setStatus((DeviceVideoStatus) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable DeviceVideoStatus Status) {
        this.mStatus = Status;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 7 is the id of the status variable, as in setVariable
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside a DeviceVideoStatus never cause a
        // rebind by themselves; in this class only setStatus or invalidateAll do.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a setStatus that arrives while the
            // views are updated sets a fresh bit and requests another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DeviceVideoStatus status = this.mStatus;
        int statusTitleVisible = 0;
        int statusTextColor = 0;
        int statusNumVisisbleInt = 0;
        boolean statusNumVisisble = false;
        boolean statusDeviceOffline = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null status leaves both flags false; example: numVisisble true and
                // deviceOffline false give a VISIBLE title, color_5c5f67 and a GONE offline
                // layout, while a null status gives a GONE title, color_eae8e8 and a GONE offline
                // layout.
                if (status != null) {
                    // read status.numVisisble
                    statusNumVisisble = status.isNumVisisble();
                    // read status.deviceOffline
                    statusDeviceOffline = status.isDeviceOffline();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(statusNumVisisble) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(statusDeviceOffline) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read statusNumVisisble ? View.VISIBLE : View.GONE
                statusTitleVisible = statusNumVisisble ? android.view.View.VISIBLE : android.view.View.GONE;

                // The color is resolved through addedImageView's context and then turned into a
                // drawable for that same view's background.
                statusTextColor = ViewDataBinding.getColorFromResource(addedImageView, statusNumVisisble ? R.color.color_5c5f67 : R.color.color_eae8e8);
                // read statusDeviceOffline ? View.VISIBLE : View.GONE
                statusNumVisisbleInt = statusDeviceOffline ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.offlineLayout.setVisibility(statusNumVisisbleInt);
            ViewBindingAdapter.setBackground(this.addedImageView, Converters.convertColorToDrawable(statusTextColor));
            this.titleText.setVisibility(statusTitleVisible);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
