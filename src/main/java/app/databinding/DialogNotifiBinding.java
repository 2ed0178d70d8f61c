/*
 * Gives typed access to the notification dialog layout: a positive button, an avatar image and two
 * tip texts under a RelativeLayout root. inflate creates the views and hands the root to bind.
 * bind looks up the four children in a fixed order and throws on the first one absent. A
 * successful bind yields a holder whose fields are final.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class DialogNotifiBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView tip01Text;

  @NonNull
  public final TextView tip02Text;

  public DialogNotifiBinding(@NonNull RelativeLayout rootView, @NonNull Button positiveButton,
      @NonNull ImageView avatarImage, @NonNull TextView tip01Text,
      @NonNull TextView tip02Text) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.avatarImage = avatarImage;
    this.tip01Text = tip01Text;
    this.tip02Text = tip02Text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotifiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment; the caller adds getRoot()
    // wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only as a source of layout params, then adds the view manually, so
    // bind receives the dialog root itself and not the parent.
    View root = inflater.inflate(R.layout.dialog_notifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotifiBinding bind(@NonNull View rootView) {
    // Looks up each child view; breaks out with the ID of the first one missing.
    int id;
    // The lookup order decides which ID is reported: if both tip views were missing, the message
    // names tip01 because it is checked first.
    missingId: {
      id = R.id.dialog_positive;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = cn.smssdk.gui.R.id.iv_avatar;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.tip01;
      TextView tip01Text = ViewBindings.findChildViewById(rootView, id);
      if (tip01Text == null) {
        break missingId;
      }

      id = R.id.tip02;
      TextView tip02Text = ViewBindings.findChildViewById(rootView, id);
      if (tip02Text == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a RelativeLayout and throws ClassCastException
      // otherwise.
      return new DialogNotifiBinding((RelativeLayout) rootView, positiveButton, avatarImage,
          tip01Text, tip02Text);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
