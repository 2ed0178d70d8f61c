/*
 * Binds the cloud-storage section of the video settings to typed fields: the description image,
 * the unsubscribed and subscribed blocks, the pay, renew and event-buy buttons, the day-cloud
 * header, body, info and footer, and the day and event active views. inflate builds the layout and
 * passes the root to bind, which looks up all eleven views in a set order and builds the binding
 * only when none is missing. The constructor is private, so no other path creates one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrelia.care.viewer.R;

/** View binding of video_setting_cloud: the views its screen reads, by id. */
public final class VideoSettingCloudBinding implements ViewBinding {
  @NonNull
  public final ImageView descImage;

  @NonNull
  public final LinearLayout unsubscribedLayout;

  @NonNull
  public final LinearLayout subscribedLayout;

  @NonNull
  public final TextView payButton;

  @NonNull
  public final TextView dayRenewButton;

  @NonNull
  public final TextView eventBuyButton;

  @NonNull
  public final LinearLayout dayCloudHeader;

  @NonNull
  public final LinearLayout dayCloudLayout;

  /**
   * Typed as plain View, so any kind of view with this id satisfies the lookup; the same holds for
   * eventActiveView.
   */
  @NonNull
  public final View dayActiveView;

  @NonNull
  public final LinearLayout dayCloudInfo;

  @NonNull
  public final LinearLayout dayCloudFooter;

  @NonNull
  public final View eventActiveView;

  @NonNull
  private final LinearLayout rootView;

  private VideoSettingCloudBinding(@NonNull LinearLayout rootView, @NonNull ImageView descImage, @NonNull LinearLayout unsubscribedLayout, @NonNull LinearLayout subscribedLayout, @NonNull TextView payButton, @NonNull TextView dayRenewButton, @NonNull TextView eventBuyButton, @NonNull LinearLayout dayCloudHeader, @NonNull LinearLayout dayCloudLayout, @NonNull View dayActiveView, @NonNull LinearLayout dayCloudInfo, @NonNull LinearLayout dayCloudFooter, @NonNull View eventActiveView) {
    this.rootView = rootView;
    this.descImage = descImage;
    this.unsubscribedLayout = unsubscribedLayout;
    this.subscribedLayout = subscribedLayout;
    this.payButton = payButton;
    this.dayRenewButton = dayRenewButton;
    this.eventBuyButton = eventBuyButton;
    this.dayCloudHeader = dayCloudHeader;
    this.dayCloudLayout = dayCloudLayout;
    this.dayActiveView = dayActiveView;
    this.dayCloudInfo = dayCloudInfo;
    this.dayCloudFooter = dayCloudFooter;
    this.eventActiveView = eventActiveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSettingCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no parent to produce layout params from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSettingCloudBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not passed on: the parent only supplies layout params. Attaching is done
    // with addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.video_setting_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSettingCloudBinding bind(@NonNull View rootView) {
    // Lookups run in field order and id is overwritten before each one, so on a break it still
    // holds the id that failed. For example, if every view exists up to pay_button but
    // day_renew_button does not, the block is left at that check and the message carries
    // day_renew_button's resource name; later ids are never looked up.
    int id;
    missingId: {
    id = R.id.desc_image;
    ImageView descImage = ViewBindings.findChildViewById(rootView, id);
    if (descImage == null) {
      break missingId;
    }

    id = R.id.unsubscribed_layout;
    LinearLayout unsubscribedLayout = ViewBindings.findChildViewById(rootView, id);
    if (unsubscribedLayout == null) {
      break missingId;
    }

    id = R.id.subscribed_layout;
    LinearLayout subscribedLayout = ViewBindings.findChildViewById(rootView, id);
    if (subscribedLayout == null) {
      break missingId;
    }

    id = R.id.pay_button;
    TextView payButton = ViewBindings.findChildViewById(rootView, id);
    if (payButton == null) {
      break missingId;
    }

    id = R.id.day_renew_button;
    TextView dayRenewButton = ViewBindings.findChildViewById(rootView, id);
    if (dayRenewButton == null) {
      break missingId;
    }

    id = R.id.event_buy_button;
    TextView eventBuyButton = ViewBindings.findChildViewById(rootView, id);
    if (eventBuyButton == null) {
      break missingId;
    }

    id = R.id.day_cloud_header;
    LinearLayout dayCloudHeader = ViewBindings.findChildViewById(rootView, id);
    if (dayCloudHeader == null) {
      break missingId;
    }

    id = R.id.day_cloud_layout;
    LinearLayout dayCloudLayout = ViewBindings.findChildViewById(rootView, id);
    if (dayCloudLayout == null) {
      break missingId;
    }

    id = R.id.day_active_view;
    View dayActiveView = ViewBindings.findChildViewById(rootView, id);
    if (dayActiveView == null) {
      break missingId;
    }

    id = R.id.day_cloud_info;
    LinearLayout dayCloudInfo = ViewBindings.findChildViewById(rootView, id);
    if (dayCloudInfo == null) {
      break missingId;
    }

    id = R.id.day_cloud_footer;
    LinearLayout dayCloudFooter = ViewBindings.findChildViewById(rootView, id);
    if (dayCloudFooter == null) {
      break missingId;
    }

    id = R.id.event_active_view;
    View eventActiveView = ViewBindings.findChildViewById(rootView, id);
    if (eventActiveView == null) {
      break missingId;
    }

      // Reached only when all eleven lookups found a view; the root itself must be a LinearLayout
      // or the cast throws ClassCastException.
      return new VideoSettingCloudBinding((LinearLayout) rootView, descImage, unsubscribedLayout, subscribedLayout, payButton, dayRenewButton, eventBuyButton, dayCloudHeader, dayCloudLayout, dayActiveView, dayCloudInfo, dayCloudFooter, eventActiveView);
    }
    // getResourceName turns the id into its package:type/name form for the message, and throws
    // Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
