/*
 * Collects typed references to the views of an account sharing layout, including a nested
 * ShareAccountDialogBinding for the included confirm layout. inflate creates the tree and passes
 * its root to bind. bind looks up nine children by id in a fixed order and returns a binding only
 * when all nine are present; otherwise it throws a NullPointerException naming the first missing
 * id. The root view must be a RelativeLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class ShareAccountBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final EditText accountEt;

    @NonNull
    public final RelativeLayout accountRl;

    @NonNull
    public final LinearLayout areaCedeLayout;

    @NonNull
    public final TextView areaCedeTv;

    @NonNull
    public final Button getAccountInfoBtn;

    @NonNull
    public final ImageView shareCloudIv;

    @NonNull
    public final RelativeLayout shareConfirmBg;

    /**
     * Holds a binding wrapped around the included view found at share_confirm_layout, not that
     * view itself.
     */
    @NonNull
    public final ShareAccountDialogBinding shareConfirmLayout;

    @NonNull
    public final TextView shareTipsTv;

    public ShareAccountBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText accountEt,
            @NonNull RelativeLayout accountRl,
            @NonNull LinearLayout areaCedeLayout,
            @NonNull TextView areaCedeTv,
            @NonNull Button getAccountInfoBtn,
            @NonNull ImageView shareCloudIv,
            @NonNull RelativeLayout shareConfirmBg,
            @NonNull ShareAccountDialogBinding shareConfirmLayout,
            @NonNull TextView shareTipsTv) {
        this.rootView = rootView;
        this.accountEt = accountEt;
        this.accountRl = accountRl;
        this.areaCedeLayout = areaCedeLayout;
        this.areaCedeTv = areaCedeTv;
        this.getAccountInfoBtn = getAccountInfoBtn;
        this.shareCloudIv = shareCloudIv;
        this.shareConfirmBg = shareConfirmBg;
        this.shareConfirmLayout = shareConfirmLayout;
        this.shareTipsTv = shareTipsTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is attached nowhere,
        // so the caller must add getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can create layout params for the root.
        // Attaching is done below, and only when asked; attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.share_account_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareAccountBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Labeled block: any failed lookup breaks out to the throw below, with id still holding
        // the id that was being looked up.
        missingId: {
            id = R.id.account_et;
            EditText accountEt = ViewBindings.findChildViewById(rootView, id);
            if (accountEt == null) {
                break missingId;
            }

            id = R.id.account_rl;
            RelativeLayout accountRl = ViewBindings.findChildViewById(rootView, id);
            if (accountRl == null) {
                break missingId;
            }

            id = R.id.area_cede_layout;
            LinearLayout areaCedeLayout = ViewBindings.findChildViewById(rootView, id);
            if (areaCedeLayout == null) {
                break missingId;
            }

            id = R.id.area_cede_tv;
            TextView areaCedeTv = ViewBindings.findChildViewById(rootView, id);
            if (areaCedeTv == null) {
                break missingId;
            }

            id = R.id.get_accountInfo_btn;
            Button getAccountInfoBtn = ViewBindings.findChildViewById(rootView, id);
            if (getAccountInfoBtn == null) {
                break missingId;
            }

            id = R.id.share_cloud_iv;
            ImageView shareCloudIv = ViewBindings.findChildViewById(rootView, id);
            if (shareCloudIv == null) {
                break missingId;
            }

            id = R.id.share_confirm_bg;
            RelativeLayout shareConfirmBg = ViewBindings.findChildViewById(rootView, id);
            if (shareConfirmBg == null) {
                break missingId;
            }

            id = R.id.share_confirm_layout;
            View shareConfirmLayout = ViewBindings.findChildViewById(rootView, id);
            if (shareConfirmLayout == null) {
                break missingId;
            }
            // The included view is wrapped before share_tips_tv is checked, so this bind call runs
            // even when the lookup that follows fails and throws.
            ShareAccountDialogBinding binding_shareConfirmLayout = ShareAccountDialogBinding.bind(shareConfirmLayout);

            id = R.id.share_tips_tv;
            TextView shareTipsTv = ViewBindings.findChildViewById(rootView, id);
            if (shareTipsTv == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all nine lookups succeed; a root of
            // any other type throws ClassCastException here.
            return new ShareAccountBinding((RelativeLayout) rootView, accountEt, accountRl, areaCedeLayout,
                    areaCedeTv, getAccountInfoBtn, shareCloudIv, shareConfirmBg, binding_shareConfirmLayout,
                    shareTipsTv);
        }
        // For example, if the get_accountInfo_btn lookup fails, id still holds
        // R.id.get_accountInfo_btn, and its full resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
