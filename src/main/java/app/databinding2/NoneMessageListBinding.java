/*
 * Binds none_message_list_view, a ConstraintLayout root with a button, an image and a message
 * text, to typed fields. bind checks the three IDs in order and throws a NullPointerException
 * naming the first one not found. inflate inflates the layout without attaching, optionally adds
 * the root to the parent, and then goes through bind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.framwork.R;

public final class NoneMessageListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button buyButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView noneMessageText;

  public NoneMessageListBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button buyButton,
      @NonNull ImageView imageView, @NonNull TextView noneMessageText) {
    this.rootLayout = rootLayout;
    this.buyButton = buyButton;
    this.imageView = imageView;
    this.noneMessageText = noneMessageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NoneMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoneMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; when attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.none_message_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoneMessageListBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so an early break reports which of the three views is missing.
    int id;
    missingId: {
      id = R.id.foto_cloud_buy;
      Button buyButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      // The image is found by the ID imageView12; renaming that ID in the layout needs the same
      // change here.
      id = R.id.imageView12;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.none_message_tv;
      TextView noneMessageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noneMessageText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new NoneMessageListBinding((ConstraintLayout) rootView, buyButton, imageView, noneMessageText);
    }
    // Resolves the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
