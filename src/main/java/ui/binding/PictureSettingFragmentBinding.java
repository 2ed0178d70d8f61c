package ui.binding;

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

/**
 * View binding for picture_setting_fragment. Every field is non-null once built, because bind
 * fails outright if any view is absent.
 */
public final class PictureSettingFragmentBinding implements w1.a_2 {
  @b.n0_2
  public final ConstraintLayout rootView;

  @b.n0_2
  public final ImageView arrow;

  @b.n0_2
  public final View infraredNightVision;

  @b.n0_2
  public final TextView infraredNightVisionType;

  @b.n0_2
  public final TextView item1Name;

  @b.n0_2
  public final TextView item1NamePrompt;

  @b.n0_2
  public final TextView item2Name;

  @b.n0_2
  public final TextView item2NamePrompt;

  @b.n0_2
  public final View line1;

  @b.n0_2
  public final TextView line2;

  @b.n0_2
  public final Group wideDynamicGroup;

  @b.n0_2
  public final LinearLayout wideDynamicLayout;

  @b.n0_2
  public final View wideDynamicRange;

  @b.n0_2
  public final SlideButton wideDynamicRangeButton;

  public PictureSettingFragmentBinding(@b.n0_2 ConstraintLayout rootView,
      @b.n0_2 ImageView arrow, @b.n0_2 View infraredNightVision,
      @b.n0_2 TextView infraredNightVisionType, @b.n0_2 TextView item1Name,
      @b.n0_2 TextView item1NamePrompt, @b.n0_2 TextView item2Name,
      @b.n0_2 TextView item2NamePrompt, @b.n0_2 View line1, @b.n0_2 TextView line2,
      @b.n0_2 Group wideDynamicGroup, @b.n0_2 LinearLayout wideDynamicLayout,
      @b.n0_2 View wideDynamicRange, @b.n0_2 SlideButton wideDynamicRangeButton) {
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
  @b.n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @b.n0_2
  public static PictureSettingFragmentBinding inflate(@b.n0_2 LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @b.n0_2
  public static PictureSettingFragmentBinding inflate(@b.n0_2 LayoutInflater inflater,
      @b.p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off so the parent still supplies layout params, then adds the root only
    // when asked. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.picture_setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @b.n0_2
  public static PictureSettingFragmentBinding bind(@b.n0_2 View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block gives every lookup one shared exit. id always holds the id of the lookup
    // that failed. If several views are missing, the lookup order decides which one is reported.
    missingId: {
      // The field arrow is filled from id arrow1, so a rename in the layout must be matched here.
      id = R.ViewIds.arrow1;
      ImageView arrow = (ImageView) w1.b_2.a(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.ViewIds.infrared_night_vision;
      View infraredNightVision = w1.b_2.a(rootView, id);
      if (infraredNightVision == null) {
        break missingId;
      }

      id = R.ViewIds.infrared_night_vision_type;
      TextView infraredNightVisionType = (TextView) w1.b_2.a(rootView, id);
      if (infraredNightVisionType == null) {
        break missingId;
      }

      id = R.ViewIds.item1_name;
      TextView item1Name = (TextView) w1.b_2.a(rootView, id);
      if (item1Name == null) {
        break missingId;
      }

      id = R.ViewIds.item1_name_prompt;
      TextView item1NamePrompt = (TextView) w1.b_2.a(rootView, id);
      if (item1NamePrompt == null) {
        break missingId;
      }

      id = R.ViewIds.item2_name;
      TextView item2Name = (TextView) w1.b_2.a(rootView, id);
      if (item2Name == null) {
        break missingId;
      }

      id = R.ViewIds.item2_name_prompt;
      TextView item2NamePrompt = (TextView) w1.b_2.a(rootView, id);
      if (item2NamePrompt == null) {
        break missingId;
      }

      id = R.ViewIds.line1;
      View line1 = w1.b_2.a(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.ViewIds.line2;
      TextView line2 = (TextView) w1.b_2.a(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.ViewIds.wide_dynamic_group;
      Group wideDynamicGroup = (Group) w1.b_2.a(rootView, id);
      if (wideDynamicGroup == null) {
        break missingId;
      }

      id = R.ViewIds.wide_dynamic_layout;
      LinearLayout wideDynamicLayout = (LinearLayout) w1.b_2.a(rootView, id);
      if (wideDynamicLayout == null) {
        break missingId;
      }

      id = R.ViewIds.wide_dynamic_range;
      View wideDynamicRange = w1.b_2.a(rootView, id);
      if (wideDynamicRange == null) {
        break missingId;
      }

      id = R.ViewIds.wide_dynamic_range_button;
      SlideButton wideDynamicRangeButton = (SlideButton) w1.b_2.a(rootView, id);
      if (wideDynamicRangeButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root throws
      // ClassCastException instead of the missing-view error.
      return new PictureSettingFragmentBinding((ConstraintLayout) rootView, arrow,
          infraredNightVision, infraredNightVisionType, item1Name, item1NamePrompt, item2Name,
          item2NamePrompt, line1, line2, wideDynamicGroup, wideDynamicLayout, wideDynamicRange,
          wideDynamicRangeButton);
    }
    // getResourceName gives the package:type/name form, so the message names the exact view id.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view fails here at bind time, not at the view's first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
