/*
 * Exposes the landscape multi-screen controls from multiscreen_landscape_layout: back icon, camera
 * and channel names, quality selector, capture, mic, record and sound buttons, and the nested
 * record/capture prompt. inflate creates the tree and passes it to bind, which resolves fourteen
 * ids one after another and stops at the first gap. A successful bind therefore yields every field
 * non-null, including the nested prompt binding, whose own bind runs before this constructor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrelia.care.viewer.R;

/** View binding of multiscreen_landscape_layout: the views its screen reads, by id. */
public final class MultiscreenLandscapeLayoutBinding implements ViewBinding {
  @NonNull
  public final ImageView backIconIv;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout fluxionLayout;

  @NonNull
  public final TextView landCameraName;

  @NonNull
  public final TextView landChannelText;

  @NonNull
  public final LinearLayout landCurrentQualityLayout;

  @NonNull
  public final TextView landQualityText;

  /**
   * This must be a descendant of the root, not the root itself: ViewBindings.findChildViewById
   * searches only the root's children and their subtrees, so a root carrying this id would still
   * count as missing.
   */
  @NonNull
  public final RelativeLayout landRootLayout;

  @NonNull
  public final ImageView landscapeCapImg;

  @NonNull
  public final ImageView landscapeMicImage;

  @NonNull
  public final ImageView landscapeRecordVideo;

  @NonNull
  public final ImageView landscapeSoundImage;

  @NonNull
  public final LinearLayout landscapeTopLayout;

  /**
   * Built by MultiscreenRecordCapturePromptBinding.bind from the included view, so it carries that
   * layout's close, look, share and hint views.
   */
  @NonNull
  public final MultiscreenRecordCapturePromptBinding recordCapturePrompt;

  @NonNull
  private final RelativeLayout rootView;

  private MultiscreenLandscapeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIconIv, @NonNull LinearLayout bottomLayout, @NonNull LinearLayout fluxionLayout, @NonNull TextView landCameraName, @NonNull TextView landChannelText, @NonNull LinearLayout landCurrentQualityLayout, @NonNull TextView landQualityText, @NonNull RelativeLayout landRootLayout, @NonNull ImageView landscapeCapImg, @NonNull ImageView landscapeMicImage, @NonNull ImageView landscapeRecordVideo, @NonNull ImageView landscapeSoundImage, @NonNull LinearLayout landscapeTopLayout, @NonNull MultiscreenRecordCapturePromptBinding recordCapturePrompt) {
    this.rootView = rootView;
    this.backIconIv = backIconIv;
    this.bottomLayout = bottomLayout;
    this.fluxionLayout = fluxionLayout;
    this.landCameraName = landCameraName;
    this.landChannelText = landChannelText;
    this.landCurrentQualityLayout = landCurrentQualityLayout;
    this.landQualityText = landQualityText;
    this.landRootLayout = landRootLayout;
    this.landscapeCapImg = landscapeCapImg;
    this.landscapeMicImage = landscapeMicImage;
    this.landscapeRecordVideo = landscapeRecordVideo;
    this.landscapeSoundImage = landscapeSoundImage;
    this.landscapeTopLayout = landscapeTopLayout;
    this.recordCapturePrompt = recordCapturePrompt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiscreenLandscapeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; attachToParent true needs a
    // non-null parent because addView is then called on it.
    View root = inflater.inflate(R.layout.multiscreen_landscape_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiscreenLandscapeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order, and every miss breaks out with id holding that view's id,
    // so only the first missing view is reported; if both the mic and sound images are absent, for
    // example, the message names landscape_mic_image.
    missingId: {
    id = R.id.back_icon_iv;
    ImageView backIconIv = ViewBindings.findChildViewById(rootView, id);
    if (backIconIv == null) {
      break missingId;
    }

    id = R.id.bottom_layout;
    LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
    if (bottomLayout == null) {
      break missingId;
    }

    id = R.id.fluxion_layout;
    LinearLayout fluxionLayout = ViewBindings.findChildViewById(rootView, id);
    if (fluxionLayout == null) {
      break missingId;
    }

    id = R.id.land_camera_name;
    TextView landCameraName = ViewBindings.findChildViewById(rootView, id);
    if (landCameraName == null) {
      break missingId;
    }

    id = R.id.land_channel_text;
    TextView landChannelText = ViewBindings.findChildViewById(rootView, id);
    if (landChannelText == null) {
      break missingId;
    }

    id = R.id.land_current_quality_layout;
    LinearLayout landCurrentQualityLayout = ViewBindings.findChildViewById(rootView, id);
    if (landCurrentQualityLayout == null) {
      break missingId;
    }

    id = R.id.land_quality_text;
    TextView landQualityText = ViewBindings.findChildViewById(rootView, id);
    if (landQualityText == null) {
      break missingId;
    }

    id = R.id.land_root_layout;
    RelativeLayout landRootLayout = ViewBindings.findChildViewById(rootView, id);
    if (landRootLayout == null) {
      break missingId;
    }

    id = R.id.landscape_cap_img;
    ImageView landscapeCapImg = ViewBindings.findChildViewById(rootView, id);
    if (landscapeCapImg == null) {
      break missingId;
    }

    id = R.id.landscape_mic_image;
    ImageView landscapeMicImage = ViewBindings.findChildViewById(rootView, id);
    if (landscapeMicImage == null) {
      break missingId;
    }

    id = R.id.landscape_record_video;
    ImageView landscapeRecordVideo = ViewBindings.findChildViewById(rootView, id);
    if (landscapeRecordVideo == null) {
      break missingId;
    }

    id = R.id.landscape_sound_image;
    ImageView landscapeSoundImage = ViewBindings.findChildViewById(rootView, id);
    if (landscapeSoundImage == null) {
      break missingId;
    }

    id = R.id.landscape_top_layout;
    LinearLayout landscapeTopLayout = ViewBindings.findChildViewById(rootView, id);
    if (landscapeTopLayout == null) {
      break missingId;
    }

    // The include is found as a plain View first, so an include that is missing altogether is
    // reported by this method under record_capture_prompt.
    id = R.id.record_capture_prompt;
    View recordCapturePromptView = ViewBindings.findChildViewById(rootView, id);
    if (recordCapturePromptView == null) {
      break missingId;
    }
    // The nested bind runs outside this method's id tracking. If the include exists but lacks one
    // of its four children, the NullPointerException comes from the nested bind and names that
    // child's id rather than record_capture_prompt.
    MultiscreenRecordCapturePromptBinding recordCapturePrompt = MultiscreenRecordCapturePromptBinding.bind(recordCapturePromptView);

      // Casting the root to RelativeLayout throws ClassCastException for any other root type.
      return new MultiscreenLandscapeLayoutBinding((RelativeLayout) rootView, backIconIv, bottomLayout, fluxionLayout, landCameraName, landChannelText, landCurrentQualityLayout, landQualityText, landRootLayout, landscapeCapImg, landscapeMicImage, landscapeRecordVideo, landscapeSoundImage, landscapeTopLayout, recordCapturePrompt);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the
    // missing id in full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
