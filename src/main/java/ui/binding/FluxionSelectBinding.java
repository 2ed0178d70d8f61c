/*
 * Binds the fluxion select layout with view binding: a ConstraintLayout root with three radio
 * buttons and a RadioGroup. The inflate overloads inflate R.layout.fluxion_select_layout and pass
 * the root to bind. bind resolves each child by id, builds the instance, or throws a
 * NullPointerException with the first missing id's resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.hubiotmodule.R;

public final class FluxionSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioGroup radioGroup;

  public FluxionSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton radioButton1, @NonNull RadioButton radioButton2,
      @NonNull RadioButton radioButton3, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FluxionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FluxionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent without attaching gives the root proper layout parameters. The explicit addView
    // below does the attaching, so a true flag with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fluxion_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FluxionSelectBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // ViewBindings.findChildViewById searches below the root, not the root itself, so the buttons
    // are found whether or not they sit inside the RadioGroup. Because id is set before each
    // search, a break reports the first missing one of radio_button1, radio_button2, radio_button3
    // or radio_group.
    missingId: {
      id = R.id.radio_button1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radio_button2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radio_button3;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. Another root type throws ClassCastException.
      return new FluxionSelectBinding((ConstraintLayout) rootView, radioButton1, radioButton2,
          radioButton3, radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
