/*
 * Binds the video web view screen: a title bar, a back area, a WebView and a ProgressBar. bind
 * resolves the four children by id in order and throws with the first missing id's name. The
 * progress bar's id comes from com.hm.base.R, while the others come from the viewer module's R.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

/**
 * WebViewVideo
 *
 */
public final class WebViewVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final WebView videoWebview;

  @NonNull
  public final ProgressBar webviewProgress;

  public WebViewVideoBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout backLayout,
      @NonNull RelativeLayout titleLayout, @NonNull WebView videoWebview,
      @NonNull ProgressBar webviewProgress) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.titleLayout = titleLayout;
    this.videoWebview = videoWebview;
    this.webviewProgress = webviewProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent below only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.webview_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      // The back area is checked first, so it is the one reported when several children are
      // missing.
      id = R.id.back_ll;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.video_webview;
      WebView videoWebview = ViewBindings.findChildViewById(rootView, id);
      if (videoWebview == null) {
        break missingId;
      }

      // Unlike the other three, this id is taken from com.hm.base.R rather than the imported R.
      id = com.hm.base.R.id.webview_pb;
      ProgressBar webviewProgress = ViewBindings.findChildViewById(rootView, id);
      if (webviewProgress == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; another type throws
      // ClassCastException.
      return new WebViewVideoBinding((ConstraintLayout) rootView, backLayout, titleLayout,
          videoWebview, webviewProgress);
    }
    // Reached only through a break; id holds the first child, in lookup order, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
