/*
 * Binds the face manager edit screen, whose children include a recycler view, a selection count,
 * merge and delete actions, and an included title bar. bind resolves seven direct views and one
 * include in order. For the include, it finds the included root view and wraps it in a
 * BaseTitleBinding, so titleLayout exposes the title bar's views rather than a plain View.
 * Inflation always goes through bind, so every binding built by inflate has all fields non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding2.BaseTitleBinding;

import com.torrelia.care.viewer.R;

public final class EditFaceManagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomOptions;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView faceList;

  @NonNull
  public final TextView merge;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectNum;

  @NonNull
  public final BaseTitleBinding titleLayout;

  @NonNull
  public final View view1;

  public EditFaceManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomOptions, @NonNull TextView delete, @NonNull TextView faceList,
      @NonNull TextView merge, @NonNull RecyclerView recyclerView, @NonNull TextView selectNum,
      @NonNull BaseTitleBinding titleLayout, @NonNull View view1) {
    this.rootView = rootView;
    this.bottomOptions = bottomOptions;
    this.delete = delete;
    this.faceList = faceList;
    this.merge = merge;
    this.recyclerView = recyclerView;
    this.selectNum = selectNum;
    this.titleLayout = titleLayout;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFaceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFaceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_face_manager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFaceManagerBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.bottom_options;
      RelativeLayout bottomOptions = ViewBindings.findChildViewById(rootView, id);
      if (bottomOptions == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.face_list;
      TextView faceList = ViewBindings.findChildViewById(rootView, id);
      if (faceList == null) {
        break missingId;
      }

      id = R.id.merge;
      TextView merge = ViewBindings.findChildViewById(rootView, id);
      if (merge == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_num;
      TextView selectNum = ViewBindings.findChildViewById(rootView, id);
      if (selectNum == null) {
        break missingId;
      }

      // The include is first looked up as a plain View, so its missing-id check can break out like
      // the other lookups before any nested binding is made.
      View titleLayout;
      id = com.torrelia.pay.R.id.title_layout;
      titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind searches inside the included view; any exception it throws propagates
      // before view1 is looked up.
      BaseTitleBinding binding_titleLayout = BaseTitleBinding.bind(titleLayout);

      id = com.hm.base.R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The constructor receives the nested binding, not the raw include view.
      return new EditFaceManagerBinding((ConstraintLayout) rootView, bottomOptions, delete, faceList,
          merge, recyclerView, selectNum, binding_titleLayout, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
