/*
 * Binds the advertising layout, whose root and inner ad container are both RoundRectLayout views,
 * together with a close icon. inflate builds R.layout.advertising_layout without attaching it,
 * adds it to the parent on request, and hands the root to bind. bind requires ad_layout and
 * close_ad and throws a NullPointerException naming the first one it cannot find.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.framwork.R;
import com.torrelia.framwork.view.RoundRectLayout;

public final class AdvertisingLayoutBinding implements ViewBinding {
  @NonNull
  public final RoundRectLayout rootView;

  @NonNull
  public final RoundRectLayout adLayout;

  @NonNull
  public final ImageView closeAd;

  public AdvertisingLayoutBinding(@NonNull RoundRectLayout rootView,
      @NonNull RoundRectLayout adLayout, @NonNull ImageView closeAd) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.closeAd = closeAd;
  }

  @Override
  @NonNull
  public RoundRectLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertisingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertisingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout params can be resolved. Attachment happens
    // separately below, so the returned view is always the layout root, and a non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.advertising_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertisingLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // ad_layout is checked before close_ad, so if both are missing the message names ad_layout.
    missingId: {
      id = R.id.ad_layout;
      RoundRectLayout adLayout = (RoundRectLayout) ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.close_ad;
      ImageView closeAd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeAd == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's top element is a RoundRectLayout.
      return new AdvertisingLayoutBinding((RoundRectLayout) rootView, adLayout, closeAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
