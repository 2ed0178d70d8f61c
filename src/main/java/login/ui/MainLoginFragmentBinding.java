/*
 * Binds the children of the main_login_fragment layout to typed final fields, so callers can reach
 * each view without repeated id lookups. Both inflate overloads build the layout from resources
 * and pass its root to bind. bind looks up each required child by id in a fixed order and hands
 * the results to the constructor; it can also be called on a root inflated elsewhere. An instance
 * only holds references and changes nothing after construction. A missing child makes bind throw a
 * NullPointerException naming the absent id instead of returning a partial binding.
 */
package login.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.login.R;

public final class MainLoginFragmentBinding implements ViewBinding {
    /**
     * The inflated layout's own root. bind casts the root instead of looking it up and stores that
     * same object in container, so getRoot and container refer to one view.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView areaCode;
    @NonNull
    public final CheckBox checkboxUserAgreement;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final EditText loginAccountEt;
    @NonNull
    public final Button loginBut;
    @NonNull
    public final ConstraintLayout loginEditLayout;
    @NonNull
    public final ImageView loginIcon;
    @NonNull
    public final FrameLayout loginLayout;
    @NonNull
    public final TextView loginTitleText;
    @NonNull
    public final View line;
    @NonNull
    public final LinearLayout lineLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView testEnvTag;
    @NonNull
    public final TextView testEnvTip;
    @NonNull
    public final TextView userAgreement;
    @NonNull
    public final LinearLayout userAgreementLayout;

    /**
     * Parameters come in a different order from the field declarations, and many share a type:
     * loginEditLayout and container are both ConstraintLayout, and five are TextView. A swapped
     * argument would still compile and bind the wrong view, so this order and the call at the end
     * of bind have to be changed together.
     */
    public MainLoginFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView areaCode,
                                    @NonNull CheckBox checkboxUserAgreement,
                                    @NonNull View line, @NonNull LinearLayout linearLayout,
                                    @NonNull EditText loginAccountEt,
                                    @NonNull Button loginBut, @NonNull ConstraintLayout loginEditLayout,
                                    @NonNull ImageView loginIcon, @NonNull FrameLayout loginLayout,
                                    @NonNull TextView loginTitleText, @NonNull ConstraintLayout container,
                                    @NonNull ScrollView scrollView, @NonNull TextView testEnvTag,
                                    @NonNull TextView testEnvTip, @NonNull TextView userAgreenment,
                                    @NonNull LinearLayout userAgreenmentLayout) {
        this.rootView = rootView;
        this.areaCode = areaCode;
        this.checkboxUserAgreement = checkboxUserAgreement;
        this.container = container;
        this.loginAccountEt = loginAccountEt;
        this.loginBut = loginBut;
        this.loginEditLayout = loginEditLayout;
        this.loginIcon = loginIcon;
        this.loginLayout = loginLayout;
        this.loginTitleText = loginTitleText;
        this.line = line;
        // The linearLayout parameter carries the view bind found under R.id.line_layout, although
        // the name differs from the field it fills.
        this.lineLayout = linearLayout;
        this.scrollView = scrollView;
        this.testEnvTag = testEnvTag;
        this.testEnvTip = testEnvTip;
        this.userAgreement = userAgreenment;
        this.userAgreementLayout = userAgreenmentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout's root gets no layout params from a parent and is
     * attached nowhere.
     */
    @NonNull
    public static MainLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attachToParent is true. LayoutInflater then
        // returns the layout's own root rather than parent, which is the view bind needs, while a
        // non-null parent still supplies layout params for that root.
        View root = inflater.inflate(R.layout.main_login_fragment, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every lookup uses ViewBindings.findChildViewById, which searches the views below rootView
     * rather than rootView itself. Its generic result is cast to the declared type at the
     * assignment, so a view of an unexpected class fails there with ClassCastException instead of
     * reaching the missing-view exception.
     */
    @NonNull
    public static MainLoginFragmentBinding bind(@NonNull View rootView) {
        // Lookups stop at the first missing view; its id is named in the exception below.
        int id;
        // break missingId leaves the block without reaching the return and lands on the throw
        // after it, with id still holding the value set just before the failed lookup. For
        // example, if login_but is absent, the lookups from area_code through login_account_et
        // succeed and the message names login_but.
        missingId: {
            id = R.id.area_code;
            TextView areaCode = ViewBindings.findChildViewById(rootView, id);
            if (areaCode == null) {
                break missingId;
            }

            id = R.id.checkbox_user_agreenment;
            CheckBox checkboxUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (checkboxUserAgreement == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.line_layout;
            LinearLayout lineLayout = ViewBindings.findChildViewById(rootView,id);
            if (lineLayout == null) {
                break missingId;
            }

            id = R.id.login_account_et;
            EditText loginAccountEt = ViewBindings.findChildViewById(rootView, id);
            if (loginAccountEt == null) {
                break missingId;
            }

            id = R.id.login_but;
            Button loginBut = ViewBindings.findChildViewById(rootView, id);
            if (loginBut == null) {
                break missingId;
            }

            id = R.id.login_edit_layout;
            ConstraintLayout loginEditLayout = ViewBindings.findChildViewById(rootView, id);
            if (loginEditLayout == null) {
                break missingId;
            }

            id = R.id.login_icon;
            ImageView loginIcon = ViewBindings.findChildViewById(rootView, id);
            if (loginIcon == null) {
                break missingId;
            }

            id = R.id.login_layout;
            FrameLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
            if (loginLayout == null) {
                break missingId;
            }

            id = R.id.login_title_text;
            TextView loginTitleText = ViewBindings.findChildViewById(rootView, id);
            if (loginTitleText == null) {
                break missingId;
            }

            // The root itself serves as container, so id is not reassigned here. The cast throws
            // ClassCastException if the layout's root is not a ConstraintLayout, before scrollView
            // or any later child is looked up.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.test_env_tag;
            TextView testEnvTag = ViewBindings.findChildViewById(rootView, id);
            if (testEnvTag == null) {
                break missingId;
            }

            id = R.id.test_env_tip;
            TextView testEnvTip = ViewBindings.findChildViewById(rootView, id);
            if (testEnvTip == null) {
                break missingId;
            }

            id = R.id.user_agreenment;
            TextView userAgreenment = ViewBindings.findChildViewById(rootView, id);
            if (userAgreenment == null) {
                break missingId;
            }

            id = R.id.user_agreenment_layout;
            LinearLayout userAgreenmentLayout = ViewBindings.findChildViewById(rootView, id);
            if (userAgreenmentLayout == null) {
                break missingId;
            }

            // Arguments follow constructor parameter order, not field order. The cast root goes in
            // first as rootView and again, through container, as the twelfth argument.
            return new MainLoginFragmentBinding((ConstraintLayout) rootView, areaCode,
                    checkboxUserAgreement, line, lineLayout, loginAccountEt, loginBut, loginEditLayout,
                    loginIcon, loginLayout, loginTitleText, container, scrollView, testEnvTag, testEnvTip,
                    userAgreenment, userAgreenmentLayout);
        }
        // getResourceName gives the id's full package:type/entry name, so the message identifies
        // the missing view by name rather than by a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
