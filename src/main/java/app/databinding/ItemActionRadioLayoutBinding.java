package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import b.n0_2;
import b.p0_2;
import com.torrelia.care.viewer.R;
import w1.a_2;
import w1.b_2;

/**
 * Row binding for item_action_radio_layout: a checkbox next to a title and subtitle block.
 */
public final class ItemActionRadioLayoutBinding implements a_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final CheckBox iaRadioCheckbox;

  @n0_2
  public final ConstraintLayout container;

  @n0_2
  public final AppCompatTextView ianSubTitleTv;

  @n0_2
  public final AppCompatTextView ianTitleTv;

  @n0_2
  public final ConstraintLayout ianTxtCl;

  public ItemActionRadioLayoutBinding(@n0_2 ConstraintLayout rootView,
      @n0_2 CheckBox iaRadioCheckbox, @n0_2 ConstraintLayout container,
      @n0_2 AppCompatTextView ianSubTitleTv, @n0_2 AppCompatTextView ianTitleTv,
      @n0_2 ConstraintLayout ianTxtCl) {
    this.rootView = rootView;
    this.iaRadioCheckbox = iaRadioCheckbox;
    this.container = container;
    this.ianSubTitleTv = ianSubTitleTv;
    this.ianTitleTv = ianTitleTv;
    this.ianTxtCl = ianTxtCl;
  }

  @Override
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static ItemActionRadioLayoutBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static ItemActionRadioLayoutBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // For list rows, pass the parent with attachToParent false. The parent supplies layout params,
    // and RecyclerView attaches the row itself.
    View root = inflater.inflate(R.layout.item_action_radio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static ItemActionRadioLayoutBinding bind(@n0_2 View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      // Throws ClassCastException, not the missing-view error, if this id is on a view that is not
      // a CheckBox.
      id = R.id.ia_radio_checkbox;
      CheckBox iaRadioCheckbox = (CheckBox) b_2.a(rootView, id);
      if (iaRadioCheckbox == null) {
        break missingId;
      }

      // container is the root itself, not a lookup, so it can never be missing. It is the same
      // object as rootView, so changes made through either apply to both.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ian_sub_title_tv;
      AppCompatTextView ianSubTitleTv = (AppCompatTextView) b_2.a(rootView, id);
      if (ianSubTitleTv == null) {
        break missingId;
      }

      id = R.id.ian_title_tv;
      AppCompatTextView ianTitleTv = (AppCompatTextView) b_2.a(rootView, id);
      if (ianTitleTv == null) {
        break missingId;
      }

      id = R.id.ian_txt_cl;
      ConstraintLayout ianTxtCl = (ConstraintLayout) b_2.a(rootView, id);
      if (ianTxtCl == null) {
        break missingId;
      }

      // rootView and container receive the same view, cast twice.
      return new ItemActionRadioLayoutBinding((ConstraintLayout) rootView, iaRadioCheckbox,
          container, ianSubTitleTv, ianTitleTv, ianTxtCl);
    }
    // Names the first missing id; container never reaches this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
