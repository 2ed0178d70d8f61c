/*
 * Declares the binding for the update dialog layout: it holds seven views supplied through a
 * subclass's constructor and offers static inflate and bind entry points. The shorter overloads
 * fill in DataBindingUtil's default component and call the deprecated forms. Those forms inflate
 * or bind R.layout.dialog_update_layout and cast the result to this abstract type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

public abstract class DialogUpdateBinding extends binding.PlainDataBinding {
    @NonNull
    public final ConstraintLayout constraintRoot;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView versionText;

    /**
     * Only stores the views, and the first three arguments go to the base class unchanged.
     */
    public DialogUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout constraintRoot, CheckBox checkBox, TextView confirmText,
            TextView cancelText, TextView contentText, TextView titleText, TextView versionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintRoot = constraintRoot;
        this.checkBox = checkBox;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.contentText = contentText;
        this.titleText = titleText;
        this.versionText = versionText;
    }

    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object _bindingComponent) {
        // The cast throws ClassCastException if the binding created for this layout is not a
        // DialogUpdateBinding.
        return (DialogUpdateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_update_layout, root, attachToRoot, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        // Does the same as the four-argument form with a null parent and attachToRoot false.
        return (DialogUpdateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_update_layout, null, false, _bindingComponent);
    }

    public static DialogUpdateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogUpdateBinding bind(@NonNull View view,
            @Nullable Object _bindingComponent) {
        // Binds an already inflated view, and the layout id tells the inherited bind which binding
        // to create for it.
        return (DialogUpdateBinding)bind(_bindingComponent, view, R.layout.dialog_update_layout);
    }
}
