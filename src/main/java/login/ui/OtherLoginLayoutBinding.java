/*
 * Binds the children of the other_login_layout layout, seven ImageView entries and one
 * LinearLayout, to final fields. inflate builds the layout and passes its root to bind. bind looks
 * each child up by id and constructs the binding only when all are present; otherwise it throws,
 * naming the first missing id.
 */
package login.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.login.R;

public final class OtherLoginLayoutBinding implements ViewBinding {
    /**
     * The layout's root. bind casts it to ConstraintLayout, so a root of a different class fails
     * with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView facebookLogin;
    @NonNull
    public final ImageView googleLogin;
    @NonNull
    public final ImageView qqLogin;
    @NonNull
    public final ImageView quickLogin;
    @NonNull
    public final LinearLayout quickLoginLl;
    @NonNull
    public final ImageView sinaLogin;
    @NonNull
    public final ImageView twitterLogin;
    @NonNull
    public final ImageView wechatLogin;

    /**
     * Seven parameters share the ImageView type, so passing two in swapped order still compiles
     * and binds the wrong view. The order must match the call at the end of bind.
     */
    public OtherLoginLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView facebookLogin,
                                   @NonNull ImageView googleLogin, @NonNull ImageView qqLogin,
                                   @NonNull ImageView quickLogin, @NonNull LinearLayout quickLoginLl,
                                   @NonNull ImageView sinaLogin, @NonNull ImageView twitterLogin,
                                   @NonNull ImageView wechatLogin) {
        this.rootView = rootView;
        this.facebookLogin = facebookLogin;
        this.googleLogin = googleLogin;
        this.qqLogin = qqLogin;
        this.quickLogin = quickLogin;
        this.quickLoginLl = quickLoginLl;
        this.sinaLogin = sinaLogin;
        this.twitterLogin = twitterLogin;
        this.wechatLogin = wechatLogin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OtherLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OtherLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's own root comes back rather than parent. Attaching
        // happens below and then needs a non-null parent.
        View root = inflater.inflate(R.layout.other_login_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OtherLoginLayoutBinding bind(@NonNull View rootView) {
        // Lookups stop at the first missing view; its id is named in the exception below.
        int id;
        // Each step sets id before its lookup, so when break jumps past the return, the throw
        // below reports the child that was not found. For example, a layout without quick_login_ll
        // fails there after the first four lookups succeed.
        missingId: {
            id = R.id.fb_login;
            ImageView facebookLogin = ViewBindings.findChildViewById(rootView, id);
            if (facebookLogin == null) {
                break missingId;
            }

            id = R.id.google_login;
            ImageView googleLogin = ViewBindings.findChildViewById(rootView, id);
            if (googleLogin == null) {
                break missingId;
            }

            id = R.id.qq_login;
            ImageView qqLogin = ViewBindings.findChildViewById(rootView, id);
            if (qqLogin == null) {
                break missingId;
            }

            id = R.id.quick_login;
            ImageView quickLogin = ViewBindings.findChildViewById(rootView, id);
            if (quickLogin == null) {
                break missingId;
            }

            // The only child that is not an ImageView. A view of another class with this id fails
            // the implicit cast instead of being reported as missing.
            id = R.id.quick_login_ll;
            LinearLayout quickLoginLl = ViewBindings.findChildViewById(rootView, id);
            if (quickLoginLl == null) {
                break missingId;
            }

            id = R.id.sina_login;
            ImageView sinaLogin = ViewBindings.findChildViewById(rootView, id);
            if (sinaLogin == null) {
                break missingId;
            }

            id = R.id.twitter_login;
            ImageView twitterLogin = ViewBindings.findChildViewById(rootView, id);
            if (twitterLogin == null) {
                break missingId;
            }

            id = R.id.wechat_login;
            ImageView wechatLogin = ViewBindings.findChildViewById(rootView, id);
            if (wechatLogin == null) {
                break missingId;
            }

            // Unlike the other login bindings, this one has no container field; the cast root is
            // kept only as rootView.
            return new OtherLoginLayoutBinding((ConstraintLayout) rootView, facebookLogin,
                    googleLogin, qqLogin, quickLogin, quickLoginLl, sinaLogin, twitterLogin,
                    wechatLogin);
        }
        // Uses the resource name of the failed id, so the message shows a readable name rather
        // than the number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
