/*
 * Binds the children of the register_fragment_layout layout, whose root is a LinearLayout, to
 * typed final fields. inflate builds the layout and passes its root to bind, which looks up each
 * required child by id. For the child under R.id.login_title_layout, bind goes one level deeper:
 * it hands that view to LoginTitleLayoutBinding.bind and keeps the resulting binding instead of
 * the view. Every lookup must succeed before the constructor runs, and the first absent id is
 * reported in a NullPointerException.
 */
package login.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.login.R;

public final class RegisterFragmentLayoutBinding implements ViewBinding {
    /**
     * A LinearLayout, unlike the ConstraintLayout roots of the other login bindings. bind's cast
     * to LinearLayout has to change along with the layout's root element.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView accountText;
    @NonNull
    public final CheckBox checkboxUserAgreement;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView countryText;
    @NonNull
    public final ImageView deletePassword;
    @NonNull
    public final View line;
    @NonNull
    public final View line1;
    /**
     * A nested binding rather than a view. Its own fields reach the views inside the child found
     * under R.id.login_title_layout.
     */
    @NonNull
    public final LoginTitleLayoutBinding loginTitleLayout;
    @NonNull
    public final AppCompatEditText passwordEt;
    @NonNull
    public final ConstraintLayout registerAccountCl;
    @NonNull
    public final Button registerBut;
    @NonNull
    public final ConstraintLayout registerPasswordCl;
    @NonNull
    public final ConstraintLayout registerVerifyCodeCl;
    @NonNull
    public final TextView sendAreaCodeTv;
    @NonNull
    public final TextView userAgreement;
    /**
     * A ConstraintLayout here, whereas the other login bindings hold userAgreementLayout as a
     * LinearLayout.
     */
    @NonNull
    public final ConstraintLayout userAgreementLayout;
    @NonNull
    public final EditText verifyCode;

