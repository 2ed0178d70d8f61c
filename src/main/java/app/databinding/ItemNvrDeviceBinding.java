/*
 * Wraps one inflated list-item layout, an icon plus three text views, in an object that holds
 * typed references to them so callers skip repeated lookups. Either inflate method builds the view
 * tree and passes its root to bind. bind finds each required child by ID and throws if any is
 * absent. The constructor only stores the references it is given.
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

/**
 * Once bind succeeds, all four child references and the root are final and non-null, so an
 * instance never changes which views it points at.
 */
public final class ItemNvrDeviceBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView nvrIconView;

    @NonNull
    public final TextView nvrNameView;

    @NonNull
    public final TextView nvrShareView;

    @NonNull
    public final TextView nvrSubNumView;

    public ItemNvrDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView nvrIconView,
            @NonNull TextView nvrNameView, @NonNull TextView nvrShareView,
            @NonNull TextView nvrSubNumView) {
        this.rootView = rootView;
        this.nvrIconView = nvrIconView;
        this.nvrNameView = nvrNameView;
        this.nvrShareView = nvrShareView;
        this.nvrSubNumView = nvrSubNumView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNvrDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params are not resolved against any container,
        // which is the usual behaviour of LayoutInflater with a null root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNvrDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false and adds the view by hand below, so the
        // returned root is the item layout itself and not the parent; when attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_nvr_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNvrDeviceBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break out of the labelled block
        // leaves id naming the first missing view, checked in the order icon, name, share,
        // sub-number.
        missingId: {
            id = R.id.nvrIconIv;
            ImageView nvrIconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (nvrIconIv == null) {
                break missingId;
            }

            id = R.id.nvrNameTv;
            TextView nvrNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nvrNameTv == null) {
                break missingId;
            }

            id = R.id.nvrShareTv;
            TextView nvrShareTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nvrShareTv == null) {
                break missingId;
            }

            id = R.id.nvrSubNumTv;
            TextView nvrSubNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nvrSubNumTv == null) {
                break missingId;
            }

            // Casts the root itself, so a root that is not a ConstraintLayout fails with
            // ClassCastException here rather than the missing-view error.
            return new ItemNvrDeviceBinding((ConstraintLayout) rootView, nvrIconIv, nvrNameTv,
                    nvrShareTv, nvrSubNumTv);
        }
        // Reached only by a break; getResourceName turns the numeric ID into its readable resource
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
