/*
 * Binds a layout holding a completion button and a RecyclerView so callers get typed references
 * instead of looking views up by id. Either inflate overload builds the view tree and passes it to
 * bind. bind looks up each required child and throws with the resource name of the first one that
 * is absent. Otherwise it wraps the root and both children in a binding whose fields are final.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class ActivityPridaZaListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton completeBtn;

    @NonNull
    public final RecyclerView deviceList;

    public ActivityPridaZaListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton completeBtn, @NonNull RecyclerView deviceList) {
        this.rootView = rootView;
        this.completeBtn = completeBtn;
        this.deviceList = deviceList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPridaZaListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPridaZaListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches on its own, and parent, if given, only supplies layout
        // params. When attachToParent is true the view is added by hand below, so parent must be
        // non-null in that case.
        View root = inflater.inflate(R.layout.activity_bluetooth_add_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPridaZaListBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // Lookups run in a fixed order and the first null breaks out of this block. If both
        // children are absent, only complete_btn is reported.
        missingId: {
            id = R.id.complete_btn;
            AppCompatButton completeBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (completeBtn == null) {
                break missingId;
            }

            id = R.id.device_list;
            RecyclerView deviceList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (deviceList == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout or this cast throws ClassCastException.
            return new ActivityPridaZaListBinding((ConstraintLayout) rootView, completeBtn,
                    deviceList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
