/*
 * Binds the item_album_package_layout layout to a class that holds its five required child views
 * alongside the root ConstraintLayout. inflate inflates the layout, optionally adds it to a
 * parent, then hands it to bind. bind finds each child by ID and either constructs the binding or
 * throws naming the first child that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class AlbumPackageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView albumPackageDurationTv;

  @NonNull
  public final AppCompatTextView albumPackageNameTv;

  @NonNull
  public final AppCompatTextView albumPackagePriceTv;

  /**
   * A ConstraintLayout found by ID among root's descendants, so it is a separate view from the
   * root field.
   */
  @NonNull
  public final ConstraintLayout albumPackageRootCl;

  /**
   * Typed as AppCompatTextView both here and in the lookup, so the view with this ID must be of
   * that type for the assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatTextView albumPackageTagIv;

  public AlbumPackageItemBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView albumPackageDurationTv,
      @NonNull AppCompatTextView albumPackageNameTv,
      @NonNull AppCompatTextView albumPackagePriceTv,
      @NonNull ConstraintLayout albumPackageRootCl,
      @NonNull AppCompatTextView albumPackageTagIv) {
    this.root = root;
    this.albumPackageDurationTv = albumPackageDurationTv;
    this.albumPackageNameTv = albumPackageNameTv;
    this.albumPackagePriceTv = albumPackagePriceTv;
    this.albumPackageRootCl = albumPackageRootCl;
    this.albumPackageTagIv = albumPackageTagIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AlbumPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The single-argument inflate overload passes a null parent here, which gives a view without
    // parent layout parameters; attaching is left to the next step.
    View root = inflater.inflate(R.layout.item_album_package_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumPackageItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.album_package_duration_tv;
      AppCompatTextView albumPackageDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (albumPackageDurationTv == null) {
        break missingId;
      }

      id = R.id.album_package_name_tv;
      AppCompatTextView albumPackageNameTv = ViewBindings.findChildViewById(rootView, id);
      if (albumPackageNameTv == null) {
        break missingId;
      }

      id = R.id.album_package_price_tv;
      AppCompatTextView albumPackagePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (albumPackagePriceTv == null) {
        break missingId;
      }

      id = R.id.album_package_root_cl;
      // ViewBindings.findChildViewById searches the children of rootView, so this ConstraintLayout
      // must be a descendant of the root, not the root itself.
      ConstraintLayout albumPackageRootCl = ViewBindings.findChildViewById(rootView, id);
      if (albumPackageRootCl == null) {
        break missingId;
      }

      id = R.id.album_package_tag_iv;
      AppCompatTextView albumPackageTagIv = ViewBindings.findChildViewById(rootView, id);
      if (albumPackageTagIv == null) {
        break missingId;
      }

      // All five lookups have succeeded by this point. The root cast throws ClassCastException if
      // the inflated root is not a ConstraintLayout.
      return new AlbumPackageItemBinding((ConstraintLayout) rootView, albumPackageDurationTv,
          albumPackageNameTv, albumPackagePriceTv, albumPackageRootCl, albumPackageTagIv);
    }
    // id holds the ID of the lookup that broke out, so only the first missing view is reported
    // even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
