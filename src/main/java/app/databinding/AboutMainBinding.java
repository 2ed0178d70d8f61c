package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hm.base.R;

/**
 * View binding for about_main. Every field is required, and bind() throws if any of them is
 * absent.
 */
public final class AboutMainBinding implements w1.a_2 {

  @b.n0_2
  public final ConstraintLayout root;
  @b.n0_2
  public final ImageView backIv;
  @b.n0_2
  public final LinearLayout backLayout;
  @b.n0_2
  public final TextView backTv;
  @b.n0_2
  public final WebView webView;

  public AboutMainBinding(@b.n0_2 ConstraintLayout root, @b.n0_2 ImageView backIv,
                          @b.n0_2 LinearLayout backLayout, @b.n0_2 TextView backTv,
                          @b.n0_2 WebView webView) {
    this.root = root;
    this.backIv = backIv;
    this.backLayout = backLayout;
    this.backTv = backTv;
    this.webView = webView;
  }

  @Override
  @b.n0_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @b.n0_2
  public static AboutMainBinding inflate(@b.n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @b.n0_2
  public static AboutMainBinding inflate(@b.n0_2 LayoutInflater inflater, @b.p0_2 ViewGroup parent,
                                         boolean attachToParent) {
    // Not attached during inflation, so bind() receives the layout root rather than parent. The
    // addView call below does the attaching.
    View root = inflater.inflate(com.torrelia.care.viewer.R.layout.about_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @b.n0_2
  public static AboutMainBinding bind(@b.n0_2 View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. id then names the missing view in the
    // message.
    missingId:
    {
      id = R.id.back_iv;
      ImageView backIv = (ImageView) w1.b_2.a(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.back_layout;
      LinearLayout backLayout = (LinearLayout) w1.b_2.a(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.back_tv;
      TextView backTv = (TextView) w1.b_2.a(rootView, id);
      if (backTv == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.webView;
      WebView webView = (WebView) w1.b_2.a(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new AboutMainBinding((ConstraintLayout) rootView, backIv, backLayout, backTv,
              webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
