/*
 * Binds group_live_video_main and resolves everything at construction: plain views through
 * findViewById, and each included layout through its own binding class, so a missing required
 * child inside an include throws while this binding is being created. Two data variables, the
 * group info and the video state, are stored by setters that also call variableChanged. The view
 * fields are final, and two of them are aliases of other fields rather than separate bindings.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.viewer.R;
import com.torrelia.grouping.data.bean.VideoStateBean;
import com.torrelia.grouping.ui.GroupInfo;

/**
 * Data binding of group_live_video_main, the live screen of a device group: four video tiles, the
 * control tabs (PTZ, talk, DAC), the panels included for each, and the landscape controls. The
 * activity, the group's view model and the video state are handed in as variables.
 */
public class GroupLiveVideoBinding extends GroupActivityBinding {
  /**
   * Each of these direct views is looked up with findViewById in the constructor; several field
   * names do not match their ids, e.g. backLayout holds back_ll and deviceListLayout holds
   * device_list_fragment.
   */
  @NonNull public final LinearLayout backLayout;
  @NonNull public final ConstraintLayout bottomLayout;
  @NonNull public final View controlContent;
  @NonNull public final TextView currentQualityText;
  /**
   * The three control tabs are LiveVideoBottomTabView views with ids dac_imgBtn, mic_imgBtn and
   * ptz_imgBtn.
   */
  @NonNull public final LiveVideoBottomTabView dacTab;
  @NonNull public final LiveVideoBottomTabView micTab;
  @NonNull public final LiveVideoBottomTabView ptzTab;
  @NonNull public final LinearLayout deviceCloseLayout;
  @NonNull public final View deviceListLayout;
  @NonNull public final TextView deviceNameText;
  @NonNull public final SwitchCompat deviceSwitch;
  @NonNull public final View disableView;
  @NonNull public final TextView groupTitle;
  @NonNull public final View presetIcon;
  @NonNull public final LinearLayout qualityButtons;
  @NonNull public final RelativeLayout settingLayout;
  @NonNull public final TextView shareByLabel;
  @NonNull public final View titleBar;
  @NonNull public final RelativeLayout titleLayout;
  @NonNull public final ConstraintLayout videoBgLayout;
  @NonNull public final ImageView zoomIcon;

  // Included layouts.
  @NonNull public final GroupBottomBarBinding bottomBarBinding;
  /**
   * Bound from the include with id dac_binding, whose bind throws if no_dac_view or recycler_view
   * is missing.
   */
  @NonNull public final GroupDacBinding dacBinding;
  /**
   * The four video layouts share one binding type and differ only by the include id they come
   * from; the four video items below follow the same pattern.
   */
  @NonNull public final GroupVideoLayoutBinding firstVideoLayout;
  @NonNull public final GroupVideoLayoutBinding secondVideoLayout;
  @NonNull public final GroupVideoLayoutBinding thirdVideoLayout;
  @NonNull public final GroupVideoLayoutBinding fourthVideoLayout;
  @NonNull public final GroupVideoItemBinding oneBinding;
  @NonNull public final GroupVideoItemBinding twoBinding;
  @NonNull public final GroupVideoItemBinding threeBinding;
  @NonNull public final GroupVideoItemBinding fourBinding;
  @NonNull public final IrSettingBinding irBinding;
  /**
   * landControl and landControlBinding are different binding types from different includes,
   * land_control and land_control_binding.
   */
  @NonNull public final GroupLandControlBinding landControl;
  @NonNull public final LiveVideoLandControlBinding landControlBinding;
  /**
   * landRecordPrompt is assigned this same object in the constructor, so both fields refer to one
   * binding.
   */
  @NonNull public final GroupLandRecordPromptBinding landRecordCapturePromptLayout;
  @NonNull public final GroupLandRecordPromptBinding landRecordPrompt;
  @NonNull public final GroupLandZoomBinding landscapeControlLayout;
  @NonNull public final GroupLightBinding lightBinding;
  @NonNull public final LightSettingBinding lightSettingBinding;
  @NonNull public final GroupLensBinding liveVideoLayout;
  @NonNull public final MessageInfoBinding messageInfoBinding;
  @NonNull public final GroupMicBinding micBinding;
  @NonNull public final GroupMoreScreenBinding moreScreenBinding;
  /**
   * A data binding, not a view binding; its bind goes through DataBindingUtil.
   */
  @NonNull public final GroupFullscreenBinding fullscreenBinding;
  @NonNull public final GroupToolbarBinding toolbarBinding;
  @NonNull public final GroupPtzBinding ptzBinding;
  @NonNull public final GroupRecordPromptBinding recordCapturePromptLayout;
  /**
   * Same object as recordCapturePromptLayout.
   */
  @NonNull public final GroupRecordPromptBinding recordPrompt;
  @NonNull public final GroupHiddenViewBinding controlLayout;

  /**
   * Both variables start null, and nothing in this class changes them except their setters.
   */
  @Nullable protected GroupInfo mGroupInfo;
  @Nullable protected VideoStateBean mVideoState;

