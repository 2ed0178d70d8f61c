/*
 * Binds face_manage_item, whose root ConstraintLayout holds four required children: a
 * RelativeLayout, a TextView, a RoundImageView and an ImageView. inflate creates the layout and
 * passes it to bind. bind finds each child by ID in a fixed order and either builds the binding or
 * throws naming the first child that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;
import com.torrelia.framwork.view.RoundImageView;

public final class FaceManageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RelativeLayout faceIcon;

  @NonNull
  public final TextView photoName;

  /**
   * The lookup below assigns the found view to this type, so the layout's profile_photo_iv must be
   * a RoundImageView.
   */
  @NonNull
  public final RoundImageView profilePhoto;

  @NonNull
  public final ImageView selectRoundIcon;

  public FaceManageItemBinding(@NonNull ConstraintLayout root, @NonNull RelativeLayout faceIcon,
      @NonNull TextView photoName, @NonNull RoundImageView profilePhoto,
      @NonNull ImageView selectRoundIcon) {
    this.root = root;
    this.faceIcon = faceIcon;
    this.photoName = photoName;
    this.profilePhoto = profilePhoto;
    this.selectRoundIcon = selectRoundIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FaceManageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceManageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; the view is attached, if at all, by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.face_manage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceManageItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.face_icon;
      RelativeLayout faceIcon = ViewBindings.findChildViewById(rootView, id);
      if (faceIcon == null) {
        break missingId;
      }

      id = R.id.photo_name;
      TextView photoName = ViewBindings.findChildViewById(rootView, id);
      if (photoName == null) {
        break missingId;
      }

      // Field names do not follow the IDs here (profile_photo_iv feeds profilePhoto), so search
      // the layout by ID, not by field name.
      id = R.id.profile_photo_iv;
      RoundImageView profilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoto == null) {
        break missingId;
      }

      id = R.id.select_round_iv;
      ImageView selectRoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectRoundIcon == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; rootView itself must be a
      // ConstraintLayout for the cast to succeed.
      return new FaceManageItemBinding((ConstraintLayout) rootView, faceIcon, photoName,
          profilePhoto, selectRoundIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
