/*
 * View binding for a full-screen layout with a call group, timer and buttons, several action
 * buttons, zoom views, a progress bar, and two included sub-layouts bound through their own
 * binding classes. inflate creates the layout detached from any parent and then defers to bind.
 * bind resolves eighteen children in declaration order and stops at the first missing one.
 * Included layouts are found as plain views and wrapped by RecordCapturePromptBinding.bind and
 * TitleLayoutBinding.bind, so a fault inside an included layout surfaces from that class rather
 * than from here. Id constants come from several generated R classes, so each view must be
 * declared with the matching one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.framwork.view.MicProgressBar;
import com.torrelia.pay.R;
import ui.binding.TitleLayoutBinding;

public final class ImmersionModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final AppCompatImageButton deviceLightModeBtn;

  @NonNull
  public final AppCompatTextView duplexingPrompt;

  @NonNull
  public final ImageView electronicZoomIcon;

  @NonNull
  public final Group immCallGroup;

  /**
   * Kept as a plain View, so the layout may use any view type under this id.
   */
  @NonNull
  public final View immCallRoot;

  @NonNull
  public final TextView immCallTimerTv;

  @NonNull
  public final ImageView immMicCallBtn;

  @NonNull
  public final ImageView immVideoCallBtn;

  @NonNull
  public final AppCompatImageButton intercomIcon;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatImageButton playDeviceSoundIcon;

  @NonNull
  public final MicProgressBar progressBar;

  /**
   * A binding of an included sub-layout, not a view; its own fields reach the included children.
   */
  @NonNull
  public final RecordCapturePromptBinding recordCapturePrompt;

  @NonNull
  public final AppCompatImageButton screenshotsIcon;

  /**
   * Also a nested binding, built from the view found under title_layout.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final AppCompatImageButton videoIcon;

  @NonNull
  public final TextView zoomText;

  /**
   * Only stores views that are already resolved; no lookup or check happens here, so a caller
   * other than bind must pass the non-null views the annotations require.
   */
  public ImmersionModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull AppCompatImageButton deviceLightModeBtn,
      @NonNull AppCompatTextView duplexingPrompt, @NonNull ImageView electronicZoomIcon,
      @NonNull Group immCallGroup, @NonNull View immCallRoot, @NonNull TextView immCallTimerTv,
      @NonNull ImageView immMicCallBtn, @NonNull ImageView immVideoCallBtn,
      @NonNull AppCompatImageButton intercomIcon, @NonNull View line,
      @NonNull AppCompatImageButton playDeviceSoundIcon, @NonNull MicProgressBar progressBar,
      @NonNull RecordCapturePromptBinding recordCapturePrompt,
      @NonNull AppCompatImageButton screenshotsIcon, @NonNull TitleLayoutBinding titleLayout,
      @NonNull AppCompatImageButton videoIcon, @NonNull TextView zoomText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.deviceLightModeBtn = deviceLightModeBtn;
    this.duplexingPrompt = duplexingPrompt;
    this.electronicZoomIcon = electronicZoomIcon;
    this.immCallGroup = immCallGroup;
    this.immCallRoot = immCallRoot;
    this.immCallTimerTv = immCallTimerTv;
    this.immMicCallBtn = immMicCallBtn;
    this.immVideoCallBtn = immVideoCallBtn;
    this.intercomIcon = intercomIcon;
    this.line = line;
    this.playDeviceSoundIcon = playDeviceSoundIcon;
    this.progressBar = progressBar;
    this.recordCapturePrompt = recordCapturePrompt;
    this.screenshotsIcon = screenshotsIcon;
    this.titleLayout = titleLayout;
    this.videoIcon = videoIcon;
    this.zoomText = zoomText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImmersionModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImmersionModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource comes from a different R class than several lookup ids in bind.
    // attachToParent true needs a non-null parent, because the inflater itself never attaches.
    View root = inflater.inflate(com.torrelia.care.viewer.R.layout.fragment_immersion_mode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImmersionModeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on a break, it still names the view that was not
    // found.
    missingId: {
      // Uses the imported R class, unlike the fully qualified ids that follow.
      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.device_light_mode;
      AppCompatImageButton deviceLightModeBtn = ViewBindings.findChildViewById(rootView, id);
      if (deviceLightModeBtn == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.duplexing_device_intercomb_prompt;
      AppCompatTextView duplexingPrompt = ViewBindings.findChildViewById(rootView, id);
      if (duplexingPrompt == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.electronic_zoom_icon;
      ImageView electronicZoomIcon = ViewBindings.findChildViewById(rootView, id);
      if (electronicZoomIcon == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.immCallGroup;
      Group immCallGroup = ViewBindings.findChildViewById(rootView, id);
      if (immCallGroup == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.immCallRoot;
      View immCallRoot = ViewBindings.findChildViewById(rootView, id);
      if (immCallRoot == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.immCallTimerTv;
      TextView immCallTimerTv = ViewBindings.findChildViewById(rootView, id);
      if (immCallTimerTv == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.immMicCallBtn;
      ImageView immMicCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (immMicCallBtn == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.immVideoCallBtn;
      ImageView immVideoCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (immVideoCallBtn == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.intercom_icon;
      AppCompatImageButton intercomIcon = ViewBindings.findChildViewById(rootView, id);
      if (intercomIcon == null) {
        break missingId;
      }

      // This id comes from yet another R class; the line view is kept as a plain View.
      id = com.hm.base.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.play_device_sound_icon;
      AppCompatImageButton playDeviceSoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (playDeviceSoundIcon == null) {
        break missingId;
      }

      // The result is assigned to a MicProgressBar, so any other view type under this id fails
      // with ClassCastException at the assignment.
      id = cn.smssdk.R.id.progress_horizontal;
      MicProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.record_capture_prompt_layout;
      // The included layout's root carries this id; this lookup only checks that it exists.
      View recordCapturePromptLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordCapturePromptLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a child missing inside the include
      // throws from RecordCapturePromptBinding even if later views here are also absent.
      RecordCapturePromptBinding binding_recordCapturePrompt = RecordCapturePromptBinding.bind(recordCapturePromptLayout);

      id = com.torrelia.care.viewer.R.id.screenshots_icon;
      AppCompatImageButton screenshotsIcon = ViewBindings.findChildViewById(rootView, id);
      if (screenshotsIcon == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Same pattern as the record prompt: the found view is handed to TitleLayoutBinding.bind,
      // and its own checks run here.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      id = com.torrelia.care.viewer.R.id.video_icon;
      AppCompatImageButton videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.zoom_text;
      TextView zoomText = ViewBindings.findChildViewById(rootView, id);
      if (zoomText == null) {
        break missingId;
      }

      // Argument order follows the constructor, with the two nested bindings in place of their raw
      // views.
      return new ImmersionModeBinding((ConstraintLayout) rootView, contentLayout,
          deviceLightModeBtn, duplexingPrompt, electronicZoomIcon, immCallGroup, immCallRoot,
          immCallTimerTv, immMicCallBtn, immVideoCallBtn, intercomIcon, line, playDeviceSoundIcon,
          progressBar, binding_recordCapturePrompt, screenshotsIcon, binding_titleLayout,
          videoIcon, zoomText);
    }
    // Example: if zoom_text is absent, the first seventeen lookups succeed, id stays on zoom_text
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
