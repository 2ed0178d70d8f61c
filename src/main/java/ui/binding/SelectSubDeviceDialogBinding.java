/*
 * Gives typed access to the views of select_sub_device_dialog_layout: the root ConstraintLayout,
 * the cancel and OK buttons, a divider view, the sub-device RecyclerView and the title text.
 * inflate creates the layout and hands it to bind, which finds each of the five children by id and
 * builds the binding only when all of them are present.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.hubiotmodule.R;

public final class SelectSubDeviceDialogBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatButton cancelBtn;

    @NonNull
    public final View line1;

    @NonNull
    public final AppCompatButton okBtn;

    @NonNull
    public final RecyclerView subDeviceList;

    @NonNull
    public final AppCompatTextView titleTv;

    public SelectSubDeviceDialogBinding(@NonNull ConstraintLayout root, @NonNull AppCompatButton cancelBtn,
            @NonNull View line1, @NonNull AppCompatButton okBtn, @NonNull RecyclerView subDeviceList,
            @NonNull AppCompatTextView titleTv) {
        this.root = root;
        this.cancelBtn = cancelBtn;
        this.line1 = line1;
        this.okBtn = okBtn;
        this.subDeviceList = subDeviceList;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SelectSubDeviceDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectSubDeviceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the parent still supplies layout params, then adds the
        // view only on request; parent must be non-null when attachToParent is true, or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.select_sub_device_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectSubDeviceDialogBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being searched, so when a lookup returns null, break leaves the
        // block with id naming that view; the first missing view in this order is the one
        // reported.
        missingId: {
            id = R.id.cancel_btn;
            AppCompatButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.ok_btn;
            AppCompatButton okBtn = ViewBindings.findChildViewById(rootView, id);
            if (okBtn == null) {
                break missingId;
            }

            id = R.id.sub_device_list;
            RecyclerView subDeviceList = ViewBindings.findChildViewById(rootView, id);
            if (subDeviceList == null) {
                break missingId;
            }

            id = R.id.title_tv;
            AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout, so binding a view whose root is another type
            // throws ClassCastException.
            return new SelectSubDeviceDialogBinding((ConstraintLayout) rootView, cancelBtn, line1, okBtn,
                    subDeviceList, titleTv);
        }
        // getResourceName turns the int id into its package:type/entry name so the exception
        // message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
