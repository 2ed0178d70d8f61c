/*
 * Binds a ConstraintLayout root holding a CheckBox next to an inner ConstraintLayout with title
 * and subtitle texts. bind finds the children in a fixed order and throws a NullPointerException
 * naming the first absent id. The container field is the root itself, not a looked-up child.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.care.viewer.R;

public final class ItemActionRadioLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox iaRadioCheckbox;

  /**
   * Refers to the same object as rootView; bind assigns it from the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView ianSubTitleTv;

  @NonNull
  public final AppCompatTextView ianTitleTv;

  @NonNull
  public final ConstraintLayout ianTxtCl;

  public ItemActionRadioLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox iaRadioCheckbox, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView ianSubTitleTv, @NonNull AppCompatTextView ianTitleTv,
      @NonNull ConstraintLayout ianTxtCl) {
    this.rootView = rootView;
    this.iaRadioCheckbox = iaRadioCheckbox;
    this.container = container;
    this.ianSubTitleTv = ianSubTitleTv;
    this.ianTitleTv = ianTitleTv;
    this.ianTxtCl = ianTxtCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionRadioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionRadioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given. Adding the root waits for attachToParent,
    // and a true value with a null parent throws.
    View root = inflater.inflate(R.layout.item_action_radio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionRadioLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      // Lookups run in the order checkbox, subtitle, title, text group; the first missing id in
      // this order is the one reported.
      id = R.id.ia_radio_checkbox;
      CheckBox iaRadioCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (iaRadioCheckbox == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById searches only below rootView and
      // would not match the root's own id.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ian_sub_title_tv;
      // The view found for this id must be an AppCompatTextView or a subclass, or this cast throws
      // ClassCastException.
      AppCompatTextView ianSubTitleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ianSubTitleTv == null) {
        break missingId;
      }

      id = R.id.ian_title_tv;
      AppCompatTextView ianTitleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ianTitleTv == null) {
        break missingId;
      }

      id = R.id.ian_txt_cl;
      ConstraintLayout ianTxtCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ianTxtCl == null) {
        break missingId;
      }

      return new ItemActionRadioLayoutBinding((ConstraintLayout) rootView, iaRadioCheckbox,
          container, ianSubTitleTv, ianTitleTv, ianTxtCl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
