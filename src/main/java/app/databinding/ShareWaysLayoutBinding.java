/*
 * Binds a sharing-options layout with two entries, one for sharing by account and one for sharing
 * by QR code, each a LinearLayout under a RelativeLayout root. inflate builds the tree and calls
 * bind, which stops at the first entry it cannot find and reports its resource name in a
 * NullPointerException.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torrelia.care.viewer.R;

public final class ShareWaysLayoutBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout root;
  @NonNull
  public final LinearLayout shareByAccountLl;
  @NonNull
  public final LinearLayout shareByQrcodeLl;

  public ShareWaysLayoutBinding(@NonNull RelativeLayout root,
                                @NonNull LinearLayout shareByAccountLl, @NonNull LinearLayout shareByQrcodeLl) {
    this.root = root;
    this.shareByAccountLl = shareByAccountLl;
    this.shareByQrcodeLl = shareByQrcodeLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShareWaysLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareWaysLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
    // Inflated detached; attachToParent true adds it to parent afterwards and then needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.share_ways_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareWaysLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The account entry is checked first, so if both entries are missing, the account id is the
    // one reported.
    missingId:
    {
      id = R.id.share_by_account_ll;
      LinearLayout shareByAccountLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shareByAccountLl == null) {
        break missingId;
      }

      id = R.id.share_by_qrcode_ll;
      LinearLayout shareByQrcodeLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shareByQrcodeLl == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout throws ClassCastException here.
      return new ShareWaysLayoutBinding((RelativeLayout) rootView, shareByAccountLl,
              shareByQrcodeLl);
    }
    // getResourceName turns the stored id into the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
