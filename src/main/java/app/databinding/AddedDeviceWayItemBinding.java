/*
 * Wraps the inflated added_device_way_item layout and exposes its six required child views as
 * final fields. Callers either call inflate, which inflates the layout and then hands it to bind,
 * or call bind on a view that is already inflated. bind finds every child by ID before it builds
 * the instance, so a binding returned by it never holds a null view.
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

public final class AddedDeviceWayItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView endToImage;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView nameText;

  /**
   * Only stores the references; the static bind method is the path that checks each view was found
   * under the same root.
   */
  public AddedDeviceWayItemBinding(@NonNull ConstraintLayout root,
      @NonNull TextView contentText, @NonNull ImageView endToImage,
      @NonNull ImageView icon, @NonNull View line1, @NonNull View line2,
      @NonNull TextView nameText) {
    this.root = root;
    this.contentText = contentText;
    this.endToImage = endToImage;
    this.icon = icon;
    this.line1 = line1;
    this.line2 = line2;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AddedDeviceWayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddedDeviceWayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters. Attaching
    // happens separately below, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.added_device_way_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddedDeviceWayItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.content_tv;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.end_to;
      ImageView endToImage = ViewBindings.findChildViewById(rootView, id);
      if (endToImage == null) {
        break missingId;
      }

      // This ID and the line2 ID come from other packages' R classes rather than the app's own,
      // but they are looked up under the same root in the same way.
      id = cn.smssdk.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = cn.smssdk.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Casting rootView means bind throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new AddedDeviceWayItemBinding((ConstraintLayout) rootView, contentText, endToImage,
          icon, line1, line2, nameText);
    }
    // Reached only through a break, with id still holding the first ID that was not found. For
    // example, a layout lacking both end_to and name reports end_to, because end_to is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
