/*
 * Holds typed references to the views of the activity_limit_ad_buy layout: a WebView, a failure
 * layout, a title line image and a progress bar under a RelativeLayout root. The inflate overloads
 * build the view tree from that layout and hand its root to bind. bind looks up each child by id
 * and either returns a binding holding all four or throws, naming the first id it could not find.
 * Callers keep the returned object and reach views through its final fields, while getRoot gives
 * the RelativeLayout to show.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class ActivityLimitAdBuyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final WebView buyWebView;

  @NonNull
  public final LinearLayout loadFailLayout;

  @NonNull
  public final ImageView titleLine;

  @NonNull
  public final ProgressBar webviewPb;

  public ActivityLimitAdBuyBinding(@NonNull RelativeLayout rootView, @NonNull WebView buyWebView,
      @NonNull LinearLayout loadFailLayout, @NonNull ImageView titleLine,
      @NonNull ProgressBar webviewPb) {
    this.rootView = rootView;
    this.buyWebView = buyWebView;
    this.loadFailLayout = loadFailLayout;
    this.titleLine = titleLine;
    this.webviewPb = webviewPb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLimitAdBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLimitAdBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the parent supply layout params, and inflate
    // still returns the new root rather than the parent; addView then attaches it only when asked.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_limit_ad_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLimitAdBuyBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.buy_webView;
      WebView buyWebView = ViewBindings.findChildViewById(rootView, id);
      if (buyWebView == null) {
        break missingId;
      }

      // This id and the next two come from another package's R class, yet they must still exist
      // inside this layout or bind stops here.
      id = com.hm.base.R.id.load_fail_layout;
      LinearLayout loadFailLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadFailLayout == null) {
        break missingId;
      }

      id = com.hm.base.R.id.title_line;
      ImageView titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = com.hm.base.R.id.webview_pb;
      ProgressBar webviewPb = ViewBindings.findChildViewById(rootView, id);
      if (webviewPb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityLimitAdBuyBinding((RelativeLayout) rootView, buyWebView, loadFailLayout,
          titleLine, webviewPb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
