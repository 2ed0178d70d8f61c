/*
 * Binds the 40 child views of the new_multi_light_setting layout, under a ScrollView root, to
 * final fields so callers can reach them without their own lookups. The inflate overloads create
 * the tree and always finish in bind. bind looks up each required child by ID in a fixed order and
 * stops at the first one it cannot find. It builds the binding only when all 40 are present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class NewMultiLightSettingBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the passed root to ScrollView, so the layout's outermost
   * element must be a ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView addText;

  /**
   * The Group fields are ConstraintLayout helpers. Changing a group's visibility applies it to
   * every view the group references, so one call shows or hides a whole cluster.
   */
  @NonNull
  public final Group addedGroup;

  @NonNull
  public final ImageView addedIcon;

  @NonNull
  public final View addedView;

  @NonNull
  public final TextView customTimePeriod;

  @NonNull
  public final TextView customTimePeriodContent;

  @NonNull
  public final ImageView customTimePeriodIv;

  @NonNull
  public final View line1;

  @NonNull
  public final View line10;

  @NonNull
  public final View line11;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final View line7;

  @NonNull
  public final View line8;

  @NonNull
  public final View line9;

  @NonNull
  public final ImageView newLightAutoIv;

  @NonNull
  public final ImageView newLightIrIv;

  @NonNull
  public final TextView textView0;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView9;

  /**
   * Groups whose visibility covers the views that make up each time slot block, as defined in the
   * layout.
   */
  @NonNull
  public final Group time1Group;

  @NonNull
  public final Group time2Group;

  @NonNull
  public final View timeSlot1;

  /**
   * Check box inside the first slot's checked layout. The second slot has the same set of fields,
   * filled from IDs in the app's own R class.
   */
  @NonNull
  public final CheckBox timeSlot1Checked;

  @NonNull
  public final LinearLayout timeSlot1CheckedLayout;

  @NonNull
  public final LinearLayout timeSlot1Layout;

  @NonNull
  public final TextView timeSlot1Time;

  @NonNull
  public final TextView timeSlot1Week;

  @NonNull
  public final View timeSlot2;

  @NonNull
  public final CheckBox timeSlot2Checked;

  @NonNull
  public final LinearLayout timeSlot2CheckedLayout;

  @NonNull
  public final LinearLayout timeSlot2Layout;

  @NonNull
  public final TextView timeSlot2Time;

  @NonNull
  public final TextView timeSlot2Week;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final Group whiteLightOnTimeGroup;

  /**
   * Stores the views as given, with no checks. Many parameters share the type View or TextView, so
   * a swapped argument compiles fine. The order must stay exactly in step with the constructor
   * call at the end of bind.
   */
  public NewMultiLightSettingBinding(@NonNull ScrollView rootView, @NonNull TextView addText,
      @NonNull Group addedGroup, @NonNull ImageView addedIcon, @NonNull View addedView,
      @NonNull TextView customTimePeriod, @NonNull TextView customTimePeriodContent,
      @NonNull ImageView customTimePeriodIv, @NonNull View line1, @NonNull View line10,
      @NonNull View line11, @NonNull View line5, @NonNull View line6, @NonNull View line7,
      @NonNull View line8, @NonNull View line9, @NonNull ImageView newLightAutoIv,
      @NonNull ImageView newLightIrIv, @NonNull TextView textView0, @NonNull TextView textView10,
      @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView9,
      @NonNull Group time1Group, @NonNull Group time2Group, @NonNull View timeSlot1,
      @NonNull CheckBox timeSlot1Checked, @NonNull LinearLayout timeSlot1CheckedLayout,
      @NonNull LinearLayout timeSlot1Layout, @NonNull TextView timeSlot1Time,
      @NonNull TextView timeSlot1Week, @NonNull View timeSlot2, @NonNull CheckBox timeSlot2Checked,
      @NonNull LinearLayout timeSlot2CheckedLayout, @NonNull LinearLayout timeSlot2Layout,
      @NonNull TextView timeSlot2Time, @NonNull TextView timeSlot2Week, @NonNull View view5,
      @NonNull View view6, @NonNull View view7, @NonNull Group whiteLightOnTimeGroup) {
    this.rootView = rootView;
    this.addText = addText;
    this.addedGroup = addedGroup;
    this.addedIcon = addedIcon;
    this.addedView = addedView;
    this.customTimePeriod = customTimePeriod;
    this.customTimePeriodContent = customTimePeriodContent;
    this.customTimePeriodIv = customTimePeriodIv;
    this.line1 = line1;
    this.line10 = line10;
    this.line11 = line11;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line8 = line8;
    this.line9 = line9;
    this.newLightAutoIv = newLightAutoIv;
    this.newLightIrIv = newLightIrIv;
    this.textView0 = textView0;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView9 = textView9;
    this.time1Group = time1Group;
    this.time2Group = time2Group;
    this.timeSlot1 = timeSlot1;
    this.timeSlot1Checked = timeSlot1Checked;
    this.timeSlot1CheckedLayout = timeSlot1CheckedLayout;
    this.timeSlot1Layout = timeSlot1Layout;
    this.timeSlot1Time = timeSlot1Time;
    this.timeSlot1Week = timeSlot1Week;
    this.timeSlot2 = timeSlot2;
    this.timeSlot2Checked = timeSlot2Checked;
    this.timeSlot2CheckedLayout = timeSlot2CheckedLayout;
    this.timeSlot2Layout = timeSlot2Layout;
    this.timeSlot2Time = timeSlot2Time;
    this.timeSlot2Week = timeSlot2Week;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.whiteLightOnTimeGroup = whiteLightOnTimeGroup;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewMultiLightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container. Its own layout
    // attributes are not resolved against a parent until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewMultiLightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's root, which bind
    // needs. A given parent is used only to generate layout params.
    View root = inflater.inflate(R.layout.new_multi_light_setting, parent, false);
    if (attachToParent) {
      // A caller passing attachToParent true must also pass a non-null parent, because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewMultiLightSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed. The error message below is built from it.
    int id;
    // Labeled block used as a single failure exit. Every failed lookup breaks out to the same
    // error code, and only a full pass reaches the return inside the block.
    missingId: {
      id = R.id.add_text;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // ID. A view of the wrong type would fail at the implicit cast instead.
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.added_group;
      Group addedGroup = ViewBindings.findChildViewById(rootView, id);
      if (addedGroup == null) {
        break missingId;
      }

      id = R.id.added_icon;
      ImageView addedIcon = ViewBindings.findChildViewById(rootView, id);
      if (addedIcon == null) {
        break missingId;
      }

      // This ID and most that follow come from another package's R class rather than the imported
      // one. The lookup still succeeds only if the inflated layout has a view carrying that same
      // ID value.
      id = com.torrelia.pay.R.id.added_view;
      View addedView = ViewBindings.findChildViewById(rootView, id);
      if (addedView == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.custom_time_period;
      TextView customTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (customTimePeriod == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.custom_time_period_content;
      TextView customTimePeriodContent = ViewBindings.findChildViewById(rootView, id);
      if (customTimePeriodContent == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.custom_time_period_iv;
      ImageView customTimePeriodIv = ViewBindings.findChildViewById(rootView, id);
      if (customTimePeriodIv == null) {
        break missingId;
      }

      // The ID comes from yet another package's R class. As with the others, the layout must
      // contain a view with this exact ID value or the binding fails here.
      id = cn.smssdk.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.line10;
      View line10 = ViewBindings.findChildViewById(rootView, id);
      if (line10 == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.line11;
      View line11 = ViewBindings.findChildViewById(rootView, id);
      if (line11 == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.line7;
      View line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.line8;
      View line8 = ViewBindings.findChildViewById(rootView, id);
      if (line8 == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.line9;
      View line9 = ViewBindings.findChildViewById(rootView, id);
      if (line9 == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.new_light_auto_iv;
      ImageView newLightAutoIv = ViewBindings.findChildViewById(rootView, id);
      if (newLightAutoIv == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.new_light_ir_iv;
      ImageView newLightIrIv = ViewBindings.findChildViewById(rootView, id);
      if (newLightIrIv == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.textView0;
      TextView textView0 = ViewBindings.findChildViewById(rootView, id);
      if (textView0 == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.time_1_group;
      Group time1Group = ViewBindings.findChildViewById(rootView, id);
      if (time1Group == null) {
        break missingId;
      }

      // Switches back to the imported R class for the second group and most of the second time
      // slot's views.
      id = R.id.time_2_group;
      Group time2Group = ViewBindings.findChildViewById(rootView, id);
      if (time2Group == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.time_slot_1;
      View timeSlot1 = ViewBindings.findChildViewById(rootView, id);
      if (timeSlot1 == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.time_slot_1_checked;
      CheckBox timeSlot1Checked = ViewBindings.findChildViewById(rootView, id);
      if (timeSlot1Checked == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.time_slot_1_checked_layout;
      LinearLayout timeSlot1CheckedLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeSlot1CheckedLayout == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.time_slot_1_layout;
      LinearLayout timeSlot1Layout = ViewBindings.findChildViewById(rootView, id);
      if (timeSlot1Layout == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.time_slot_1_time;
      TextView timeSlot1Time = ViewBindings.findChildViewById(rootView, id);
      if (timeSlot1Time == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.time_slot_1_week;
      TextView timeSlot1Week = ViewBindings.findChildViewById(rootView, id);
      if (timeSlot1Week == null) {
        break missingId;
      }

      id = R.id.time_slot_2;
      View timeSlot2 = ViewBindings.findChildViewById(rootView, id);
      if (timeSlot2 == null) {
        break missingId;
      }

      id = R.id.time_slot_2_checked;
      CheckBox timeSlot2Checked = ViewBindings.findChildViewById(rootView, id);
      if (timeSlot2Checked == null) {
        break missingId;
      }

      id = R.id.time_slot_2_checked_layout;
      LinearLayout timeSlot2CheckedLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeSlot2CheckedLayout == null) {
        break missingId;
      }

      id = R.id.time_slot_2_layout;
      LinearLayout timeSlot2Layout = ViewBindings.findChildViewById(rootView, id);
      if (timeSlot2Layout == null) {
        break missingId;
      }

      id = R.id.time_slot_2_time;
      TextView timeSlot2Time = ViewBindings.findChildViewById(rootView, id);
      if (timeSlot2Time == null) {
        break missingId;
      }

      id = R.id.time_slot_2_week;
      TextView timeSlot2Week = ViewBindings.findChildViewById(rootView, id);
      if (timeSlot2Week == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.white_light_on_time_group;
      Group whiteLightOnTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (whiteLightOnTimeGroup == null) {
        break missingId;
      }

      // Reached only when all 40 lookups returned non-null. The root is cast to ScrollView here,
      // so a different root type throws ClassCastException even though every child was found.
      return new NewMultiLightSettingBinding((ScrollView) rootView, addText, addedGroup, addedIcon,
          addedView, customTimePeriod, customTimePeriodContent, customTimePeriodIv, line1, line10,
          line11, line5, line6, line7, line8, line9, newLightAutoIv, newLightIrIv, textView0,
          textView10, textView11, textView12, textView9, time1Group, time2Group, timeSlot1,
          timeSlot1Checked, timeSlot1CheckedLayout, timeSlot1Layout, timeSlot1Time, timeSlot1Week,
          timeSlot2, timeSlot2Checked, timeSlot2CheckedLayout, timeSlot2Layout, timeSlot2Time,
          timeSlot2Week, view5, view6, view7, whiteLightOnTimeGroup);
    }
    // Turns the failing ID into its full resource name of the form package:type/entry. For
    // example, if the time_slot_2_checked lookup fails, id still holds that ID, and the name's
    // entry part is time_slot_2_checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException naming the first missing view in lookup order. Later
    // missing views are not reported, and code that handles this failure must catch that exception
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
