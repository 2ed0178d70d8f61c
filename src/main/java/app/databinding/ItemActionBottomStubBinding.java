/*
 * Wraps an already inflated stub layout in a binding without looking up any children, so any view
 * class is accepted as the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrelia.care.viewer.R;

public final class ItemActionBottomStubBinding implements ViewBinding {
    @NonNull public final View root;
    @NonNull public final View stub;

    public ItemActionBottomStubBinding(@NonNull View rootView, @NonNull View stub) {
        this.root = rootView;
        this.stub = stub;
    }

    @Override
    @NonNull public View getRoot() {
        return root;
    }

    @NonNull public static ItemActionBottomStubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params to the inflater. When attachToParent is true the view is
     * added afterwards, so parent must not be null then.
     */
    @NonNull public static ItemActionBottomStubBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_action_bottom_stub_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The explicit check turns a null argument into a NullPointerException with the message
     * rootView. After it, root and stub refer to the same view object.
     */
    @NonNull public static ItemActionBottomStubBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemActionBottomStubBinding(rootView, rootView);
    }
}
