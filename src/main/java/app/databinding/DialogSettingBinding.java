/*
 * Binds the setting dialog layout: a header layout with title text, sure text and a close icon,
 * plus a RecyclerView of actions. Both inflate forms end in bind, which resolves the five children
 * in a fixed order and stops at the first one missing, throwing with its resource name. As a
 * result, only a complete binding is ever returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

/**
 * DialogSetting
 *
 */
public final class DialogSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView actionList;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final TextView titleText;

  public DialogSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView actionList, @NonNull ImageView closeIcon,
      @NonNull ConstraintLayout headerLayout, @NonNull TextView sureText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionList = actionList;
    this.closeIcon = closeIcon;
    this.headerLayout = headerLayout;
    this.sureText = sureText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; the view is added separately below, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      // The lookup order decides only which id is reported when several are missing, since the
      // first absent one in this order stops the block.
      id = R.id.ds_action_rv;
      RecyclerView actionList = ViewBindings.findChildViewById(rootView, id);
      if (actionList == null) {
        break missingId;
      }

      id = R.id.ds_close_iv;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ds_header_cl;
      // The header is looked up by id like any other child, so it must carry ds_header_cl and be a
      // ConstraintLayout or a subclass of it.
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ds_sure_tv;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      id = R.id.ds_title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another type throws
      // ClassCastException.
      return new DialogSettingBinding((ConstraintLayout) rootView, actionList, closeIcon,
          headerLayout, sureText, titleText);
    }
    // Reached only through a break, with id holding the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
