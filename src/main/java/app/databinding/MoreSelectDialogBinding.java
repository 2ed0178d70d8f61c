/*
 * Abstract data-binding base for a two-option selection dialog with a title, a cancel action and
 * three dividers. The inflate and bind factories all resolve to the same dialog layout, either
 * through ViewDataBinding.inflateInternal or the inherited bind. The concrete subclass supplies
 * the setters for the bindable fragment and model. One more text view is found by id on the root
 * inside the constructor instead of being passed in.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel;

public abstract class MoreSelectDialogBinding extends binding.PlainDataBinding {
    @NonNull
    public final AppCompatTextView cancelTv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final AppCompatTextView firstOptionTv;

    @NonNull
    public final AppCompatTextView secondOptionTv;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View middleDivider;

    @NonNull
    public final View bottomDivider;

    /** The option that enables or disables the cruise; the preset fragment sets its text. */
    @NonNull
    public final TextView deleteTv;

    /**
     * Assigned only by the subclass's setFragment; getFragment returns it unchanged, and it is
     * null until set.
     */
    @Bindable
    public PresetFragment mFragment;

    @Bindable
    public IntelligentCruiseModel mModel;

    public MoreSelectDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView cancelTv, TextView titleTv, AppCompatTextView firstOptionTv, AppCompatTextView secondOptionTv, View topDivider, View middleDivider, View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelTv = cancelTv;
        this.titleTv = titleTv;
        this.firstOptionTv = firstOptionTv;
        this.secondOptionTv = secondOptionTv;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
        // findViewById returns null when the root has no view with this id, and that result is
        // stored as is. Unlike the other views, this one is looked up here rather than passed in.
        this.deleteTv = _root.findViewById(R.id.cruising_task_switch_status);
    }

    @Nullable
    public PresetFragment getFragment() {
        return mFragment;
    }

    public abstract void setFragment(@Nullable PresetFragment fragment);

    @Nullable
    public IntelligentCruiseModel getModel() {
        return mModel;
    }

    public abstract void setModel(@Nullable IntelligentCruiseModel model);

    @NonNull
    public static MoreSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Both no-component overloads pass DataBindingUtil's default component, so they behave
        // like the deprecated overloads called with it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MoreSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MoreSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MoreSelectDialogBinding>inflateInternal(inflater, R.layout.more_select_dialog_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static MoreSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates without a parent and without attaching, so the root gets no layout params from
        // a container.
        return ViewDataBinding.<MoreSelectDialogBinding>inflateInternal(inflater, R.layout.more_select_dialog_layout, null, false, component);
    }

    public static MoreSelectDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MoreSelectDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns whatever the inherited bind produces for this layout id, cast to this type.
        return (MoreSelectDialogBinding)bind(component, view, R.layout.more_select_dialog_layout);
    }

}
