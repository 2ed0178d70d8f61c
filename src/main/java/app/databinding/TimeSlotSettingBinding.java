/*
 * Binds the time_slot_setting_activity layout to one object that holds a final, typed reference
 * for each of its thirty-nine required children plus the ConstraintLayout root. inflate creates
 * the view tree and passes it to bind; callers that already have the tree call bind directly. bind
 * looks each child up by id in a fixed order and stops at the first one that is absent, throwing
 * with that id's resource name; a binding is built only when every lookup succeeds. The ids come
 * from several R classes, yet each must equal the id the inflated layout actually assigned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;
import com.torrelia.framwork.view.WheelView;

public final class TimeSlotSettingBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts the root it is given to this type, so
   * any other root class fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final View centerView;

  @NonNull
  public final View contentLayout;

  /**
   * Typed as Button, so the child with this id must be a Button or a subclass of it, or the cast
   * in bind throws.
   */
  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final ImageView durationArrowIcon;

  @NonNull
  public final View durationLayout;

  /**
   * A ConstraintLayout Group is a helper that sets the visibility of the views it references, not
   * a container. It has no children of its own to look up.
   */
  @NonNull
  public final Group durationSelectGroup;

  @NonNull
  public final View durationTimeLayout;

  @NonNull
  public final TextView durationTimeTv;

  @NonNull
  public final CheckBox friday;

  /**
   * The lookup for this view uses an id constant from another module's R class. It only works if
   * that constant equals the id the view received when this layout was inflated.
   */
  @NonNull
  public final WheelView hour;

  @NonNull
  public final FrameLayout hourLayout;

  @NonNull
  public final WheelView hourSelectView;

  @NonNull
  public final FrameLayout hourSelectViewLayout;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final TextView hourTv;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final CheckBox monday;

  @NonNull
  public final WheelView month;

  @NonNull
  public final FrameLayout monthLayout;

  @NonNull
  public final TextView prompt;

  @NonNull
  public final CheckBox saturday;

  /**
   * Held as a plain View, so only View methods such as setting a click listener are available
   * without a cast. Any view class with this id passes bind.
   */
  @NonNull
  public final View saveBtn;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final View startSelectTimeLayout;

  @NonNull
  public final ImageView startTimeIcon;

  @NonNull
  public final View startTimeLayout;

  @NonNull
  public final Group startTimeSelectGroup;

  @NonNull
  public final CheckBox sunday;

  @NonNull
  public final CheckBox thursday;

  @NonNull
  public final TextView timeSlotSettingPrompt;

  @NonNull
  public final TextView titleContent;

  @NonNull
  public final View titleView;

  @NonNull
  public final CheckBox tuesday;

  @NonNull
  public final CheckBox wednesday;

  @NonNull
  public final View weeksLayout;

  @NonNull
  public final TextView weeksPromptText;

  /**
   * Arguments are positional and many share a type, such as the seven CheckBox and three WheelView
   * parameters. Swapping two of them in the call in bind would still compile but wire the wrong
   * views, so keep that call and this list in the same order.
   */
  public TimeSlotSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull ImageView backBtn, @NonNull View centerView, @NonNull View contentLayout,
      @NonNull Button deleteBtn, @NonNull ImageView durationArrowIcon, @NonNull View durationLayout,
      @NonNull Group durationSelectGroup, @NonNull View durationTimeLayout,
      @NonNull TextView durationTimeTv, @NonNull CheckBox friday, @NonNull WheelView hour,
      @NonNull FrameLayout hourLayout, @NonNull WheelView hourSelectView,
      @NonNull FrameLayout hourSelectViewLayout, @NonNull TextView hourText,
      @NonNull TextView hourTv, @NonNull View line1, @NonNull View line2, @NonNull CheckBox monday,
      @NonNull WheelView month, @NonNull FrameLayout monthLayout, @NonNull TextView prompt,
      @NonNull CheckBox saturday, @NonNull View saveBtn, @NonNull TextView saveText,
      @NonNull View startSelectTimeLayout, @NonNull ImageView startTimeIcon,
      @NonNull View startTimeLayout, @NonNull Group startTimeSelectGroup, @NonNull CheckBox sunday,
      @NonNull CheckBox thursday, @NonNull TextView timeSlotSettingPrompt,
      @NonNull TextView titleContent, @NonNull View titleView, @NonNull CheckBox tuesday,
      @NonNull CheckBox wednesday, @NonNull View weeksLayout, @NonNull TextView weeksPromptText) {
    // Every field is final and set only here, so a binding never follows a replaced view. Binding
    // a new tree needs a new call to bind.
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.backBtn = backBtn;
    this.centerView = centerView;
    this.contentLayout = contentLayout;
    this.deleteBtn = deleteBtn;
    this.durationArrowIcon = durationArrowIcon;
    this.durationLayout = durationLayout;
    this.durationSelectGroup = durationSelectGroup;
    this.durationTimeLayout = durationTimeLayout;
    this.durationTimeTv = durationTimeTv;
    this.friday = friday;
    this.hour = hour;
    this.hourLayout = hourLayout;
    this.hourSelectView = hourSelectView;
    this.hourSelectViewLayout = hourSelectViewLayout;
    this.hourText = hourText;
    this.hourTv = hourTv;
    this.line1 = line1;
    this.line2 = line2;
    this.monday = monday;
    this.month = month;
    this.monthLayout = monthLayout;
    this.prompt = prompt;
    this.saturday = saturday;
    this.saveBtn = saveBtn;
    this.saveText = saveText;
    this.startSelectTimeLayout = startSelectTimeLayout;
    this.startTimeIcon = startTimeIcon;
    this.startTimeLayout = startTimeLayout;
    this.startTimeSelectGroup = startTimeSelectGroup;
    this.sunday = sunday;
    this.thursday = thursday;
    this.timeSlotSettingPrompt = timeSlotSettingPrompt;
    this.titleContent = titleContent;
    this.titleView = titleView;
    this.tuesday = tuesday;
    this.wednesday = wednesday;
    this.weeksLayout = weeksLayout;
    this.weeksPromptText = weeksPromptText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers get
    // the root's own class without casting.
    return rootView;
  }

  @NonNull
  public static TimeSlotSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add the returned root to a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeSlotSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot stays false so inflate returns the
    // layout's own root and not the parent, which keeps bind searching the right tree.
    View root = inflater.inflate(R.layout.time_slot_setting_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere, for example by an activity. The root itself is never
   * matched by id; only views below it are searched.
   */
  @NonNull
  public static TimeSlotSettingBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its id.
    int id;
    // Each null lookup breaks out of this block past the return. id then still holds the constant
    // just tried. For example, if arrowIcon is found but backBtn is not, the break comes at the
    // second lookup and id holds the back_btn constant used in the message.
    missingId: {
      id = R.id.arrow_icon;
      // The generic result is cast to the declared type at assignment, so a child with this id but
      // the wrong class throws ClassCastException instead of being reported as missing.
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // This constant comes from another module's R class rather than the imported one. If it does
      // not equal the id the view got when the layout was inflated, the lookup returns null and
      // bind throws with this id.
      id = com.torrelia.pay.R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.center_view;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.content_layout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      Button deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.duration_arrow_icon;
      ImageView durationArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (durationArrowIcon == null) {
        break missingId;
      }

      id = R.id.duration_layout;
      View durationLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationLayout == null) {
        break missingId;
      }

      id = R.id.duration_select_group;
      // The Group is found by id like any other view, even though it draws nothing and only
      // references other views.
      Group durationSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (durationSelectGroup == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.duration_time_layout;
      View durationTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationTimeLayout == null) {
        break missingId;
      }

      id = R.id.duration_time_tv;
      TextView durationTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTimeTv == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.friday;
      CheckBox friday = ViewBindings.findChildViewById(rootView, id);
      if (friday == null) {
        break missingId;
      }

      id = com.hm.base.R.id.hour;
      WheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.hour_layout;
      FrameLayout hourLayout = ViewBindings.findChildViewById(rootView, id);
      if (hourLayout == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.hour_select_view;
      WheelView hourSelectView = ViewBindings.findChildViewById(rootView, id);
      if (hourSelectView == null) {
        break missingId;
      }

      id = R.id.hour_select_view_layout;
      FrameLayout hourSelectViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (hourSelectViewLayout == null) {
        break missingId;
      }

      id = R.id.hour_text;
      TextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      id = R.id.hour_tv;
      TextView hourTv = ViewBindings.findChildViewById(rootView, id);
      if (hourTv == null) {
        break missingId;
      }

      id = cn.smssdk.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.monday;
      CheckBox monday = ViewBindings.findChildViewById(rootView, id);
      if (monday == null) {
        break missingId;
      }

      id = com.hm.base.R.id.month;
      WheelView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.month_layout;
      FrameLayout monthLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthLayout == null) {
        break missingId;
      }

      id = R.id.prompt;
      TextView prompt = ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.saturday;
      CheckBox saturday = ViewBindings.findChildViewById(rootView, id);
      if (saturday == null) {
        break missingId;
      }

      id = R.id.save_btn;
      View saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.save_text;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.start_select_time_layout;
      View startSelectTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (startSelectTimeLayout == null) {
        break missingId;
      }

      id = R.id.start_time_icon;
      ImageView startTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (startTimeIcon == null) {
        break missingId;
      }

      id = R.id.start_time_layout;
      View startTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLayout == null) {
        break missingId;
      }

      id = R.id.start_time_select_group;
      Group startTimeSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (startTimeSelectGroup == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.sunday;
      CheckBox sunday = ViewBindings.findChildViewById(rootView, id);
      if (sunday == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.thursday;
      CheckBox thursday = ViewBindings.findChildViewById(rootView, id);
      if (thursday == null) {
        break missingId;
      }

      // The id's entry name differs from the field name, so a missing-view error shows
      // time_slot_setting_ptompt and not timeSlotSettingPrompt.
      id = R.id.time_slot_setting_ptompt;
      TextView timeSlotSettingPrompt = ViewBindings.findChildViewById(rootView, id);
      if (timeSlotSettingPrompt == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.title_content;
      TextView titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = com.hm.base.R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.tuesday;
      CheckBox tuesday = ViewBindings.findChildViewById(rootView, id);
      if (tuesday == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.wednesday;
      CheckBox wednesday = ViewBindings.findChildViewById(rootView, id);
      if (wednesday == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.weeks_layout;
      View weeksLayout = ViewBindings.findChildViewById(rootView, id);
      if (weeksLayout == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.weeks_prompt_text;
      TextView weeksPromptText = ViewBindings.findChildViewById(rootView, id);
      if (weeksPromptText == null) {
        break missingId;
      }

      // Reached only when all thirty-nine lookups returned non-null. The cast of rootView to
      // ConstraintLayout can still throw if the root is some other class, even though every child
      // was found.
      return new TimeSlotSettingBinding((ConstraintLayout) rootView, arrowIcon, backBtn, centerView,
          contentLayout, deleteBtn, durationArrowIcon, durationLayout, durationSelectGroup,
          durationTimeLayout, durationTimeTv, friday, hour, hourLayout, hourSelectView,
          hourSelectViewLayout, hourText, hourTv, line1, line2, monday, month, monthLayout, prompt,
          saturday, saveBtn, saveText, startSelectTimeLayout, startTimeIcon, startTimeLayout,
          startTimeSelectGroup, sunday, thursday, timeSlotSettingPrompt, titleContent, titleView,
          tuesday, wednesday, weeksLayout, weeksPromptText);
    }
    // getResourceName returns the full package:type/entry form, so the message identifies the view
    // by name rather than by its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception, so a missing view reaches callers of bind and, through
    // it, callers of either inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
