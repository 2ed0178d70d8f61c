/*
 * Implements the cruise dialog's data binding. It holds a preset fragment and a cruise model as
 * variables and forwards clicks on the close button to the fragment together with the current
 * model. The setters record a dirty bit and request a rebind. executeBindings later reads and
 * clears the bits, and only the full-invalidate bit installs the click listener. The model is not
 * pushed into any view, so each click uses whatever model was last set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel;

import callback.ViewClickListener;

public class InCruiseDialogBindingImpl extends InCruiseDialogBinding implements ViewClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps the stop text view's ID to slot 2 of the bindings array. Slot 0 is the root, and
        // slot 1, the close button, is not listed here, so mapBindings finds it through its
        // binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stop_in_cruise_tv, 2);
    }
    // views
    @NonNull
    public final ConstraintLayout root;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public InCruiseDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects three views into an array indexed as above, which the main constructor then
        // casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public InCruiseDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageButton) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        this.root = (ConstraintLayout) bindings[0];
        // Clears the binding tags on the root and the close button after mapping has used them.
        this.root.setTag(null);
        this.closeButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ViewClickListener(this, 1);
        // Sets the dirty flags to the full-invalidate bit, so the first executeBindings installs
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // IDs 40 and 16 select the two setters; any other ID is reported as unhandled by returning
        // false.
        if (40 == variableId) {
            setPresetFragment((PresetFragment) variable);
        }
        else if (16 == variableId) {
            setCruiseModel((IntelligentCruiseModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresetFragment(@Nullable PresetFragment PresetFragment) {
        this.presetFragment = PresetFragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setCruiseModel(@Nullable IntelligentCruiseModel CruiseModel) {
        this.cruiseModel = CruiseModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after setCruiseModel the snapshot is 0x2, and 0x2 & 0x4 is 0, so nothing is
        // rebound; the model is read only when a click arrives.
        if ((dirtyFlags & 0x4L) != 0) {
            this.closeButton.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presetFragment
        PresetFragment presetFragment = this.presetFragment;
        // cruiseModel
        IntelligentCruiseModel cruiseModel = this.cruiseModel;
        // presetFragment != null
        boolean presetFragmentJavaLangObjectNull = false;

        // A click before setPresetFragment, or after it was set to null, is dropped; cruiseModel
        // may still be null and is passed as is.
        presetFragmentJavaLangObjectNull = (presetFragment) != (null);
        if (presetFragmentJavaLangObjectNull) {

            presetFragment.onViewClick(callbackArg_0, cruiseModel);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presetFragment
        flag 1 (0x2L): cruiseModel
        flag 2 (0x4L): null
    flag mapping end*/
}
