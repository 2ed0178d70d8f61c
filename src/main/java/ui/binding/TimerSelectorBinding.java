/*
 * A concrete data binding for the timer selector layout. It maps the layout's views into a
 * seventeen-slot array, passes the slots to BaseTimerSelectorBinding as typed views, and tracks
 * one dirty flag. Construction records the binding on the root and marks it dirty, and
 * executeBindings evaluates nothing beyond clearing that flag.
 */
package ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public class TimerSelectorBinding extends BaseTimerSelectorBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child id to its slot in the bindings array. Slot 0 is the root, so the ids take
     * slots 1 to 16 and mapBindings is sized 17.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.selector_timer_layout, 1);
        sViewsWithIds.put(R.id.start_time_layout, 2);
        sViewsWithIds.put(R.id.start_time_value, 3);
        sViewsWithIds.put(R.id.start_time_arrow, 4);
        sViewsWithIds.put(R.id.end_time_layout, 5);
        sViewsWithIds.put(R.id.end_time_value, 6);
        sViewsWithIds.put(R.id.end_time_arrow, 7);
        sViewsWithIds.put(R.id.repeat_layout, 8);
        sViewsWithIds.put(R.id.repeat_value, 9);
        sViewsWithIds.put(R.id.repeat_arrow, 10);
        sViewsWithIds.put(R.id.broadcast_content_layout, 11);
        sViewsWithIds.put(R.id.broadcast_content_value, 12);
        sViewsWithIds.put(R.id.broadcast_content_arrow, 13);
        sViewsWithIds.put(R.id.broadcast_interval_layout, 14);
        sViewsWithIds.put(R.id.broadcast_interval_type, 15);
        sViewsWithIds.put(R.id.broadcast_interval_arrow, 16);
    }
    /**
     * -1L sets every bit until the constructor's invalidateAll narrows it to 1; every read and
     * write is synchronized on this.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public TimerSelectorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills the array using sViewsWithIds; for example, the view
        // with id end_time_value lands in slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public TimerSelectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order, and the 0 is
        // the local field count, so no observable field is tracked. Slot 1 is an included layout,
        // wrapped by SelectorTimerLayoutBinding.bind, or null when that view is absent.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , bindings[1] != null ? SelectorTimerLayoutBinding.bind((View) bindings[1]) : null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on root so it can later be looked up from the view.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs at least once.
        invalidateAll();
    }
// Invalidate flag management
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so the flag write does not hold the monitor while a rebind is
        // requested.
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
    public boolean setVariable(int localFieldId, @Nullable java.lang.Object variable) {
        // Ignores the variable and returns true for any localFieldId.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no field is observed, so no change here triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass; afterwards hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
