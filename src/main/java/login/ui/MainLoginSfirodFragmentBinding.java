/*
 * Binds the children of the main_login_sfirod_fragment layout to typed final fields, following the
 * same path as the other login bindings. inflate builds the layout and passes its root to bind,
 * and bind looks up each required child by id and hands them all to the constructor. Compared with
 * the main login binding, it adds several plain View fields, two extra ConstraintLayout containers
 * and an AppCompatTextView, and it has no login icon. An instance only holds references. A single
 * missing child makes bind throw instead of returning a partial binding.
 */
package login.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.login.R;

public final class MainLoginSfirodFragmentBinding implements ViewBinding {
    /**
     * The same object as container. bind casts the root rather than finding it, so the two fields
     * cannot point at different views.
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
    public final ConstraintLayout loginAccountCl;
    @NonNull
    public final EditText loginAccountEt;
    @NonNull
    public final Button loginBut;
    @NonNull
    public final ConstraintLayout loginEditLayout;
    @NonNull
    public final View loginHeaderV;
    @NonNull
    public final FrameLayout loginLayout;
    @NonNull
    public final TextView loginTitleText;
    @NonNull
    public final View line;
    /**
     * guildLineVertical, topView, line, loginHeaderV and tagBgV are held as plain View, so only
     * View methods are reachable without a cast. bind finds guildLineVertical under
     * R.id.guild_line_v.
     */
    @NonNull
    public final View guildLineVertical;
    @NonNull
    public final View topView;
    @NonNull
    public final LinearLayout lineLayout;
    @NonNull
    public final ConstraintLayout middleCl;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final View tagBgV;
    @NonNull
    public final TextView testEnvTag;
    @NonNull
    public final TextView testEnvTip;
    /**
     * Typed as AppCompatTextView, a TextView subclass, so the view under R.id.tips1 must be of
     * that class. A plain TextView there fails the implicit cast in bind rather than being
     * reported as missing.
     */
    @NonNull
    public final AppCompatTextView tips1;
    @NonNull
    public final LinearLayout userAgreementLayout;
    @NonNull
    public final TextView userAgreement;

    /**
     * Parameter order differs from the field order above. Five parameters are plain View and five,
     * counting rootView, are ConstraintLayout, so a swap among same-typed arguments compiles and
     * binds the wrong view. Edits here must match the constructor call at the end of bind exactly.
     */
    public MainLoginSfirodFragmentBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull TextView areaCode,
                                          @NonNull CheckBox checkboxUserAgreement,
                                          @NonNull View guildLineVertical,
                                          @NonNull View line,
                                          @NonNull LinearLayout lineLayout,
                                          @NonNull ConstraintLayout loginAccountCl,
                                          @NonNull EditText loginAccountEt,
                                          @NonNull Button loginBut,
                                          @NonNull ConstraintLayout loginEditLayout,
                                          @NonNull View loginHeaderV,
                                          @NonNull FrameLayout loginLayout,
                                          @NonNull TextView loginTitleText,
                                          @NonNull ConstraintLayout container,
                                          @NonNull ConstraintLayout middleCl,
                                          @NonNull ScrollView scrollView,
                                          @NonNull View tagBgV,
                                          @NonNull TextView testEnvTag,
                                          @NonNull TextView testEnvTip,
                                          @NonNull AppCompatTextView tips1,
                                          @NonNull View topView,
                                          @NonNull TextView userAgreement,
                                          @NonNull LinearLayout userAgreenmentLayout) {
        this.rootView = rootView;
        this.areaCode = areaCode;
        this.checkboxUserAgreement = checkboxUserAgreement;
        this.guildLineVertical = guildLineVertical;
        this.line = line;
        this.lineLayout = lineLayout;
        this.loginAccountCl = loginAccountCl;
        this.loginAccountEt = loginAccountEt;
        this.loginBut = loginBut;
        this.loginEditLayout = loginEditLayout;
        this.loginHeaderV = loginHeaderV;
        this.loginLayout = loginLayout;
        this.loginTitleText = loginTitleText;
        this.container = container;
        this.middleCl = middleCl;
        this.scrollView = scrollView;
        this.tagBgV = tagBgV;
        this.testEnvTag = testEnvTag;
        this.testEnvTip = testEnvTip;
        this.tips1 = tips1;
        this.topView = topView;
        this.userAgreement = userAgreement;
        this.userAgreementLayout = userAgreenmentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainLoginSfirodFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainLoginSfirodFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the layout's own root, not parent, while a
        // non-null parent still lends its layout params. When attachToParent is true, parent must
        // be non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.main_login_sfirod_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order written, and each sets id first, so the exception names the first
     * absent id in that order even when several are missing. Results of findChildViewById are cast
     * at each assignment, so a view with the right id but another class throws ClassCastException
     * there instead.
     */
    @NonNull
    public static MainLoginSfirodFragmentBinding bind(@NonNull View rootView) {
        // Lookups stop at the first missing view; its id is named in the exception below.
        int id;
        // The end of this labeled block is reached only through break; the return inside it is the
        // sole normal exit.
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

            id = R.id.guild_line_v;
            View guildLineVertical = ViewBindings.findChildViewById(rootView, id);
            if (guildLineVertical == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.line_layout;
            LinearLayout lineLayout = ViewBindings.findChildViewById(rootView, id);
            if (lineLayout == null) {
                break missingId;
            }

            id = R.id.login_account_cl;
            ConstraintLayout loginAccountCl = ViewBindings.findChildViewById(rootView, id);
            if (loginAccountCl == null) {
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

            id = R.id.login_header_v;
            View loginHeaderV = ViewBindings.findChildViewById(rootView, id);
            if (loginHeaderV == null) {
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

            // The root doubles as container with no lookup. If the root is not a ConstraintLayout,
            // the cast fails here before middle_cl is tried.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.middle_cl;
            ConstraintLayout middleCl = ViewBindings.findChildViewById(rootView, id);
            if (middleCl == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tag_bg_v;
            View tagBgV = ViewBindings.findChildViewById(rootView, id);
            if (tagBgV == null) {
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

            id = R.id.tips1;
            AppCompatTextView tips1 = ViewBindings.findChildViewById(rootView, id);
            if (tips1 == null) {
                break missingId;
            }

            id = R.id.top_view;
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.user_agreenment;
            // The local keeps the resource id's spelling, userAgreenment, and is passed as the
            // userAgreement parameter.
            TextView userAgreenment = ViewBindings.findChildViewById(rootView, id);
            if (userAgreenment == null) {
                break missingId;
            }

            id = R.id.user_agreenment_layout;
            LinearLayout userAgreenmentLayout = ViewBindings.findChildViewById(rootView, id);
            if (userAgreenmentLayout == null) {
                break missingId;
            }

            // Arguments must track the constructor's order. guildLineVertical comes fourth, and
            // container, the same object as the cast root, is the fourteenth argument.
            return new MainLoginSfirodFragmentBinding((ConstraintLayout) rootView, areaCode,
                    checkboxUserAgreement, guildLineVertical, line, lineLayout, loginAccountCl,
                    loginAccountEt, loginBut, loginEditLayout, loginHeaderV, loginLayout, loginTitleText, container,
                    middleCl, scrollView,tagBgV, testEnvTag, testEnvTip, tips1,topView, userAgreenment,
                    userAgreenmentLayout);
        }
        // Builds the message from the resource name of the id whose lookup failed. For example, it
        // names middle_cl if that child is absent and every earlier lookup succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
