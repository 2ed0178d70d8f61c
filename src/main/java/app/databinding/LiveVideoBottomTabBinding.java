/*
 * View binding for the live_video_bottom_tab layout: bind finds new_tag_v, tabIv and tabName in
 * that order and wraps them with the ConstraintLayout root. If a view is absent, it throws a
 * NullPointerException naming the first id it could not find.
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

public final class LiveVideoBottomTabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View newTagView;

    @NonNull
    public final ImageView tabIcon;

    @NonNull
    public final TextView tabName;

    public LiveVideoBottomTabBinding(@NonNull ConstraintLayout rootView,
            @NonNull View newTagView, @NonNull ImageView tabIcon, @NonNull TextView tabName) {
        this.rootView = rootView;
        this.newTagView = newTagView;
        this.tabIcon = tabIcon;
        this.tabName = tabName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveVideoBottomTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveVideoBottomTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, and attaching is done by hand below, which
        // throws on a null parent.
        View root = inflater.inflate(R.layout.live_video_bottom_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveVideoBottomTabBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the resource to report.
        int id;
        missingId: {
            // new_tag_v is kept as a plain View, so its widget type is not constrained.
            View newTagView = ViewBindings.findChildViewById(rootView, R.id.new_tag_v);
            if (newTagView == null) {
                id = R.id.new_tag_v;
                break missingId;
            }
            // The lookup casts to ImageView, so a view of another class under tabIv fails here
            // rather than at the constructor.
            ImageView tabIcon = ViewBindings.findChildViewById(rootView, R.id.tabIv);
            if (tabIcon == null) {
                id = R.id.tabIv;
                break missingId;
            }
            TextView tabName = ViewBindings.findChildViewById(rootView, R.id.tabName);
            if (tabName == null) {
                id = R.id.tabName;
                break missingId;
            }
            // This is reached only when all three lookups succeed, and the root must be a
            // ConstraintLayout or the cast throws.
            return new LiveVideoBottomTabBinding((ConstraintLayout) rootView, newTagView, tabIcon,
                    tabName);
        }
        // For example, with tabIv absent, tabName is never searched and the message ends with the
        // resource name of tabIv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
