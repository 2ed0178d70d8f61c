/*
 * Inflates the item_choose_call_account layout and looks up its two child views. Both inflate
 * overloads inflate the layout unattached, add it to the parent if asked, and pass the root to
 * bind. bind finds the account name text and the selector icon by id and wraps them together with
 * the root. If either child is missing, bind throws a NullPointerException that names the
 * resource, so a binding that is returned never holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class ChooseCallAccountItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView accountNameText;

    @NonNull
    public final ImageView selectorIcon;

    /**
     * Stores the views unchecked; bind is the path that verifies they exist before calling this.
     */
    public ChooseCallAccountItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView accountNameText, @NonNull ImageView selectorIcon) {
        this.rootView = rootView;
        this.accountNameText = accountNameText;
        this.selectorIcon = selectorIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChooseCallAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated view comes back unattached and without layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChooseCallAccountItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so root is the item itself rather
        // than the parent. When attachToParent is true, parent must be non-null because addView is
        // called on it.
        View root = inflater.inflate(R.layout.item_choose_call_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChooseCallAccountItemBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id that was looked up last.
        int id;
        missingId: {
            id = R.id.accountName;
            TextView accountName = ViewBindings.findChildViewById(rootView, id);
            if (accountName == null) {
                break missingId;
            }

            id = R.id.selectorIv;
            ImageView selectorIv = ViewBindings.findChildViewById(rootView, id);
            if (selectorIv == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new ChooseCallAccountItemBinding((ConstraintLayout) rootView, accountName,
                    selectorIv);
        }
        // Reached only through a break. getResourceName turns the id left in id into a
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
