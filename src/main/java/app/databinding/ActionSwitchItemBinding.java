/*
 * Wraps the item_action_switch_layout view tree in an object holding typed references to its
 * title, subtitle, switch and text container, so callers reach them without repeated lookups. Both
 * inflate overloads end in bind, which resolves each child by id once and either returns a
 * complete binding or throws naming the first absent child. The root serves twice, as rootView and
 * as contentLayout.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.care.viewer.R;


public final class ActionSwitchItemBinding implements ViewBinding {
  /**
   * Same object as contentLayout, because bind passes the root view for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView iasSubTitleTv;

  @NonNull
  public final SwitchCompat iasSwitch;

  @NonNull
  public final AppCompatTextView iasTitleTv;

  @NonNull
  public final ConstraintLayout iasTxtCl;

  public ActionSwitchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView iasSubTitleTv,
      @NonNull SwitchCompat iasSwitch, @NonNull AppCompatTextView iasTitleTv,
      @NonNull ConstraintLayout iasTxtCl) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iasSubTitleTv = iasSubTitleTv;
    this.iasSwitch = iasSwitch;
    this.iasTitleTv = iasTitleTv;
    this.iasTxtCl = iasTxtCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the new view is not attached, and the root's layout attributes from XML are
    // not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching lets the parent build the root's layout params
    // while attaching stays a separate step. parent must be non-null whenever attachToParent is
    // true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_action_switch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionSwitchItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // No lookup is needed because contentLayout is the root itself. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.ias_sub_title_tv;
      AppCompatTextView iasSubTitleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (iasSubTitleTv == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss, so if both ias_switch and
      // ias_title_tv are absent, only ias_switch is named in the exception.
      id = R.id.ias_switch;
      SwitchCompat iasSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (iasSwitch == null) {
        break missingId;
      }

      id = R.id.ias_title_tv;
      AppCompatTextView iasTitleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (iasTitleTv == null) {
        break missingId;
      }

      id = R.id.ias_txt_cl;
      ConstraintLayout iasTxtCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (iasTxtCl == null) {
        break missingId;
      }

      return new ActionSwitchItemBinding((ConstraintLayout) rootView, contentLayout, iasSubTitleTv,
          iasSwitch, iasTitleTv, iasTxtCl);
    }
    // id still holds the id that came back null. Its full resource name, in package:type/entry
    // form, is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
