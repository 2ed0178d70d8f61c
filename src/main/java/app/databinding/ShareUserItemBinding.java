/*
 * Binds a list item layout with a ConstraintLayout root, one image and two text views. The inflate
 * overloads create the item view, optionally attach it, and pass it to bind. bind looks up the
 * three children in a fixed order and throws on the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class ShareUserItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView shareTimeText;

  @NonNull
  public final TextView userNameText;

  public ShareUserItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage,
      @NonNull TextView shareTimeText, @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.shareTimeText = shareTimeText;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given, so the item's own root is
    // returned and bound. The parent still provides layout params, which matters when the parent
    // is a list or recycler container.
    View root = inflater.inflate(R.layout.share_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareUserItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // avatarImage is filled from the layout ID imageView10. If that image is absent, the failure
      // message names imageView10, not the field.
      id = R.id.imageView10;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.share_time_tv;
      TextView shareTimeText = ViewBindings.findChildViewById(rootView, id);
      if (shareTimeText == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // Constructed only after all three children were found. The root must be a ConstraintLayout
      // or this cast throws.
      return new ShareUserItemBinding((ConstraintLayout) rootView, avatarImage, shareTimeText,
          userNameText);
    }
    // For example, if share_time_tv is missing, id still holds that ID when the block is left. The
    // message names it, and the user_name_tv lookup is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
