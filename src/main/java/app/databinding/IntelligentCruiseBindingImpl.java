/*
 * Concrete data binding for a layout whose one bound view is a RadioButton, whose enabled state
 * follows IntelligentCruiseModel.isEnabled(). Setting a model marks bit 0x1 and requests a rebind.
 * executeBindings then copies and clears the dirty bits under the object lock and updates the
 * button when bit 0x1 or 0x4 is set. The view model is stored but never read here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel;
import com.torrelia.care.viewer.preset.viewmodle.CruisingTaskViewModel;

public class IntelligentCruiseBindingImpl extends CruisingTaskLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits are set until the constructor's invalidateAll() call replaces them with 0x4.
     */
    public long mDirtyFlags = -1L;

    public IntelligentCruiseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one tagged view into bindings[0]. includes and sViewsWithIds are
        // null, so no included layouts or ID-only views are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, sViewsWithIds));
    }
    public IntelligentCruiseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RadioButton) bindings[0]
            );
        this.radioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x5 mask tested in executeBindings(), so the first pass sets the button's
                // enabled state even with no model.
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
        // 36 routes to setModel and 59 to setViewModel; any other ID changes nothing and returns
        // false.
        if (36 == variableId) {
            setModel((IntelligentCruiseModel) variable);
        }
        else if (59 == variableId) {
            setViewModel((CruisingTaskViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable IntelligentCruiseModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CruisingTaskViewModel ViewModel) {
        // Unlike setModel, this neither marks a dirty bit nor requests a rebind, so changing it
        // updates no view.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field; with a local field count of 0, nothing observable is
        // registered.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IntelligentCruiseModel model = mModel;
        boolean modelW = false;

        // Example: setModel(null) sets bit 0x1, so this test passes, modelW stays false, and the
        // button is disabled.
        if ((dirtyFlags & 0x5L) != 0) {
                if (model != null) {
                    modelW = model.isEnabled();
                }
        }

            if((dirtyFlags & 0x5L) != 0) {
                this.radioButton.setEnabled(modelW);
            }

    }
}
