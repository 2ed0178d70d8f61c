/*
 * Binds the face manager screen: a LinearLayout root with a shared title bar, an auto-input row
 * with a switch, a manual input label, instructions, two divider views, a refresh container, a
 * scrolling face list with its label, and a layout named notFaceLayout. bind resolves twelve
 * children by id in a nested chain, wraps the title child in its own binding, and throws for the
 * first missing id. inflate only creates the tree and feeds it to bind. Several ids are taken from
 * other modules' R classes, and each lookup and its error message use the same class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding2.BaseTitleBinding;
import com.torrelia.care.viewer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FaceManagerFragmentBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout autoInputLayout;

    @NonNull
    public final SwitchCompat autoInputSwitch;

    @NonNull
    public final TextView faceListText;

    /**
     * The constructor takes this scroll container before faceListText, although it is declared
     * after it.
     */
    @NonNull
    public final NestedScrollView faceListLayout;

    @NonNull
    public final RecyclerView faceListView;

    @NonNull
    public final TextView faceManageInstructions;

    @NonNull
    public final View firstLine;

    @NonNull
    public final TextView manualInputText;

    @NonNull
    public final LinearLayout notFaceLayout;

    @NonNull
    public final View secondLine;

    /**
     * A pull-to-refresh container from an external library, bound like any other child with no
     * special handling here.
     */
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    /**
     * A nested binding for the shared title bar, built from the title_layout child rather than
     * from the root.
     */
    @NonNull
    public final BaseTitleBinding titleBinding;

    @NonNull
    public final LinearLayout rootView;

    /**
     * Argument order is root, auto-input row, switch, scroll container, list label, list,
     * instructions, first and second divider, manual label, notFaceLayout, refresh layout, then
     * title binding. bind must keep this order because several arguments share a type, and a swap
     * would compile but bind the wrong views.
     */
    public FaceManagerFragmentBinding(@NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout, @NonNull SwitchCompat switchCompat, @NonNull NestedScrollView nestedScrollView, @NonNull TextView textView, @NonNull RecyclerView recyclerView, @NonNull TextView textView2, @NonNull View view, @NonNull View view2, @NonNull TextView textView3, @NonNull LinearLayout linearLayout2, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull BaseTitleBinding baseTitleBinding) {
        this.rootView = linearLayout;
        this.autoInputLayout = relativeLayout;
        this.autoInputSwitch = switchCompat;
        this.faceListLayout = nestedScrollView;
        this.faceListText = textView;
        this.faceListView = recyclerView;
        this.faceManageInstructions = textView2;
        this.firstLine = view;
        this.secondLine = view2;
        this.manualInputText = textView3;
        this.notFaceLayout = linearLayout2;
        this.smartRefreshLayout = smartRefreshLayout;
        this.titleBinding = baseTitleBinding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout root, the view a caller adds to a container or returns as a
        // fragment's view.
        return this.rootView;
    }

    @NonNull
    public static FaceManagerFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FaceManagerFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false, so the inflated view itself is what bind receives. z true adds
        // it to viewGroup, which must then be non-null.
        View view = layoutInflater.inflate(R.layout.face_manager_fragment_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FaceManagerFragmentBinding bind(@NonNull View view) {
        // The chain checks auto_input_rl, auto_input_switch, face_list_layout, face_list_tv,
        // face_list_view, face_manage_instructions, line1, line2, manual_input_tv,
        // not_face_parompt, smartRefreshLayout and title_layout in that order. Only the first
        // missing one is reported.
        RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.auto_input_rl);
        if (relativeLayout != null) {
            SwitchCompat switchCompat = ViewBindings.findChildViewById(view, R.id.auto_input_switch);
            if (switchCompat != null) {
                NestedScrollView nestedScrollView = ViewBindings.findChildViewById(view, R.id.face_list_layout);
                if (nestedScrollView != null) {
                    TextView textView = ViewBindings.findChildViewById(view, R.id.face_list_tv);
                    if (textView != null) {
                        RecyclerView view2 = ViewBindings.findChildViewById(view, R.id.face_list_view);
                        if (view2 != null) {
                            TextView textView2 = ViewBindings.findChildViewById(view, R.id.face_manage_instructions);
                            if (textView2 != null) {
                                // Divider lookups are typed as plain View, so any view type with
                                // these ids is accepted.
                                View findViewById = ViewBindings.findChildViewById(view, cn.smssdk.R.id.line1);
                                if (findViewById != null) {
                                    View view3 = ViewBindings.findChildViewById(view, com.torrelia.pay.R.id.line2);
                                    if (view3 != null) {
                                        TextView textView3 = ViewBindings.findChildViewById(view, R.id.manual_input_tv);
                                        if (textView3 != null) {
                                            LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.not_face_parompt);
                                            if (linearLayout != null) {
                                                SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(view, R.id.smartRefreshLayout);
                                                if (smartRefreshLayout != null) {
                                                    // title_layout is found as a plain View and then
                                                    // wrapped by BaseTitleBinding.bind. That binding's
                                                    // own children are therefore checked only after
                                                    // every child of this layout is known to exist.
                                                    View findViewById2 = ViewBindings.findChildViewById(view, com.torrelia.pay.R.id.title_layout);
                                                    if (findViewById2 != null) {
                                                        BaseTitleBinding bind = BaseTitleBinding.bind(findViewById2);
                                                        // view2 here is the RecyclerView despite its name.
                                                        // The scroll view goes fourth and the list label
                                                        // fifth, matching the constructor.
                                                        return new FaceManagerFragmentBinding((LinearLayout) view, relativeLayout, switchCompat, nestedScrollView, textView, view2, textView2, findViewById, view3, textView3, linearLayout, smartRefreshLayout, bind);
                                                    }
                                                    // Each error message resolves the name through the
                                                    // same R class used for the lookup, so the reported
                                                    // name matches the id that was searched.
                                                    String resourceName = view.getResources().getResourceName(com.torrelia.pay.R.id.title_layout);
                                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                }
                                                String resourceName2 = view.getResources().getResourceName(R.id.smartRefreshLayout);
                                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
                                            }
                                            String resourceName3 = view.getResources().getResourceName(R.id.not_face_parompt);
                                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
                                        }
                                        String resourceName4 = view.getResources().getResourceName(R.id.manual_input_tv);
                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName4));
                                    }
                                    String resourceName5 = view.getResources().getResourceName(com.torrelia.pay.R.id.line2);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName5));
                                }
                                String resourceName6 = view.getResources().getResourceName(cn.smssdk.R.id.line1);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName6));
                            }
                            String resourceName7 = view.getResources().getResourceName(R.id.face_manage_instructions);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName7));
                        }
                        String resourceName8 = view.getResources().getResourceName(R.id.face_list_view);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName8));
                    }
                    String resourceName9 = view.getResources().getResourceName(R.id.face_list_tv);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName9));
                }
                String resourceName10 = view.getResources().getResourceName(R.id.face_list_layout);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName10));
            }
            String resourceName11 = view.getResources().getResourceName(R.id.auto_input_switch);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName11));
        }
        String resourceName12 = view.getResources().getResourceName(R.id.auto_input_rl);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName12));
    }
}
