/*
 * Binds not_img_toast_layout, a LinearLayout root with a single text view, to typed fields.
 * inflate inflates the layout, optionally attaches it, and then passes it to bind, which fails
 * with a NullPointerException naming toast_text when that view is absent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.framwork.R;

public final class NotImgToastBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView toastText;

  public NotImgToastBinding(@NonNull LinearLayout rootLayout, @NonNull TextView toastText) {
    this.rootLayout = rootLayout;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NotImgToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotImgToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; when attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.not_img_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotImgToastBinding bind(@NonNull View rootView) {
    // With a single lookup, the reported ID can only be toast_text.
    int id;
    missingId: {
      id = R.id.toast_text;
      TextView toastText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new NotImgToastBinding((LinearLayout) rootView, toastText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
