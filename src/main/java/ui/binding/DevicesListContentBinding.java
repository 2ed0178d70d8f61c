/*
 * Builds a view binding for the devices list content layout. It inflates or accepts a root
 * ConstraintLayout, finds the required title child and wraps that child in its own
 * TitleBarBinding. Both inflate overloads end in bind, which throws if the title view is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.TitleBarBinding;

import com.torrelia.hubiotmodule.R;

public final class DevicesListContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TitleBarBinding titleBinding;

  public DevicesListContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBinding titleBinding) {
    this.rootView = rootView;
    this.titleBinding = titleBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own root is returned. When attachToParent is
    // true, the root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.devices_list_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesListContentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips to the error path, with id still holding the
    // resource that was looked for.
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      TitleBarBinding titleBinding = TitleBarBinding.bind(layoutTitle);

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException.
      return new DevicesListContentBinding((ConstraintLayout) rootView, titleBinding);
    }
    // Looks up the id's resource name for the message, then fails with NullPointerException
    // instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
