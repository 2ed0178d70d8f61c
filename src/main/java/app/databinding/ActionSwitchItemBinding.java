package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.care.viewer.R;

import b.n0_2;
import b.p0_2;
import w1.a_2;
import w1.b_2;

/**
 * Holds the views of item_action_switch_layout. rootView and contentLayout are the same
 * ConstraintLayout object.
 */
public final class ActionSwitchItemBinding implements a_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final ConstraintLayout contentLayout;

  @n0_2
  public final AppCompatTextView iasSubTitleTv;

  @n0_2
  public final SwitchCompat iasSwitch;

  @n0_2
  public final AppCompatTextView iasTitleTv;

  @n0_2
  public final ConstraintLayout iasTxtCl;

  public ActionSwitchItemBinding(@n0_2 ConstraintLayout rootView,
      @n0_2 ConstraintLayout contentLayout, @n0_2 AppCompatTextView iasSubTitleTv,
      @n0_2 SwitchCompat iasSwitch, @n0_2 AppCompatTextView iasTitleTv,
      @n0_2 ConstraintLayout iasTxtCl) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iasSubTitleTv = iasSubTitleTv;
    this.iasSwitch = iasSwitch;
    this.iasTitleTv = iasTitleTv;
    this.iasTxtCl = iasTxtCl;
  }

  @Override
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static ActionSwitchItemBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static ActionSwitchItemBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout's own root rather than parent,
    // which bind needs. parent still supplies layout params. If attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_action_switch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static ActionSwitchItemBinding bind(@n0_2 View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The layout root doubles as contentLayout. A root that is not a ConstraintLayout fails here
      // with ClassCastException, before any id is tried.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.ias_sub_title_tv;
      AppCompatTextView iasSubTitleTv = (AppCompatTextView) b_2.a(rootView, id);
      if (iasSubTitleTv == null) {
        break missingId;
      }

      id = R.id.ias_switch;
      SwitchCompat iasSwitch = (SwitchCompat) b_2.a(rootView, id);
      if (iasSwitch == null) {
        break missingId;
      }

      id = R.id.ias_title_tv;
      AppCompatTextView iasTitleTv = (AppCompatTextView) b_2.a(rootView, id);
      if (iasTitleTv == null) {
        break missingId;
      }

      id = R.id.ias_txt_cl;
      ConstraintLayout iasTxtCl = (ConstraintLayout) b_2.a(rootView, id);
      if (iasTxtCl == null) {
        break missingId;
      }

      return new ActionSwitchItemBinding((ConstraintLayout) rootView, contentLayout, iasSubTitleTv,
          iasSwitch, iasTitleTv, iasTxtCl);
    }
    // id holds the first lookup that returned null, so only that view is named even if later ones
    // are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
