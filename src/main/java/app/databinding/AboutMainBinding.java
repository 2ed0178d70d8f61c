/*
 * Builds a typed holder for the about_main layout. inflate creates the view tree from the layout
 * resource and hands it to bind, which finds the back icon, back container, back label and web
 * view among the root's children and stops if any is absent. The returned object exposes those
 * views as final fields, so callers reach them without repeated lookups, and getRoot gives the
 * top-level ConstraintLayout for the caller to attach or show.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hm.base.R;

public final class AboutMainBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final ImageView backIv;
  @NonNull
  public final LinearLayout backLayout;
  @NonNull
  public final TextView backTv;
  @NonNull
  public final WebView webView;

  public AboutMainBinding(@NonNull ConstraintLayout root, @NonNull ImageView backIv,
                          @NonNull LinearLayout backLayout, @NonNull TextView backTv,
                          @NonNull WebView webView) {
    this.root = root;
    this.backIv = backIv;
    this.backLayout = backLayout;
    this.backTv = backTv;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AboutMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
    // Passing false here and adding the view below lets the parent supply layout params while this
    // method controls attachment; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(com.torrelia.care.viewer.R.layout.about_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource id in id before searching, so breaking out of this labeled
    // block leaves the id of the first missing view for the error message.
    missingId:
    {
      id = R.id.back_iv;
      ImageView backIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.back_layout;
      LinearLayout backLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.back_tv;
      TextView backTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (backTv == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another type throws
      // ClassCastException here.
      return new AboutMainBinding((ConstraintLayout) rootView, backIv, backLayout, backTv,
              webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
