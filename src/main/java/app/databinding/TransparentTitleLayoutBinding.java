/*
 * Binds a transparent title bar under a RelativeLayout root. It has a back area (icon, text,
 * container), an option area (icon, text, container) and a title text. inflate builds the tree
 * from transparent_title_layout and calls bind. bind looks up seven children in order and throws
 * on the first absent one. The resulting binding gives direct access to both the back and option
 * controls.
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

public final class TransparentTitleLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final TextView backTv;

  @NonNull
  public final ImageView optionIv;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final TextView optionTv;

  @NonNull
  public final TextView title;

  /**
   * Takes children that are already resolved. bind guarantees they are non-null, so callers that
   * use this constructor directly must ensure it themselves.
   */
  public TransparentTitleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backIv, @NonNull LinearLayout backLayout, @NonNull TextView backTv,
      @NonNull ImageView optionIv, @NonNull LinearLayout optionLayout, @NonNull TextView optionTv,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.backLayout = backLayout;
    this.backTv = backTv;
    this.optionIv = optionIv;
    this.optionLayout = optionLayout;
    this.optionTv = optionTv;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransparentTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransparentTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; if attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.transparent_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransparentTitleLayoutBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    // With seven required views, a layout lacking only title passes six lookups and then reports
    // the title id.
    missingId: {
      id = com.hm.base.R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.back_layout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.back_tv;
      TextView backTv = ViewBindings.findChildViewById(rootView, id);
      if (backTv == null) {
        break missingId;
      }

      id = R.id.option_iv;
      ImageView optionIv = ViewBindings.findChildViewById(rootView, id);
      if (optionIv == null) {
        break missingId;
      }

      id = R.id.option_layout;
      LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.option_tv;
      TextView optionTv = ViewBindings.findChildViewById(rootView, id);
      if (optionTv == null) {
        break missingId;
      }

      id = cn.smssdk.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException after all
      // seven children were found.
      return new TransparentTitleLayoutBinding((RelativeLayout) rootView, backIv, backLayout,
          backTv, optionIv, optionLayout, optionTv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
