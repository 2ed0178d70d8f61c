/*
 * View binding for the fragment_test_play_back layout: inflate builds the view tree, and bind
 * looks up the single required child, playBackRoot. It returns a binding holding that child and
 * the ConstraintLayout root, or throws when the child is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlevio.smarthome.viewer.ui.playback.ui.HMPlayBackRootLayout;
import com.torrelia.care.viewer.R;

public final class FragmentTestPlayBackBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final HMPlayBackRootLayout playBackRoot;

    public FragmentTestPlayBackBinding(@NonNull ConstraintLayout rootView,
            @NonNull HMPlayBackRootLayout playBackRoot) {
        this.rootView = rootView;
        this.playBackRoot = playBackRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTestPlayBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTestPlayBackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout params from it, but attaching is done by
        // hand below, and attachToParent true with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.fragment_test_play_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTestPlayBackBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the resource to report.
        int id;
        missingId: {
            HMPlayBackRootLayout playBackRoot = ViewBindings.findChildViewById(rootView, R.id.playBackRoot);
            if (playBackRoot == null) {
                id = R.id.playBackRoot;
                break missingId;
            }
            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentTestPlayBackBinding((ConstraintLayout) rootView, playBackRoot);
        }
        // getResourceName yields the full package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
