/*
 * Binds fourteen required views of a ConstraintLayout-rooted screen: a title bar with back and
 * right-side controls, a WebView with a ProgressBar, and a load-failure panel holding an ImageView
 * and a Button. Both inflate overloads end in bind, which resolves each ID in a fixed order and
 * returns a holder of public final references, or throws NullPointerException naming the first ID
 * it could not find. The holder keeps no other state, so it can be rebuilt at any time by calling
 * bind again on the same root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torrelia.pay.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The unqualified R here is the pay module's R. The layout and several IDs come from
 * com.torrelia.care.viewer.R and com.hm.base.R, so each ID must exist in the class that names it.
 */
public final class CloudOrderActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * backBtn, rightBtn and topLine are typed as plain View, so any widget may carry those IDs; only
   * their presence is checked, and callers needing a specific widget type must cast.
   */
  @NonNull
  public final View backBtn;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final WebView cloudBuyWebview;

  @NonNull
  public final LinearLayout loadFailLayout;

  @NonNull
  public final ImageView loadFailTopBg;

  @NonNull
  public final Button resetLoading;

  @NonNull
  public final View rightBtn;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleContent;

  /**
   * titleLayout is a second ConstraintLayout found beneath the root and is distinct from rootView
   * itself.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final ImageView titleLine;

  @NonNull
  public final View topLine;

  @NonNull
  public final ProgressBar webviewPb;

  public CloudOrderActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View backBtn,
      @NonNull ImageView backImg, @NonNull WebView cloudBuyWebview,
      @NonNull LinearLayout loadFailLayout, @NonNull ImageView loadFailTopBg,
      @NonNull Button resetLoading, @NonNull View rightBtn, @NonNull ImageView rightImg,
      @NonNull TextView rightText, @NonNull TextView titleContent,
      @NonNull ConstraintLayout titleLayout, @NonNull ImageView titleLine, @NonNull View topLine,
      @NonNull ProgressBar webviewPb) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backImg = backImg;
    this.cloudBuyWebview = cloudBuyWebview;
    this.loadFailLayout = loadFailLayout;
    this.loadFailTopBg = loadFailTopBg;
    this.resetLoading = resetLoading;
    this.rightBtn = rightBtn;
    this.rightImg = rightImg;
    this.rightText = rightText;
    this.titleContent = titleContent;
    this.titleLayout = titleLayout;
    this.titleLine = titleLine;
    this.topLine = topLine;
    this.webviewPb = webviewPb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind always receives the new view itself rather than the
    // parent; with attachToParent set to true, a null parent fails at addView.
    View root = inflater.inflate(com.torrelia.care.viewer.R.layout.cloud_order_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudOrderActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // The lookup order below fixes which ID is reported when several are absent: if both
      // back_img and webview_pb are missing, the message names back_img.
      id = R.id.back_btn;
      View backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      // From here the IDs alternate between three R classes, so moving an ID to another module
      // without updating the qualifier here makes the lookup miss at run time.
      id = com.torrelia.care.viewer.R.id.cloud_buy_webview;
      WebView cloudBuyWebview = ViewBindings.findChildViewById(rootView, id);
      if (cloudBuyWebview == null) {
        break missingId;
      }

      id = com.hm.base.R.id.load_fail_layout;
      LinearLayout loadFailLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadFailLayout == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.load_fail_top_bg;
      ImageView loadFailTopBg = ViewBindings.findChildViewById(rootView, id);
      if (loadFailTopBg == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.reset_loading;
      Button resetLoading = ViewBindings.findChildViewById(rootView, id);
      if (resetLoading == null) {
        break missingId;
      }

      id = R.id.right_btn;
      View rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.right_img;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.title_content;
      TextView titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = com.hm.base.R.id.title_line;
      ImageView titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = com.hm.base.R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = com.hm.base.R.id.webview_pb;
      ProgressBar webviewPb = ViewBindings.findChildViewById(rootView, id);
      if (webviewPb == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups succeed, so a non-ConstraintLayout root
      // with every child present throws ClassCastException here rather than the
      // NullPointerException below.
      return new CloudOrderActivityBinding((ConstraintLayout) rootView, backBtn, backImg,
          cloudBuyWebview, loadFailLayout, loadFailTopBg, resetLoading, rightBtn, rightImg,
          rightText, titleContent, titleLayout, titleLine, topLine, webviewPb);
    }
    // Reached only by a break, so id still holds the last ID tried; for example, if only
    // webview_pb is absent, the message ends with the package:id/name form that getResourceName
    // gives for com.hm.base.R.id.webview_pb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
