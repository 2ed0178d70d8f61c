package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torrelia.care.viewer.R;

/**
 * View binding for share_ways_layout, with a RelativeLayout root and two required option rows.
 */
public final class ShareWaysLayoutBinding implements w1.a_2 {

  @b.n0_2
  public final RelativeLayout root;
  @b.n0_2
  public final LinearLayout shareByAccountLl;
  @b.n0_2
  public final LinearLayout shareByQrcodeLl;

  public ShareWaysLayoutBinding(@b.n0_2 RelativeLayout root,
                                @b.n0_2 LinearLayout shareByAccountLl, @b.n0_2 LinearLayout shareByQrcodeLl) {
    this.root = root;
    this.shareByAccountLl = shareByAccountLl;
    this.shareByQrcodeLl = shareByQrcodeLl;
  }

  @Override
  @b.n0_2
  public RelativeLayout getRoot() {
    return root;
  }

  @b.n0_2
  public static ShareWaysLayoutBinding inflate(@b.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @b.n0_2
  public static ShareWaysLayoutBinding inflate(@b.n0_2 LayoutInflater inflater, @b.p0_2 ViewGroup parent,
                                               boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.share_ways_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @b.n0_2
  public static ShareWaysLayoutBinding bind(@b.n0_2 View rootView) {
    int id;
    // A null lookup breaks out with id still set, so the message names that view.
    missingId:
    {
      id = R.id.share_by_account_ll;
      LinearLayout shareByAccountLl = (LinearLayout) w1.b_2.a(rootView, id);
      if (shareByAccountLl == null) {
        break missingId;
      }

      id = R.id.share_by_qrcode_ll;
      LinearLayout shareByQrcodeLl = (LinearLayout) w1.b_2.a(rootView, id);
      if (shareByQrcodeLl == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ShareWaysLayoutBinding((RelativeLayout) rootView, shareByAccountLl,
              shareByQrcodeLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
