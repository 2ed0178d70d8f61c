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
import androidx.databinding.ViewDataBinding;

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

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.check_box, 1);
    sViewsWithIds.put(R.id.ll_landscape_top_menu, 2);
    sViewsWithIds.put(R.id.menu_back, 3);
    sViewsWithIds.put(R.id.menu_device_name, 4);
    sViewsWithIds.put(R.id.menu_online_status, 5);
    sViewsWithIds.put(R.id.menu_add, 6);
    sViewsWithIds.put(R.id.menu_delete, 7);
    sViewsWithIds.put(R.id.resolution_rl, 8);
    sViewsWithIds.put(R.id.resolution_tv, 9);
    sViewsWithIds.put(R.id.menu_message_record, 10);
    sViewsWithIds.put(R.id.menu_share, 11);
    sViewsWithIds.put(R.id.menu_visitor_pasword, 12);
    sViewsWithIds.put(R.id.menu_device_setting, 13);
    sViewsWithIds.put(R.id.voice_remote_rock_view, 14);
    sViewsWithIds.put(R.id.voice_remote_rl, 15);
    sViewsWithIds.put(R.id.voice_remote_img, 16);
    sViewsWithIds.put(R.id.voice_remote_tv, 17);
    sViewsWithIds.put(R.id.ll_landscape_bottom_setting_top, 18);
    sViewsWithIds.put(R.id.menu_video_screenshot, 19);
    sViewsWithIds.put(R.id.menu_charge, 20);
    sViewsWithIds.put(R.id.menu_video_mic, 21);
    sViewsWithIds.put(R.id.menu_bind, 22);
    sViewsWithIds.put(R.id.volume_remote_rock_view, 23);
    sViewsWithIds.put(R.id.volume_remote_rl, 24);
    sViewsWithIds.put(R.id.rl_preset, 25);
    sViewsWithIds.put(R.id.alarm_iv, 26);
    sViewsWithIds.put(R.id.alarm_tv, 27);
    sViewsWithIds.put(R.id.img_landscape_record, 28);
    sViewsWithIds.put(R.id.landscape_zoom_playback_bar, 29);
    sViewsWithIds.put(R.id.ll_landscape_bottom_setting_left, 30);
    sViewsWithIds.put(R.id.menu_fortification_party, 31);
    sViewsWithIds.put(R.id.menu_go_home, 32);
    sViewsWithIds.put(R.id.menu_video_frame1, 33);
    sViewsWithIds.put(R.id.menu_video_frame3, 34);
    sViewsWithIds.put(R.id.mode_check_box, 35);
    sViewsWithIds.put(R.id.mode_check_box_two, 36);
    sViewsWithIds.put(R.id.mode_first_divider_view, 37);
    sViewsWithIds.put(R.id.mode_second_divider_two, 38);
    sViewsWithIds.put(R.id.patrol_llc, 39);
    sViewsWithIds.put(R.id.patrol_constraint, 40);
    sViewsWithIds.put(R.id.patrol_rl, 41);
    sViewsWithIds.put(R.id.patrol_ll, 42);
    sViewsWithIds.put(R.id.patrol_img, 43);
    sViewsWithIds.put(R.id.patrol_divider_view, 44);
  }

  public LandscapeLiveVideoControlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
  }

  public LandscapeLiveVideoControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
    return false;
  }

  @Override
  public void setViewModel(@Nullable DevicePresenter viewModel) {
    this.mViewModel = viewModel;
    notifyPropertyChanged(BR.viewModel);
  }

  @Override
  public void setActivity(@Nullable GroupLiveVideoActivity1 activity) {
    this.mActivity = activity;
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
    notifyPropertyChanged(BR.deviceId);
  }
}
