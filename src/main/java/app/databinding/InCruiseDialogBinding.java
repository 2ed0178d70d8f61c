/*
 * Declares the data binding for in_cruise_dilog_layout, with two views and two bindable variables,
 * a PresetFragment and an IntelligentCruiseModel. The getters return the stored fields, while the
 * setters are abstract, so a concrete subclass decides how setting a variable updates the layout.
 * Static inflate and bind overloads reach that subclass through ViewDataBinding, using
 * DataBindingUtil's default component unless one is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel;

public abstract class InCruiseDialogBinding extends ViewDataBinding {
    @Bindable
    public PresetFragment presetFragment;
    @Bindable
    public IntelligentCruiseModel cruiseModel;
    @NonNull
    public final AppCompatImageButton closeButton;
    @NonNull
    public final AppCompatTextView titleText;

    public InCruiseDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageButton closeButton, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.titleText = titleText;
    }

    @Nullable
    public PresetFragment getPresetFragment() {
        return presetFragment;
    }

    /**
     * A subclass implements this setter, and getPresetFragment only returns whatever is in the
     * field.
     */
    public abstract void setPresetFragment(@Nullable PresetFragment presetFragment);

    @Nullable
    public IntelligentCruiseModel getCruiseModel() {
        return cruiseModel;
    }

    /**
     * Follows the same contract as setPresetFragment, for cruiseModel and getCruiseModel.
     */
    public abstract void setCruiseModel(@Nullable IntelligentCruiseModel cruiseModel);

    @NonNull
    public static InCruiseDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InCruiseDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InCruiseDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object _bindingComponent) {
        // The cast throws ClassCastException if the binding created for this layout is of another
        // class.
        return (InCruiseDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.in_cruise_dilog_layout, root, attachToRoot, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static InCruiseDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        return (InCruiseDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.in_cruise_dilog_layout, null, false, _bindingComponent);
    }

    public static InCruiseDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InCruiseDialogBinding bind(@NonNull View view,
            @Nullable Object _bindingComponent) {
        // Binds an already inflated view of this layout, and the layout id selects the binding to
        // create.
        return (InCruiseDialogBinding)bind(_bindingComponent, view, R.layout.in_cruise_dilog_layout);
    }
}
