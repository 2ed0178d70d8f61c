/*
 * Gives typed access to the twelve required children of group_land_control, held under a
 * RelativeLayout root. inflate builds the tree and passes it to bind, which looks the children up
 * one by one in a fixed order and returns a binding only once every one is found. Field names do
 * not all follow their ids (bottomPanel holds screen_all_ll, for one), so check bind for which
 * view a field refers to.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrelia.care.viewer.R;

/** View binding of group_land_control: the views its screen reads, by id. */
public final class GroupLandControlBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout audioPanel;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout controlPanel;

  @NonNull
  public final ConstraintLayout overlayLayout;

  @NonNull
  public final LinearLayout qualityContainer;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final ImageView speakerIcon;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final RelativeLayout topPanel;

  @NonNull
  public final ImageView upArrow;

  @NonNull
  public final ImageView landscapeCapImg;

  /**
   * Kept private and exposed through getRoot, typed as the RelativeLayout that bind casts the root
   * to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Parameters follow the field order and have all been checked non-null by bind before this runs;
   * being private, it is reached only through bind.
   */
  private GroupLandControlBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout audioPanel, @NonNull LinearLayout bottomPanel, @NonNull LinearLayout container, @NonNull RelativeLayout controlPanel, @NonNull ConstraintLayout overlayLayout, @NonNull LinearLayout qualityContainer, @NonNull ImageView rightArrow, @NonNull ImageView speakerIcon, @NonNull TextView timeText, @NonNull RelativeLayout topPanel, @NonNull ImageView upArrow, @NonNull ImageView landscapeCapImg) {
    this.rootView = rootView;
    this.audioPanel = audioPanel;
    this.bottomPanel = bottomPanel;
    this.container = container;
    this.controlPanel = controlPanel;
    this.overlayLayout = overlayLayout;
    this.qualityContainer = qualityContainer;
    this.rightArrow = rightArrow;
    this.speakerIcon = speakerIcon;
    this.timeText = timeText;
    this.topPanel = topPanel;
    this.upArrow = upArrow;
    this.landscapeCapImg = landscapeCapImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupLandControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is passed only to generate the root's layout params; attaching happens through
    // addView, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.group_land_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLandControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
    // Lookups run in a fixed order and stop at the first missing child, so the exception names
    // that one; if audio_panel is absent no other id is checked.
    id = R.id.audio_panel;
    RelativeLayout audioPanel = ViewBindings.findChildViewById(rootView, id);
    if (audioPanel == null) {
      break missingId;
    }

    // bottomPanel holds the view with id screen_all_ll, and container the one with land_back_ll.
    id = R.id.screen_all_ll;
    LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
    if (bottomPanel == null) {
      break missingId;
    }

    id = R.id.land_back_ll;
    LinearLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      break missingId;
    }

    id = R.id.control_panel;
    RelativeLayout controlPanel = ViewBindings.findChildViewById(rootView, id);
    if (controlPanel == null) {
      break missingId;
    }

    id = R.id.overlay_layout;
    ConstraintLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
    if (overlayLayout == null) {
      break missingId;
    }

    id = R.id.land_quality_btn_ll;
    LinearLayout qualityContainer = ViewBindings.findChildViewById(rootView, id);
    if (qualityContainer == null) {
      break missingId;
    }

    // rightArrow holds landscape_mic_image and, further down, upArrow holds
    // landscape_record_video.
    id = R.id.landscape_mic_image;
    ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
    if (rightArrow == null) {
      break missingId;
    }

    id = R.id.landSoundIcon;
    ImageView speakerIcon = ViewBindings.findChildViewById(rootView, id);
    if (speakerIcon == null) {
      break missingId;
    }

    id = R.id.time_text;
    TextView timeText = ViewBindings.findChildViewById(rootView, id);
    if (timeText == null) {
      break missingId;
    }

    id = R.id.top_panel;
    RelativeLayout topPanel = ViewBindings.findChildViewById(rootView, id);
    if (topPanel == null) {
      break missingId;
    }

    id = R.id.landscape_record_video;
    ImageView upArrow = ViewBindings.findChildViewById(rootView, id);
    if (upArrow == null) {
      break missingId;
    }

    id = R.id.landscape_cap_img;
    ImageView landscapeCapImg = ViewBindings.findChildViewById(rootView, id);
    if (landscapeCapImg == null) {
      break missingId;
    }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new GroupLandControlBinding((RelativeLayout) rootView, audioPanel, bottomPanel, container, controlPanel, overlayLayout, qualityContainer, rightArrow, speakerIcon, timeText, topPanel, upArrow, landscapeCapImg);
    }
    // id was set just before the failed lookup, so getResourceName turns it into the full resource
    // name of the missing view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