    /**
     * Parameters follow the field order. Four are TextView, two are View and four are
     * ConstraintLayout, so an argument swapped within one type still compiles; edits here must
     * match the call at the end of bind.
     */
    public RegisterFragmentLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView accountText,
                                         @NonNull CheckBox checkboxUserAgreement, @NonNull LinearLayout container,
                                         @NonNull TextView countryText, @NonNull ImageView deletePassword,
                                         @NonNull View line, @NonNull View line1,
                                         @NonNull LoginTitleLayoutBinding loginTitleLayout,
                                         @NonNull AppCompatEditText passwordEt,
                                         @NonNull ConstraintLayout registerAccountCl,
                                         @NonNull Button registerBut,
                                         @NonNull ConstraintLayout registerPasswordCl,
                                         @NonNull ConstraintLayout registerVerifyCodeCl,
                                         @NonNull TextView sendAreaCodeTv,
                                         @NonNull TextView userAgreement,
                                         @NonNull ConstraintLayout userAgreementLayout,
                                         @NonNull EditText verifyCode) {
        this.rootView = rootView;
        this.accountText = accountText;
        this.checkboxUserAgreement = checkboxUserAgreement;
        this.container = container;
        this.countryText = countryText;
        this.deletePassword = deletePassword;
        this.line = line;
        this.line1 = line1;
        this.loginTitleLayout = loginTitleLayout;
        this.passwordEt = passwordEt;
        this.registerAccountCl = registerAccountCl;
        this.registerBut = registerBut;
        this.registerPasswordCl = registerPasswordCl;
        this.registerVerifyCodeCl = registerVerifyCodeCl;
        this.sendAreaCodeTv = sendAreaCodeTv;
        this.userAgreement = userAgreement;
        this.userAgreementLayout = userAgreementLayout;
        this.verifyCode = verifyCode;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegisterFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegisterFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the LinearLayout root itself comes back for bind to cast, while
        // a non-null parent still provides its layout params. attachToParent true needs a non-null
        // parent, since addView is called on it.
        View root = inflater.inflate(R.layout.register_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegisterFragmentLayoutBinding bind(@NonNull View rootView) {
        // Lookups stop at the first missing view; its id is named in the exception below.
        int id;
        // Each lookup assigns id first, and a null result breaks out past the return, so the throw
        // names the first child missing in this order. For example, without password_et, the title
        // binding has already been made and the message names password_et.
        missingId: {
            id = R.id.account_text;
            TextView accountText = ViewBindings.findChildViewById(rootView, id);
            if (accountText == null) {
                break missingId;
            }

            id = R.id.checkbox_user_agreenment;
            CheckBox checkboxUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (checkboxUserAgreement == null) {
                break missingId;
            }

            // The root is reused as container without a lookup. The cast precedes the remaining
            // lookups, so a root that is not a LinearLayout fails with ClassCastException before
            // country_text is searched.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.country_text;
            TextView countryText = ViewBindings.findChildViewById(rootView, id);
            if (countryText == null) {
                break missingId;
            }

            // The view is found under R.id.delect_password and stored as deletePassword.
            id = R.id.delect_password;
            ImageView deletePassword = ViewBindings.findChildViewById(rootView, id);
            if (deletePassword == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            // The included child is first found as a plain View, so its absence is reported like
            // any other. Only then is it passed to LoginTitleLayoutBinding.bind; any exception
            // from that call is not caught here and leaves this method.
            id = R.id.login_title_layout;
            View loginTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (loginTitleLayout == null) {
                break missingId;
            }
            LoginTitleLayoutBinding binding_loginTitleLayout = LoginTitleLayoutBinding.bind(loginTitleLayout);

            id = R.id.password_et;
            AppCompatEditText passwordEt = ViewBindings.findChildViewById(rootView, id);
            if (passwordEt == null) {
                break missingId;
            }

            id = R.id.register_account_cl;
            ConstraintLayout registerAccountCl = ViewBindings.findChildViewById(rootView, id);
            if (registerAccountCl == null) {
                break missingId;
            }

            id = R.id.register_but;
            Button registerBut = ViewBindings.findChildViewById(rootView, id);
            if (registerBut == null) {
                break missingId;
            }

            id = R.id.register_password_cl;
            ConstraintLayout registerPasswordCl = ViewBindings.findChildViewById(rootView, id);
            if (registerPasswordCl == null) {
                break missingId;
            }

            id = R.id.register_verify_code_cl;
            ConstraintLayout registerVerifyCodeCl = ViewBindings.findChildViewById(rootView, id);
            if (registerVerifyCodeCl == null) {
                break missingId;
            }

            id = R.id.send_area_code_tv;
            TextView sendAreaCodeTv = ViewBindings.findChildViewById(rootView, id);
            if (sendAreaCodeTv == null) {
                break missingId;
            }

            id = R.id.user_agreenment;
            TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
            if (userAgreement == null) {
                break missingId;
            }

            id = R.id.user_agreenment_layout;
            ConstraintLayout userAgreementLayout = ViewBindings.findChildViewById(rootView, id);
            if (userAgreementLayout == null) {
                break missingId;
            }

            id = R.id.verify_code;
            EditText verifyCode = ViewBindings.findChildViewById(rootView, id);
            if (verifyCode == null) {
                break missingId;
            }

            // Passes the nested binding binding_loginTitleLayout, not the raw view. The cast root
            // goes in twice: as rootView and, as the fourth argument, as container.
            return new RegisterFragmentLayoutBinding((LinearLayout) rootView, accountText, checkboxUserAgreement,
                    container, countryText, deletePassword, line,
                    line1, binding_loginTitleLayout, passwordEt, registerAccountCl,
                    registerBut, registerPasswordCl, registerVerifyCodeCl, sendAreaCodeTv,
                    userAgreement, userAgreementLayout, verifyCode);
        }
        // Uses the resource name of the id that failed, giving a readable message rather than a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
