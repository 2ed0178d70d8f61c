/*
 * Binds the root and thirteen child views of the picture setting fragment layout using plain view
 * binding. The views cover an infrared night vision row, two named items with prompts, dividers,
 * and a wide dynamic range row with its slide button. bind checks each id in a fixed order and
 * either builds the binding with all of them or throws, naming the first id it could not find.
 * Both inflate overloads funnel into bind.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.torrelia.framwork.view.SlideButton;
import com.torrelia.hubiotmodule.R;

public final class PictureSettingFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * Typed only as View, so any widget with this id is accepted; line1 and wideDynamicRange below
   * are the same.
   */
  @NonNull
  public final View infraredNightVision;

  @NonNull
  public final TextView infraredNightVisionType;

  @NonNull
  public final TextView item1Name;

  @NonNull
  public final TextView item1NamePrompt;

  @NonNull
  public final TextView item2Name;

  @NonNull
  public final TextView item2NamePrompt;

  @NonNull
  public final View line1;

  /**
   * bind casts this id to TextView, unlike line1, which stays a plain View.
   */
  @NonNull
  public final TextView line2;

  /**
   * A ConstraintLayout Group; changing its visibility changes every view it references together.
   */
  @NonNull
  public final Group wideDynamicGroup;

  @NonNull
  public final LinearLayout wideDynamicLayout;

  @NonNull
  public final View wideDynamicRange;

  @NonNull
  public final SlideButton wideDynamicRangeButton;

  public PictureSettingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull View infraredNightVision,
      @NonNull TextView infraredNightVisionType, @NonNull TextView item1Name,
      @NonNull TextView item1NamePrompt, @NonNull TextView item2Name,
      @NonNull TextView item2NamePrompt, @NonNull View line1, @NonNull TextView line2,
      @NonNull Group wideDynamicGroup, @NonNull LinearLayout wideDynamicLayout,
      @NonNull View wideDynamicRange, @NonNull SlideButton wideDynamicRangeButton) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.infraredNightVision = infraredNightVision;
    this.infraredNightVisionType = infraredNightVisionType;
    this.item1Name = item1Name;
    this.item1NamePrompt = item1NamePrompt;
    this.item2Name = item2Name;
    this.item2NamePrompt = item2NamePrompt;
    this.line1 = line1;
    this.line2 = line2;
    this.wideDynamicGroup = wideDynamicGroup;
    this.wideDynamicLayout = wideDynamicLayout;
    this.wideDynamicRange = wideDynamicRange;
    this.wideDynamicRangeButton = wideDynamicRangeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so inflate returns the fragment's root rather than parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.picture_setting_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureSettingFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The field is named arrow, but the id looked up is arrow1.
      id = R.id.arrow1;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.infrared_night_vision;
      // Not cast, so only the view's presence is checked here.
      View infraredNightVision = ViewBindings.findChildViewById(rootView, id);
      if (infraredNightVision == null) {
        break missingId;
      }

      id = R.id.infrared_night_vision_type;
      TextView infraredNightVisionType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infraredNightVisionType == null) {
        break missingId;
      }

      id = R.id.item1_name;
      TextView item1Name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (item1Name == null) {
        break missingId;
      }

      id = R.id.item1_name_prompt;
      TextView item1NamePrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (item1NamePrompt == null) {
        break missingId;
      }

      id = R.id.item2_name;
      TextView item2Name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (item2Name == null) {
        break missingId;
      }

      id = R.id.item2_name_prompt;
      TextView item2NamePrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (item2NamePrompt == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      // A view with this id that is not a TextView fails with ClassCastException rather than the
      // missing-view error.
      TextView line2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.wide_dynamic_group;
      Group wideDynamicGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (wideDynamicGroup == null) {
        break missingId;
      }

      id = R.id.wide_dynamic_layout;
      LinearLayout wideDynamicLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (wideDynamicLayout == null) {
        break missingId;
      }

      id = R.id.wide_dynamic_range;
      View wideDynamicRange = ViewBindings.findChildViewById(rootView, id);
      if (wideDynamicRange == null) {
        break missingId;
      }

      id = R.id.wide_dynamic_range_button;
      SlideButton wideDynamicRangeButton = (SlideButton) ViewBindings.findChildViewById(rootView, id);
      if (wideDynamicRangeButton == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the root must be a ConstraintLayout for
      // this cast to hold.
      return new PictureSettingFragmentBinding((ConstraintLayout) rootView, arrow,
          infraredNightVision, infraredNightVisionType, item1Name, item1NamePrompt, item2Name,
          item2NamePrompt, line1, line2, wideDynamicGroup, wideDynamicLayout, wideDynamicRange,
          wideDynamicRangeButton);
    }
    // id holds the lookup that broke out, and checks run top to bottom, so a layout missing both
    // item2_name and line1 reports item2_name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the package:type/name form that getResourceName
    // returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
