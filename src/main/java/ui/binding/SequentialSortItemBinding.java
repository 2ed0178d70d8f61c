/*
 * Provides typed access to the sequential_sort_item_layout row, an image, an icon and a name over
 * a ConstraintLayout root. inflate creates the row unattached, adds it to the parent when asked
 * and passes it to bind. bind checks the three children in order and throws with the resource name
 * of the first missing one.
 */
package ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;


import com.torrelia.hubiotmodule.R;


public final class SequentialSortItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is a plain ImageView, while serviceIcon is AppCompatImageView. findChildViewById returns
   * whatever type the variable declares, so a layout view of an incompatible class fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final ImageView promptIv;

  @NonNull
  public final AppCompatImageView serviceIcon;

  @NonNull
  public final AppCompatTextView serviceName;

  public SequentialSortItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView promptIv,
      @NonNull AppCompatImageView serviceIcon, @NonNull AppCompatTextView serviceName) {
    this.rootView = rootView;
    this.promptIv = promptIv;
    this.serviceIcon = serviceIcon;
    this.serviceName = serviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SequentialSortItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SequentialSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the row root, while the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.sequential_sort_item_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SequentialSortItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // The first null lookup breaks out of this block, leaving id on the view that was not found.
    missingId: {
      id = R.id.prompt_iv;
      ImageView promptIv = ViewBindings.findChildViewById(rootView, id);
      if (promptIv == null) {
        break missingId;
      }

      id = R.id.service_icon;
      AppCompatImageView serviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceIcon == null) {
        break missingId;
      }

      id = R.id.service_name;
      AppCompatTextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new SequentialSortItemBinding((ConstraintLayout) rootView, promptIv, serviceIcon,
          serviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If service_name alone is missing, promptIv and serviceIcon resolve, id ends as
    // R.id.service_name, and that name appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
