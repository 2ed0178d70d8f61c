/*
 * Binds the activity_one_key_alarm_setting layout to nine typed child views under a
 * ConstraintLayout root: three RelativeLayouts, a SwitchCompat, three AppCompatTextViews and two
 * AppCompatImageViews. The inflate overloads inflate the layout and hand the root to bind. bind
 * resolves all nine children by id in declaration order and throws on the first one it cannot
 * find, so a binding built this way never holds a null view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.hubiotmodule.R;

public final class ActivityOneKeyAlarmSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout alarmLightLayout;

  @NonNull
  public final SwitchCompat alarmLightSwitch;

  @NonNull
  public final AppCompatTextView alarmLightTitle;

  @NonNull
  public final AppCompatImageView alarmTimeArrowIv;

  @NonNull
  public final RelativeLayout alarmTimeLayout;

  @NonNull
  public final AppCompatTextView alarmTimeResult;

  @NonNull
  public final AppCompatImageView alarmToneArrowIv;

  @NonNull
  public final RelativeLayout alarmToneLayout;

  @NonNull
  public final AppCompatTextView toneName;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees none is
   * null.
   */
  public ActivityOneKeyAlarmSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout alarmLightLayout, @NonNull SwitchCompat alarmLightSwitch,
      @NonNull AppCompatTextView alarmLightTitle, @NonNull AppCompatImageView alarmTimeArrowIv,
      @NonNull RelativeLayout alarmTimeLayout, @NonNull AppCompatTextView alarmTimeResult,
      @NonNull AppCompatImageView alarmToneArrowIv, @NonNull RelativeLayout alarmToneLayout,
      @NonNull AppCompatTextView toneName) {
    this.rootView = rootView;
    this.alarmLightLayout = alarmLightLayout;
    this.alarmLightSwitch = alarmLightSwitch;
    this.alarmLightTitle = alarmLightTitle;
    this.alarmTimeArrowIv = alarmTimeArrowIv;
    this.alarmTimeLayout = alarmTimeLayout;
    this.alarmTimeResult = alarmTimeResult;
    this.alarmToneArrowIv = alarmToneArrowIv;
    this.alarmToneLayout = alarmToneLayout;
    this.toneName = toneName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneKeyAlarmSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneKeyAlarmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout params. The view is
    // added below only when attachToParent is true, and a null parent then fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_one_key_alarm_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneKeyAlarmSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step stores the id it is about to look up before the lookup, so a break leaves id
    // naming exactly the missing view. For example, if alarm_light_layout is found but
    // alarm_light_switch is not, id still holds alarm_light_switch and the message names it.
    missingId: {
      id = R.id.alarm_light_layout;
      RelativeLayout alarmLightLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (alarmLightLayout == null) {
        break missingId;
      }

      id = R.id.alarm_light_switch;
      // If a view with this id exists but is not a SwitchCompat, the cast fails with a
      // ClassCastException rather than the missing-view message.
      SwitchCompat alarmLightSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (alarmLightSwitch == null) {
        break missingId;
      }

      id = R.id.alarm_light_title;
      AppCompatTextView alarmLightTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (alarmLightTitle == null) {
        break missingId;
      }

      id = R.id.alarm_time_arrow_iv;
      AppCompatImageView alarmTimeArrowIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (alarmTimeArrowIv == null) {
        break missingId;
      }

      id = R.id.alarm_time_layout;
      RelativeLayout alarmTimeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (alarmTimeLayout == null) {
        break missingId;
      }

      id = R.id.alarm_time_result;
      AppCompatTextView alarmTimeResult = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (alarmTimeResult == null) {
        break missingId;
      }

      id = R.id.alarm_tone_arrow_iv;
      AppCompatImageView alarmToneArrowIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (alarmToneArrowIv == null) {
        break missingId;
      }

      id = R.id.alarm_tone_layout;
      RelativeLayout alarmToneLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (alarmToneLayout == null) {
        break missingId;
      }

      id = R.id.tone_name;
      AppCompatTextView toneName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (toneName == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root cast requires the layout root to be
      // a ConstraintLayout.
      return new ActivityOneKeyAlarmSettingBinding((ConstraintLayout) rootView, alarmLightLayout,
          alarmLightSwitch, alarmLightTitle, alarmTimeArrowIv, alarmTimeLayout, alarmTimeResult,
          alarmToneArrowIv, alarmToneLayout, toneName);
    }
    // Resolves the id to its package:id/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
