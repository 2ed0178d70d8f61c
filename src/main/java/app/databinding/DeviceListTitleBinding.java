/*
 * Gives typed, final references to the views of the device_list_title_layout resource so callers
 * avoid repeated id lookups. Both inflate overloads produce the view tree and pass its root to
 * bind, and bind can also be called directly on a tree that is already inflated. bind looks up
 * each required child by id in a fixed order. It throws at the first one that is absent; otherwise
 * it hands every view to the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class DeviceListTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView addIconIv;

  @NonNull
  public final ImageView feedbackImg;

  @NonNull
  public final RelativeLayout feedbackRl;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout relayoutOpt;

  @NonNull
  public final TextView testAccountLogout;

  /**
   * When built by bind, this is the very same object as rootView, since both come from casting the
   * root.
   */
  @NonNull
  public final RelativeLayout container;

  public DeviceListTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addIconIv,
                                @NonNull ImageView feedbackImg, @NonNull RelativeLayout feedbackRl,
                                @NonNull LinearLayout leftLayout, @NonNull ImageView logo,
                                @NonNull RelativeLayout relayoutOpt, @NonNull TextView testAccountLogout,
                                @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.addIconIv = addIconIv;
    this.feedbackImg = feedbackImg;
    this.feedbackRl = feedbackRl;
    this.leftLayout = leftLayout;
    this.logo = logo;
    this.relayoutOpt = relayoutOpt;
    this.testAccountLogout = testAccountLogout;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means LayoutInflater builds no layout parameters for the root from its XML,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater; when attachToParent is true,
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.device_list_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListTitleBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so that after a break it still holds the id that failed,
    // which the exception at the end names.
    int id;
    missingId: {
      id = R.id.add_icon_iv;
      // findChildViewById searches below rootView, not rootView itself, and yields null when no
      // view has the id.
      ImageView addIconIv = ViewBindings.findChildViewById(rootView, id);
      if (addIconIv == null) {
        break missingId;
      }

      id = R.id.feedback_img;
      ImageView feedbackImg = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImg == null) {
        break missingId;
      }

      id = R.id.feedback_rl;
      RelativeLayout feedbackRl = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRl == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.relayout_opt;
      RelativeLayout relayoutOpt = ViewBindings.findChildViewById(rootView, id);
      if (relayoutOpt == null) {
        break missingId;
      }

      id = R.id.test_account_logout;
      TextView testAccountLogout = ViewBindings.findChildViewById(rootView, id);
      if (testAccountLogout == null) {
        break missingId;
      }

      // No lookup is needed for the root itself; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      return new DeviceListTitleBinding((RelativeLayout) rootView, addIconIv, feedbackImg, feedbackRl,
          leftLayout, logo, relayoutOpt, testAccountLogout, container);
    }
    // getResourceName gives the full package:type/entry form, so the message names the view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
