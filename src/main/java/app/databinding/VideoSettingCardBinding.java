/*
 * Gives typed access to nine views of video_setting_card, covering the capacity display, the card
 * error and format areas and the resolution row. Both inflate overloads end in bind, which looks
 * the views up by id in a fixed order. bind either builds the binding or throws
 * NullPointerException naming the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrelia.care.viewer.R;

/** View binding of video_setting_card: the views its screen reads, by id. */
public final class VideoSettingCardBinding implements ViewBinding {
  @NonNull
  public final SeekBar capacitySeekBar;

  @NonNull
  public final TextView capacityTv;

  @NonNull
  public final LinearLayout cardErrorView;

  @NonNull
  public final LinearLayout formatCardView;

  @NonNull
  public final LinearLayout resolutionLayout;

  @NonNull
  public final TextView resolutionTitleTv;

  @NonNull
  public final ImageView resolutionArrowIv;

  @NonNull
  public final TextView resolutionValueTv;

  /**
   * Typed as plain View, so any view type at resolution_divider_view binds without a cast failing.
   */
  @NonNull
  public final View resolutionDividerView;

  /**
   * Returned by getRoot; it is the view handed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  private VideoSettingCardBinding(@NonNull LinearLayout rootView, @NonNull SeekBar capacitySeekBar, @NonNull TextView capacityTv, @NonNull LinearLayout cardErrorView, @NonNull LinearLayout formatCardView, @NonNull LinearLayout resolutionLayout, @NonNull TextView resolutionTitleTv, @NonNull ImageView resolutionArrowIv, @NonNull TextView resolutionValueTv, @NonNull View resolutionDividerView) {
    this.rootView = rootView;
    this.capacitySeekBar = capacitySeekBar;
    this.capacityTv = capacityTv;
    this.cardErrorView = cardErrorView;
    this.formatCardView = formatCardView;
    this.resolutionLayout = resolutionLayout;
    this.resolutionTitleTv = resolutionTitleTv;
    this.resolutionArrowIv = resolutionArrowIv;
    this.resolutionValueTv = resolutionValueTv;
    this.resolutionDividerView = resolutionDividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSettingCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no layout params from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSettingCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and added by hand, so the returned binding wraps the layout
    // root rather than parent; a true attachToParent with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.video_setting_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSettingCardBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was missing.
    int id;
    missingId: {
    id = R.id.capacity_seek_bar;
    SeekBar capacitySeekBar = ViewBindings.findChildViewById(rootView, id);
    if (capacitySeekBar == null) {
      break missingId;
    }

    id = R.id.capacity_tv;
    TextView capacityTv = ViewBindings.findChildViewById(rootView, id);
    if (capacityTv == null) {
      break missingId;
    }

    id = R.id.card_error_view;
    LinearLayout cardErrorView = ViewBindings.findChildViewById(rootView, id);
    if (cardErrorView == null) {
      break missingId;
    }

    id = R.id.format_card_view;
    LinearLayout formatCardView = ViewBindings.findChildViewById(rootView, id);
    if (formatCardView == null) {
      break missingId;
    }

    id = R.id.resolution_layout;
    LinearLayout resolutionLayout = ViewBindings.findChildViewById(rootView, id);
    if (resolutionLayout == null) {
      break missingId;
    }

    id = R.id.resolution_title_tv;
    TextView resolutionTitleTv = ViewBindings.findChildViewById(rootView, id);
    if (resolutionTitleTv == null) {
      break missingId;
    }

    id = R.id.resolution_arrow_iv;
    ImageView resolutionArrowIv = ViewBindings.findChildViewById(rootView, id);
    if (resolutionArrowIv == null) {
      break missingId;
    }

    id = R.id.resolution_value_tv;
    TextView resolutionValueTv = ViewBindings.findChildViewById(rootView, id);
    if (resolutionValueTv == null) {
      break missingId;
    }

    id = R.id.resolution_divider_view;
    View resolutionDividerView = ViewBindings.findChildViewById(rootView, id);
    if (resolutionDividerView == null) {
      break missingId;
    }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new VideoSettingCardBinding((LinearLayout) rootView, capacitySeekBar, capacityTv, cardErrorView, formatCardView, resolutionLayout, resolutionTitleTv, resolutionArrowIv, resolutionValueTv, resolutionDividerView);
    }
    // Builds the message from the full resource name. If, say, format_card_view and
    // resolution_layout are both absent, only format_card_view is reported, since lookup stops at
    // the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
