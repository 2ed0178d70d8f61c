/*
 * Binds the cruise task dialog layout: a LinearLayoutCompat root with a title text and two rows,
 * each a layout plus a name text, one for delay and one for photo. inflate creates the view tree
 * and hands it to bind. bind resolves the five children by id in a fixed order and returns a
 * binding holding them and the root, or throws for the first child it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class CruiseTaskDialogBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat delayLayout;

    @NonNull
    public final AppCompatTextView delayName;

    @NonNull
    public final LinearLayoutCompat photoLayout;

    @NonNull
    public final AppCompatTextView photoName;

    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView titleView;

    /**
     * Parameter order is root, the two row layouts, then the delay, photo and title texts. bind
     * passes them in exactly this order, so both places must change together, because same-typed
     * arguments swapped by mistake would still compile.
     */
    public CruiseTaskDialogBinding(@NonNull LinearLayoutCompat linearLayoutCompat, @NonNull LinearLayoutCompat linearLayoutCompat2, @NonNull LinearLayoutCompat linearLayoutCompat3, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3) {
        this.rootView = linearLayoutCompat;
        this.delayLayout = linearLayoutCompat2;
        this.photoLayout = linearLayoutCompat3;
        this.delayName = appCompatTextView;
        this.photoName = appCompatTextView2;
        this.titleView = appCompatTextView3;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CruiseTaskDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attach, so the root gets no layout params from a container until the
        // caller adds it.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CruiseTaskDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here. When z is true the view is added to viewGroup
        // afterwards, which needs viewGroup to be non-null.
        View view = layoutInflater.inflate(R.layout.dialog_cruise_task, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CruiseTaskDialogBinding bind(@NonNull View view) {
        // Lookups run delay layout, photo layout, delay name, photo name, then title. Each null
        // branch throws a NullPointerException whose message joins a fixed prefix with that id's
        // resource name; for example, the name of lin_dialog_delay is given if the first lookup
        // fails.
        LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(view, R.id.lin_dialog_delay);
        if (linearLayoutCompat != null) {
            LinearLayoutCompat linearLayoutCompat2 = ViewBindings.findChildViewById(view, R.id.lin_dialog_photo);
            if (linearLayoutCompat2 != null) {
                AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(view, R.id.tv_task_delay_name);
                if (appCompatTextView != null) {
                    AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(view, R.id.tv_task_photo_name);
                    if (appCompatTextView2 != null) {
                        AppCompatTextView appCompatTextView3 = ViewBindings.findChildViewById(view, R.id.tv_task_title);
                        if (appCompatTextView3 != null) {
                            // Reached only when all five children were found. The root itself is
                            // cast, not looked up, and throws ClassCastException if it is not a
                            // LinearLayoutCompat.
                            return new CruiseTaskDialogBinding((LinearLayoutCompat) view, linearLayoutCompat, linearLayoutCompat2, appCompatTextView, appCompatTextView2, appCompatTextView3);
                        }
                        String resourceName = view.getResources().getResourceName(R.id.tv_task_title);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    String resourceName2 = view.getResources().getResourceName(R.id.tv_task_photo_name);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
                }
                String resourceName3 = view.getResources().getResourceName(R.id.tv_task_delay_name);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
            }
            String resourceName4 = view.getResources().getResourceName(R.id.lin_dialog_photo);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName4));
        }
        String resourceName5 = view.getResources().getResourceName(R.id.lin_dialog_delay);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName5));
    }
}
