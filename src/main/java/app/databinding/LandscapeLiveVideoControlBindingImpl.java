/*
 * Connects the landscape live-video control layout to typed view fields and four screen variables.
 * The root-only constructor has mapBindings gather the views listed in sViewsWithIds into an
 * array. The second constructor casts each array slot to the field type its superclass expects.
 * setVariable routes a variable id to one of four setters. Each setter stores the value in a
 * superclass field and then notifies listeners of that property id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import binding.BR;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;
import com.torrelia.grouping.ui.GroupInfo;
import com.torrelia.hubiotmodule.view.RockerView;
import presenter.DevicePresenter;
import ui.binding.PlaybackBarView;

/**
 * Data binding of landscapelivevideocontrol: the views of LandscapeLiveVideoControlBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class LandscapeLiveVideoControlBindingImpl extends LandscapeLiveVideoControlBinding {

  /**
   * 44 ids, one for each slot from bindings[1] to bindings[44] that the second constructor casts
   * to a fixed type, so this list and those casts must stay aligned.
   */
  private static final SparseIntArray sViewsWithIds = viewsWithIds(
      R.id.check_box, R.id.ll_landscape_top_menu, R.id.menu_back, R.id.menu_device_name,
      R.id.menu_online_status, R.id.menu_add, R.id.menu_delete, R.id.resolution_rl,
      R.id.resolution_tv, R.id.menu_message_record, R.id.menu_share, R.id.menu_visitor_pasword,
      R.id.menu_device_setting, R.id.voice_remote_rock_view, R.id.voice_remote_rl,
      R.id.voice_remote_img, R.id.voice_remote_tv, R.id.ll_landscape_bottom_setting_top,
      R.id.menu_video_screenshot, R.id.menu_charge, R.id.menu_video_mic, R.id.menu_bind,
      R.id.volume_remote_rock_view, R.id.volume_remote_rl, R.id.rl_preset, R.id.alarm_iv,
      R.id.alarm_tv, R.id.img_landscape_record, R.id.landscape_zoom_playback_bar,
      R.id.ll_landscape_bottom_setting_left, R.id.menu_fortification_party, R.id.menu_go_home,
      R.id.menu_video_frame1, R.id.menu_video_frame3, R.id.mode_check_box, R.id.mode_check_box_two,
      R.id.mode_first_divider_view, R.id.mode_second_divider_two, R.id.patrol_llc,
      R.id.patrol_constraint, R.id.patrol_rl, R.id.patrol_ll, R.id.patrol_img,
      R.id.patrol_divider_view);

  public LandscapeLiveVideoControlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 45 is the array size: the 44 listed ids plus slot 0, which the second constructor never
    // reads. The null argument means no included layouts are mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 45, null, sViewsWithIds));
  }

  public LandscapeLiveVideoControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 is the local field count, so no observable fields are tracked. Slot 29 is the only one not
    // cast directly. When that view is present, PlaybackBarView.bind wraps it. When it is absent,
    // the field gets null instead of a failing bind call.
    super(bindingComponent, root, 0
        , (CheckBox) bindings[1]
        , (LinearLayout) bindings[2]
        , (AppCompatImageView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (RelativeLayout) bindings[8]
        , (TextView) bindings[9]
        , (ImageView) bindings[10]
        , (ImageView) bindings[11]
        , (ImageView) bindings[12]
        , (ImageView) bindings[13]
        , (RockerView) bindings[14]
        , (RelativeLayout) bindings[15]
        , (ImageView) bindings[16]
        , (TextView) bindings[17]
        , (LinearLayout) bindings[18]
        , (ImageView) bindings[19]
        , (ImageView) bindings[20]
        , (ImageView) bindings[21]
        , (ImageView) bindings[22]
        , (RockerView) bindings[23]
        , (RelativeLayout) bindings[24]
        , (RelativeLayout) bindings[25]
        , (AppCompatImageView) bindings[26]
        , (AppCompatTextView) bindings[27]
        , (AppCompatImageView) bindings[28]
        , bindings[29] != null ? PlaybackBarView.bind((View) bindings[29]) : null
        , (LinearLayout) bindings[30]
        , (ImageView) bindings[31]
        , (ImageView) bindings[32]
        , (ImageView) bindings[33]
        , (ImageView) bindings[34]
        , (CheckBox) bindings[35]
        , (CheckBox) bindings[36]
        , (View) bindings[37]
        , (View) bindings[38]
        , (LinearLayoutCompat) bindings[39]
        , (ConstraintLayout) bindings[40]
        , (RelativeLayout) bindings[41]
        , (LinearLayout) bindings[42]
        , (ImageView) bindings[43]
        , (View) bindings[44]);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Each branch casts before storing. A value of the wrong type for a known id throws
    // ClassCastException, while null passes every cast and clears the field.
    if (BR.viewModel == variableId) {
      setViewModel((DevicePresenter) variable);
      return true;
    }
    if (BR.activity == variableId) {
      setActivity((GroupLiveVideoActivity1) variable);
      return true;
    }
    if (BR.groupingPresenter == variableId) {
      setGroupingPresenter((GroupInfo) variable);
      return true;
    }
    if (BR.deviceId == variableId) {
      setDeviceId((String) variable);
      return true;
    }
    // Returning false tells the caller this layout declares no variable with that id, and the
    // value is dropped.
    return false;
  }

  @Override
  public void setViewModel(@Nullable DevicePresenter viewModel) {
    this.mViewModel = viewModel;
    // notifyPropertyChanged only alerts callbacks registered for BR.viewModel. It does not run
    // executeBindings.
    notifyPropertyChanged(BR.viewModel);
  }

  @Override
  public void setActivity(@Nullable GroupLiveVideoActivity1 activity) {
    this.mActivity = activity;
    // The field is assigned before the notification, as in setViewModel, so a callback for
    // BR.activity already sees the new activity.
    notifyPropertyChanged(BR.activity);
  }

  @Override
  public void setGroupingPresenter(@Nullable GroupInfo groupingPresenter) {
    this.mGroupingPresenter = groupingPresenter;
    notifyPropertyChanged(BR.groupingPresenter);
  }

  @Override
  public void setDeviceId(@Nullable String deviceId) {
    this.mDeviceId = deviceId;
    // A null deviceId is stored and notified like any other value.
    notifyPropertyChanged(BR.deviceId);
  }
}
