/*
 * Binds the intelligent service fragment layout, whose view ids come from three resource classes:
 * the pay module's R, com.hm.base.R and com.torrelia.care.viewer.R. Inflation takes the layout
 * from the viewer module and hands the root to bind. bind resolves the six children in order and
 * throws with the first missing id's name, so callers get either a full binding or an exception.
 * The fields expose a title bar with a back image, a NewWebView, a load-fail layout and a reset
 * button.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.framwork.view.NewWebView;
import com.torrelia.pay.R;

/**
 * IntelligentService
 *
 */
public final class FragmentIntelligentServiceBinding implements ViewBinding {
  /**
   * In this file, unqualified R is com.torrelia.pay.R. Ids from other modules are written with their
   * full class.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout loadFailLayout;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final NewWebView cloudWebView;

  @NonNull
  public final TextView titleContent;

  @NonNull
  public final RelativeLayout titleLayout;

  public FragmentIntelligentServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull LinearLayout loadFailLayout,
      @NonNull Button resetButton, @NonNull NewWebView cloudWebView,
      @NonNull TextView titleContent, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.loadFailLayout = loadFailLayout;
    this.resetButton = resetButton;
    this.cloudWebView = cloudWebView;
    this.titleContent = titleContent;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntelligentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntelligentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout belongs to com.torrelia.care.viewer.R, not the pay module's R.
    View root = inflater.inflate(com.torrelia.care.viewer.R.layout.fragment_intelligent_service_layout, parent, false);
    // attachToParent true needs a non-null parent, because the view is added here by hand rather
    // than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntelligentServiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      // The back image and the two title views use the pay module's R, the unqualified R imported
      // above.
      id = R.id.back_img;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      // This id is taken from com.hm.base.R, the only child here resolved through that class.
      id = com.hm.base.R.id.load_fail_layout;
      LinearLayout loadFailLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadFailLayout == null) {
        break missingId;
      }

      // The reset button and the web view ids come from com.torrelia.care.viewer.R.
      id = com.torrelia.care.viewer.R.id.reset_loading;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.service_cloud_buy_webview;
      NewWebView cloudWebView = ViewBindings.findChildViewById(rootView, id);
      if (cloudWebView == null) {
        break missingId;
      }

      // The title lookups are the last two, so they are reported only when all earlier children
      // were found.
      id = R.id.title_content;
      TextView titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another type throws ClassCastException.
      return new FragmentIntelligentServiceBinding((ConstraintLayout) rootView, backImage,
          loadFailLayout, resetButton, cloudWebView, titleContent, titleLayout);
    }
    // Reached only through a break; id holds whichever id failed, whichever resource class it came
    // from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
