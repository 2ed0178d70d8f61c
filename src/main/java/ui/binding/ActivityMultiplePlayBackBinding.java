/*
 * Holds the views of the playback screen, each looked up once by id in the constructor. They
 * include a portrait top bar with its buttons, landscape buttons and a control bar, a channel
 * indicator, a view pager, and the empty and file layouts. One of the landscape views is wrapped
 * as a nested binding. This class declares no variables and sets no listeners on any of these
 * views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;
import binding.PlainDataBinding;
import com.torrelia.care.viewer.R;
import com.torrelia.hubiotmodule.view.ChannelSelectIndicator;

/** Data binding of activity_multiple_play_back: its views by id, and the variables its screen hands in. */
public class ActivityMultiplePlayBackBinding extends PlainDataBinding {
  @NonNull
  public final ImageView backButton;

  /**
   * Several field names differ from their ids: calendarButton, speedButton and timeButton use
   * video_ic_ ids, deleteButton uses playback_ic_delete_view, and videoButton uses
   * landscape_screen_btn, so search by the id when editing the layout.
   */
  @NonNull
  public final ImageView calendarButton;

  @NonNull
  public final ChannelSelectIndicator channelIndicator;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout fileLayout;

  @NonNull
  public final LinearLayout fluxionLayout;

  /**
   * Each land field is a separate view from its portrait namesake, such as landSpeakerButton
   * (land_speaker_btn) beside speakerButton (speaker_btn); both of each pair are found here.
   */
  @NonNull
  public final ImageView landCaptureButton;

  @NonNull
  public final LinearLayout landControlLayout;

  /**
   * A binding, not a view; the views inside it are reached through it rather than through fields
   * of this class.
   */
  @NonNull
  public final MultiscreenLandVideoControlBinding landControls;

  @NonNull
  public final ImageView landFullscreenButton;

  @NonNull
  public final ImageView landPlayButton;

  @NonNull
  public final ImageView landSpeakerButton;

  @NonNull
  public final LinearLayout portraitTopBar;

  @NonNull
  public final TextView selectSubDeviceButton;

  @NonNull
  public final ImageView speakerButton;

  @NonNull
  public final TextView speedButton;

  @NonNull
  public final TextView timeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView videoButton;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityMultiplePlayBackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // Each id must exist in activity_multiple_play_back, since findViewById gives null for a
    // missing id and the fields are marked @NonNull.
    this.backButton = root.findViewById(R.id.back_iv);
    this.calendarButton = root.findViewById(R.id.video_ic_calendar_view);
    this.channelIndicator = root.findViewById(R.id.channel_indicator);
    this.dateText = root.findViewById(R.id.date_text);
    this.deleteButton = root.findViewById(R.id.playback_ic_delete_view);
    this.deviceNameText = root.findViewById(R.id.device_name_text);
    this.emptyLayout = root.findViewById(R.id.empty_layout);
    this.fileLayout = root.findViewById(R.id.file_layout);
    this.fluxionLayout = root.findViewById(R.id.fluxion_layout);
    this.landCaptureButton = root.findViewById(R.id.land_capture_button);
    this.landControlLayout = root.findViewById(R.id.land_control_layout);
    // The view with the id land_controls is passed to MultiscreenLandVideoControlBinding.bind,
    // which uses it as the root of that nested binding.
    this.landControls = MultiscreenLandVideoControlBinding.bind(root.findViewById(R.id.land_controls));
    this.landFullscreenButton = root.findViewById(R.id.land_fullscreen_button);
    this.landPlayButton = root.findViewById(R.id.land_play_button);
    this.landSpeakerButton = root.findViewById(R.id.land_speaker_btn);
    this.portraitTopBar = root.findViewById(R.id.portrait_top_bar);
    this.selectSubDeviceButton = root.findViewById(R.id.select_sub_device_button);
    this.speakerButton = root.findViewById(R.id.speaker_btn);
    this.speedButton = root.findViewById(R.id.video_ic_speed_view);
    this.timeButton = root.findViewById(R.id.video_ic_time_view);
    this.titleText = root.findViewById(R.id.title_text);
    this.videoButton = root.findViewById(R.id.landscape_screen_btn);
    this.viewPager = root.findViewById(R.id.view_pager);
  }

  @NonNull
  public static ActivityMultiplePlayBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Builds the binding registered for activity_multiple_play_back; with attachToParent false,
    // the caller adds the root to parent.
    return DataBindingUtil.inflate(inflater, R.layout.activity_multiple_play_back, parent, attachToParent);
  }

  @NonNull
  public static ActivityMultiplePlayBackBinding bind(@NonNull View view) {
    // The view must be the root of this layout for DataBindingUtil.bind to find its binding.
    return DataBindingUtil.bind(view);
  }
}
