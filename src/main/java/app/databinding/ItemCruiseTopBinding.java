/*
 * View binding for the item_cruise_top layout. bind looks up four required children in a fixed
 * order, taking img_add from the app's R and line, tv_content and tv_title from com.hm.base.R. It
 * either returns a binding over them and the ConstraintLayout root or throws for the first one
 * that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class ItemCruiseTopBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView addImage;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView contentText;

    @NonNull
    public final AppCompatTextView titleText;

    public ItemCruiseTopBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView addImage, @NonNull View divider,
            @NonNull AppCompatTextView contentText, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.addImage = addImage;
        this.divider = divider;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCruiseTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCruiseTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, and attaching happens below, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_cruise_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCruiseTopBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the resource to report.
        int id;
        // The labelled block lets each failed lookup jump past the constructor to the shared error
        // path.
        missingId: {
            AppCompatImageView addImage = ViewBindings.findChildViewById(rootView, R.id.img_add);
            if (addImage == null) {
                id = R.id.img_add;
                break missingId;
            }
            // The line view is taken as a plain View, so any widget type under that id is
            // accepted.
            View divider = ViewBindings.findChildViewById(rootView, com.hm.base.R.id.line);
            if (divider == null) {
                id = com.hm.base.R.id.line;
                break missingId;
            }
            AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, com.hm.base.R.id.tv_content);
            if (contentText == null) {
                id = com.hm.base.R.id.tv_content;
                break missingId;
            }
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, com.hm.base.R.id.tv_title);
            if (titleText == null) {
                id = com.hm.base.R.id.tv_title;
                break missingId;
            }
            // This is reached only when all four lookups succeed, and the root must be a
            // ConstraintLayout or the cast throws.
            return new ItemCruiseTopBinding((ConstraintLayout) rootView, addImage, divider,
                    contentText, titleText);
        }
        // For example, if img_add is found but line is not, tv_content and tv_title are never
        // searched and the message names the line id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
