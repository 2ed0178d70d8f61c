/*
 * Wraps an album tag item row: a ConstraintLayout root holding a clock icon and a tag text view.
 * inflate builds the row from item_album_tag_layout and passes it to bind, which looks up both
 * children by id and throws if either is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class AlbumTagItemBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView clockIcon;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tagText;

    public AlbumTagItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.clockIcon = appCompatImageView;
        this.tagText = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AlbumTagItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AlbumTagItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with a parent but with attachToRoot false keeps the parent's layout params for
        // the row. Attaching is done by hand below, so z true needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.item_album_tag_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static AlbumTagItemBinding bind(@NonNull View view) {
        // The icon is checked first. If it is missing, the text view is never looked up and the
        // exception names the icon's resource id.
        AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, R.id.ia_tag_clock_iv);
        if (appCompatImageView != null) {
            TextView textView = ViewBindings.findChildViewById(view, R.id.ia_tag_tv);
            if (textView != null) {
                // The cast assumes the layout's top element is a ConstraintLayout; any other type
                // throws ClassCastException.
                return new AlbumTagItemBinding((ConstraintLayout) view, appCompatImageView, textView);
            }
            String resourceName = view.getResources().getResourceName(R.id.ia_tag_tv);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        String resourceName2 = view.getResources().getResourceName(R.id.ia_tag_clock_iv);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
    }
}
