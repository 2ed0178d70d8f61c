/*
 * Binds night_mode_setting_layout: a LinearLayout root holding a title row, a cancel view and
 * three option groups named auto, bw and colorful. Each option group has a ConstraintLayout, a
 * flag image, a text and a divider view, and the colorful group has a second divider. bind looks
 * up all sixteen children in a fixed order, and the first missing one ends the lookup with a
 * NullPointerException naming it. The binding is built only when all sixteen are found. inflate
 * always goes through bind after inflating and, if asked, attaching.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.framwork.R;

public final class NightModeSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Declared as AppCompatTextView, so bind's cast throws ClassCastException if the view with this
   * ID is some other class.
   */
  @NonNull
  public final AppCompatTextView cancelButton;

  /**
   * Each option group is reached through its ConstraintLayout as well as its inner views; all four
   * belong to the same ID prefix.
   */
  @NonNull
  public final ConstraintLayout autoLayout;

  @NonNull
  public final ImageView autoFlagImage;

  @NonNull
  public final View autoLine;

  @NonNull
  public final TextView autoText;

  @NonNull
  public final ConstraintLayout bwLayout;

  @NonNull
  public final ImageView bwFlagImage;

  @NonNull
  public final View bwLine;

  @NonNull
  public final TextView bwText;

  @NonNull
  public final ConstraintLayout colorfulLayout;

  @NonNull
  public final ImageView colorfulFlagImage;

  @NonNull
  public final View colorfulLine;

  /**
   * Only the colorful group has a second divider, so the layout must contain both colorful line
   * IDs.
   */
  @NonNull
  public final View colorfulLine2;

  @NonNull
  public final TextView colorfulText;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Takes the views in field order, and bind passes them in that same order; reordering parameters
   * needs matching changes at the call in bind.
   */
  public NightModeSettingBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppCompatTextView cancelButton, @NonNull ConstraintLayout autoLayout,
      @NonNull ImageView autoFlagImage, @NonNull View autoLine, @NonNull TextView autoText,
      @NonNull ConstraintLayout bwLayout, @NonNull ImageView bwFlagImage, @NonNull View bwLine,
      @NonNull TextView bwText, @NonNull ConstraintLayout colorfulLayout,
      @NonNull ImageView colorfulFlagImage, @NonNull View colorfulLine,
      @NonNull View colorfulLine2, @NonNull TextView colorfulText,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.autoLayout = autoLayout;
    this.autoFlagImage = autoFlagImage;
    this.autoLine = autoLine;
    this.autoText = autoText;
    this.bwLayout = bwLayout;
    this.bwFlagImage = bwFlagImage;
    this.bwLine = bwLine;
    this.bwText = bwText;
    this.colorfulLayout = colorfulLayout;
    this.colorfulFlagImage = colorfulFlagImage;
    this.colorfulLine = colorfulLine;
    this.colorfulLine2 = colorfulLine2;
    this.colorfulText = colorfulText;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NightModeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NightModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it does not attach the view, while the parent still supplies
    // layout parameters. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.night_mode_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NightModeSettingBinding bind(@NonNull View rootView) {
    // Always holds the ID last looked up, so the message after the block names the first child
    // that was not found.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      AppCompatTextView cancelButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The groups are checked in the order auto, bw, colorful and then title. If several views
      // are missing, only the first in this order is reported.
      id = R.id.night_mode_setting_auto_clayout;
      ConstraintLayout autoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoLayout == null) {
        break missingId;
      }

      id = R.id.night_mode_setting_auto_flag_img;
      ImageView autoFlagImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (autoFlagImage == null) {
        break missingId;
      }

      id = R.id.night_mode_setting_auto_line;
      View autoLine = ViewBindings.findChildViewById(rootView, id);
      if (autoLine == null) {
        break missingId;
      }

      id = R.id.night_mode_setting_auto_txt;
      TextView autoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (autoText == null) {
        break missingId;
      }

      id = R.id.night_mode_setting_bw_clayout;
      ConstraintLayout bwLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bwLayout == null) {
        break missingId;
      }

      id = R.id.night_mode_setting_bw_flag_img;
      ImageView bwFlagImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bwFlagImage == null) {
        break missingId;
      }

      id = R.id.night_mode_setting_bw_line;
      View bwLine = ViewBindings.findChildViewById(rootView, id);
      if (bwLine == null) {
        break missingId;
      }

      id = R.id.night_mode_setting_bw_txt;
      TextView bwText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bwText == null) {
        break missingId;
      }

      id = R.id.night_mode_setting_colorful_clayout;
      ConstraintLayout colorfulLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (colorfulLayout == null) {
        break missingId;
      }

      id = R.id.night_mode_setting_colorful_flag_img;
      ImageView colorfulFlagImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (colorfulFlagImage == null) {
        break missingId;
      }

      id = R.id.night_mode_setting_colorful_line;
      View colorfulLine = ViewBindings.findChildViewById(rootView, id);
      if (colorfulLine == null) {
        break missingId;
      }

      // The second colorful divider is required like every other child; a layout without it fails
      // here.
      id = R.id.night_mode_setting_colorful_line2;
      View colorfulLine2 = ViewBindings.findChildViewById(rootView, id);
      if (colorfulLine2 == null) {
        break missingId;
      }

      id = R.id.night_mode_setting_colorful_txt;
      TextView colorfulText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (colorfulText == null) {
        break missingId;
      }

      id = R.id.night_mode_setting_title_clayout;
      ConstraintLayout titleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.night_mode_setting_title_txt;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new NightModeSettingBinding((LinearLayout) rootView, cancelButton, autoLayout, autoFlagImage,
          autoLine, autoText, bwLayout, bwFlagImage, bwLine, bwText, colorfulLayout,
          colorfulFlagImage, colorfulLine, colorfulLine2, colorfulText, titleLayout, titleText);
    }
    // Resolves the failing ID to a name of the form package:id/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