  /**
   * The first failing nested bind aborts the constructor, leaving no binding; the plain
   * findViewById lookups come first and do not throw.
   */
  public GroupLiveVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // findViewById searches root and its descendants and returns the first match; a missing id
    // yields null here rather than an exception.
    backLayout = root.findViewById(R.id.back_ll);
    bottomLayout = root.findViewById(R.id.bottom_layout);
    controlContent = root.findViewById(R.id.control_content);
    currentQualityText = root.findViewById(R.id.current_quality_text);
    dacTab = root.findViewById(R.id.dac_imgBtn);
    micTab = root.findViewById(R.id.mic_imgBtn);
    ptzTab = root.findViewById(R.id.ptz_imgBtn);
    deviceCloseLayout = root.findViewById(R.id.device_close_layout);
    deviceListLayout = root.findViewById(R.id.device_list_fragment);
    deviceNameText = root.findViewById(R.id.device_name_text);
    deviceSwitch = root.findViewById(R.id.device_switch);
    disableView = root.findViewById(R.id.disable_view);
    groupTitle = root.findViewById(R.id.group_title);
    presetIcon = root.findViewById(R.id.preset_icon);
    qualityButtons = root.findViewById(R.id.quality_btn_ll);
    settingLayout = root.findViewById(R.id.setting_rl);
    shareByLabel = root.findViewById(R.id.share_by_label);
    titleBar = root.findViewById(R.id.title_bar);
    titleLayout = root.findViewById(R.id.title_layout);
    videoBgLayout = root.findViewById(R.id.video_bg_layout);
    zoomIcon = root.findViewById(R.id.zoom_icon);
    // Includes are found by id and handed to their binding's bind, which for view bindings checks
    // that include's required children and throws if one is missing.
    bottomBarBinding = GroupBottomBarBinding.bind(root.findViewById(R.id.bottom_bar_binding));
    dacBinding = GroupDacBinding.bind(root.findViewById(R.id.dac_binding));
    firstVideoLayout = GroupVideoLayoutBinding.bind(root.findViewById(R.id.first_video_layout));
    secondVideoLayout = GroupVideoLayoutBinding.bind(root.findViewById(R.id.second_video_layout));
    thirdVideoLayout = GroupVideoLayoutBinding.bind(root.findViewById(R.id.third_video_layout));
    fourthVideoLayout = GroupVideoLayoutBinding.bind(root.findViewById(R.id.fourth_video_layout));
    oneBinding = GroupVideoItemBinding.bind(root.findViewById(R.id.one_binding));
    twoBinding = GroupVideoItemBinding.bind(root.findViewById(R.id.two_binding));
    threeBinding = GroupVideoItemBinding.bind(root.findViewById(R.id.three_binding));
    fourBinding = GroupVideoItemBinding.bind(root.findViewById(R.id.four_binding));
    // DataBindingUtil.bind infers IrSettingBinding from the field's type; the binding it actually
    // returns is chosen from the layout of the infrared_setting view.
    irBinding = DataBindingUtil.bind(root.findViewById(R.id.infrared_setting));
    landControl = GroupLandControlBinding.bind(root.findViewById(R.id.land_control));
    landControlBinding = LiveVideoLandControlBinding.bind(root.findViewById(R.id.land_control_binding));
    landRecordCapturePromptLayout = GroupLandRecordPromptBinding.bind(
        root.findViewById(R.id.land_record_capture_prompt_layout));
    // Alias, not a second bind: both fields refer to one GroupLandRecordPromptBinding, so changes
    // made through either are seen by the other.
    landRecordPrompt = landRecordCapturePromptLayout;
    landscapeControlLayout = GroupLandZoomBinding.bind(root.findViewById(R.id.landscape_control_layout));
    lightBinding = GroupLightBinding.bind(root.findViewById(R.id.light_binding));
    lightSettingBinding = LightSettingBinding.bind(root.findViewById(R.id.light_setting_binding));
    liveVideoLayout = GroupLensBinding.bind(root.findViewById(R.id.live_video_layout));
    messageInfoBinding = MessageInfoBinding.bind(root.findViewById(R.id.message_info_binding));
    micBinding = GroupMicBinding.bind(root.findViewById(R.id.mic_binding));
    moreScreenBinding = GroupMoreScreenBinding.bind(root.findViewById(R.id.more_screen_binding));
    fullscreenBinding = GroupFullscreenBinding.bind(root.findViewById(R.id.fullscreen_binding));
    toolbarBinding = GroupToolbarBinding.bind(root.findViewById(R.id.toolbar_binding));
    ptzBinding = GroupPtzBinding.bind(root.findViewById(R.id.ptz_binding));
    recordCapturePromptLayout = GroupRecordPromptBinding.bind(root.findViewById(R.id.record_capture_prompt_binding));
    // Alias of recordCapturePromptLayout; record_capture_prompt_binding is bound only once.
    recordPrompt = recordCapturePromptLayout;
    controlLayout = GroupHiddenViewBinding.bind(root.findViewById(R.id.control_layout));
  }

  /**
   * Stores the group info, then calls variableChanged, inherited from GroupActivityBinding, to
   * report the change; passing null is allowed.
   */
  public void setGroupInfo(@Nullable GroupInfo groupInfo) {
    this.mGroupInfo = groupInfo;
    variableChanged();
  }

  @Nullable
  public GroupInfo getGroupInfo() {
    return mGroupInfo;
  }

  /**
   * Same pattern as setGroupInfo: store the value, then call variableChanged.
   */
  public void setVideoState(@Nullable VideoStateBean videoState) {
    this.mVideoState = videoState;
    variableChanged();
  }

  @Nullable
  public VideoStateBean getVideoState() {
    return mVideoState;
  }

  @NonNull
  public static GroupLiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The returned binding is cast to this type, so group_live_video_main must map to this class
    // for that cast to hold.
    return DataBindingUtil.inflate(inflater, R.layout.group_live_video_main, parent, attachToParent);
  }
}
