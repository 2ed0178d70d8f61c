/*
 * Wraps the banner_layout view tree so callers reach its root frame and its image view through
 * typed fields instead of repeated lookups. Both inflate overloads build the tree and pass it to
 * bind, which looks up the one required child and throws if it is absent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.framwork.R;

public final class BannerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView bannerImage;

  /**
   * Holds the same object as rootView, because bind casts the root view itself for this field
   * rather than looking up a child.
   */
  @NonNull
  public final FrameLayout container;

  public BannerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView bannerImage, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout's own root, which bind
    // needs; the parent, if given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.banner_layout, parent, false);
    // True requires a non-null parent, because addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.banner_image;
      AppCompatImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      FrameLayout container = (FrameLayout) rootView;

      return new BannerBinding((FrameLayout) rootView, bannerImage, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
