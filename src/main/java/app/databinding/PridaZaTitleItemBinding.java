/*
 * Binds a layout whose root is itself the only text view, so binding needs no child lookup, and
 * both fields refer to the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torrelia.care.viewer.R;

public final class PridaZaTitleItemBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView titleText;

  public PridaZaTitleItemBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PridaZaTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PridaZaTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so bind receives the text view itself; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.bluetooth_add_title_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PridaZaTitleItemBinding bind(@NonNull View rootView) {
    // The only check is for null, and the exception message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // titleText is the root cast again, not a child view; a root of another type throws
    // ClassCastException here.
    AppCompatTextView titleText = (AppCompatTextView) rootView;

    // Both constructor arguments are the same view, so rootView and titleText always point at one
    // object.
    return new PridaZaTitleItemBinding((AppCompatTextView) rootView, titleText);
  }
}
