/*
 * Holds typed references to the views of fragment_play_back under a ConstraintLayout root: a
 * device indicator and more-devices images, a time line root, a live mask, and the cloud plan,
 * no-cloud, no-devices and renewal-package views and groups. bind looks up 26 required children in
 * a fixed order and throws, naming the first one that is absent. The constructor then fills 14
 * more fields by findViewById; these are not checked and are null whenever the inflated layout
 * lacks them. The @NonNull fields are therefore set once bind succeeds, while every field in the
 * first block must be null-checked before use.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.playBack.view.PlayBackCloudFeaturesView;
import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentPlayBackBinding implements ViewBinding {
  // Views of the page's other version (PlayBackFragmentV2), found by id.
  public final MagicIndicator magicIndicator;
  public final ImageView enterFullScreenBtn;
  public final ImageView exitFullScreenBtn;
  public final ImageView chooseDeviceBtn;
  public final ImageView cloudTipIv;
  public final ImageView advertIv;
  public final TextView buyBtn;
  public final FrameLayout timeLineContainer;
  public final ConstraintLayout topBarLayout;
  /**
   * headerLayout, blankView, noDeviceLayout, cloudTipLayout and cloudPurchaseLayout are typed as
   * plain View, so callers that need a subtype must check for null and then cast.
   */
  public final View headerLayout;
  public final View blankView;
  public final View noDeviceLayout;
  public final View cloudTipLayout;
  public final View cloudPurchaseLayout;

  /**
   * Returned by getRoot; the constructor assigns it before any other field, and the optional
   * lookups search from it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addDeviceBtn;

  @NonNull
  public final ImageView cloudPlanCloseIv;

  @NonNull
  public final ImageView cloudPlanPackUpIv;

  @NonNull
  public final RecyclerView cloudPlanRv;

  /**
   * deviceIndicator and the optional magicIndicator are both MagicIndicator but are found by
   * different ids, so they never hold the same view.
   */
  @NonNull
  public final MagicIndicator deviceIndicator;

  @NonNull
  public final ImageView deviceMoreFade;

  @NonNull
  public final ImageView deviceMoreIv;

  /**
   * hmTimeLineViewRoot and the optional timeLineContainer are both FrameLayouts found by different
   * ids, so they are distinct views.
   */
  @NonNull
  public final FrameLayout hmTimeLineViewRoot;

  @NonNull
  public final View liveMaskView;

  @NonNull
  public final TextView lookBackTitle;

  @NonNull
  public final ImageView noCloudBgIv;

  @NonNull
  public final TextView noCloudDescTv;

  @NonNull
  public final PlayBackCloudFeaturesView noCloudFeatureView;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references in the layout, so
   * toggling noCloudGroup shows or hides those views together; the same holds for noDevicesGroup
   * and renewalPackageGroup.
   */
  @NonNull
  public final Group noCloudGroup;

  @NonNull
  public final ImageView noCloudLockIv;

  @NonNull
  public final TextView noCloudTitleTv;

  @NonNull
  public final ImageView noDevicesAdIv;

  @NonNull
  public final TextView noDevicesDescTv;

  @NonNull
  public final Group noDevicesGroup;

  @NonNull
  public final ImageView noDevicesIv;

  @NonNull
  public final TextView noDevicesTitleTv;

  @NonNull
  public final TextView openCloudBtn;

  @NonNull
  public final TextView renewalPackageBtn;

  @NonNull
  public final Group renewalPackageGroup;

  /**
   * Typed as plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View renewalPackageLayout;

  @NonNull
  public final TextView renewalPackageTv;

  public FragmentPlayBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addDeviceBtn, @NonNull ImageView cloudPlanCloseIv,
      @NonNull ImageView cloudPlanPackUpIv, @NonNull RecyclerView cloudPlanRv,
      @NonNull MagicIndicator deviceIndicator, @NonNull ImageView deviceMoreFade,
      @NonNull ImageView deviceMoreIv, @NonNull FrameLayout hmTimeLineViewRoot,
      @NonNull View liveMaskView, @NonNull TextView lookBackTitle, @NonNull ImageView noCloudBgIv,
      @NonNull TextView noCloudDescTv, @NonNull PlayBackCloudFeaturesView noCloudFeatureView,
      @NonNull Group noCloudGroup, @NonNull ImageView noCloudLockIv,
      @NonNull TextView noCloudTitleTv, @NonNull ImageView noDevicesAdIv,
      @NonNull TextView noDevicesDescTv, @NonNull Group noDevicesGroup,
      @NonNull ImageView noDevicesIv, @NonNull TextView noDevicesTitleTv,
      @NonNull TextView openCloudBtn, @NonNull TextView renewalPackageBtn,
      @NonNull Group renewalPackageGroup, @NonNull View renewalPackageLayout,
      @NonNull TextView renewalPackageTv) {
    this.rootView = rootView;
    // findViewById on rootView searches the root and all its descendants and returns null when the
    // id is absent; no check follows, so each of these fourteen fields may be null.
    this.magicIndicator = rootView.findViewById(R.id.magic_indicator);
    this.enterFullScreenBtn = rootView.findViewById(R.id.enter_full_screen_btn);
    this.exitFullScreenBtn = rootView.findViewById(R.id.exit_full_screen_btn);
    this.chooseDeviceBtn = rootView.findViewById(R.id.choose_device_btn);
    this.cloudTipIv = rootView.findViewById(R.id.cloud_tip_iv);
    this.advertIv = rootView.findViewById(R.id.advert_iv);
    this.buyBtn = rootView.findViewById(R.id.buy_btn);
    this.timeLineContainer = rootView.findViewById(R.id.time_line_container);
    this.topBarLayout = rootView.findViewById(R.id.top_bar_layout);
    this.headerLayout = rootView.findViewById(R.id.header_layout);
    this.blankView = rootView.findViewById(R.id.blank_view);
    this.noDeviceLayout = rootView.findViewById(R.id.no_device_layout);
    this.cloudTipLayout = rootView.findViewById(R.id.cloud_tip_layout);
    this.cloudPurchaseLayout = rootView.findViewById(R.id.cloud_purchase_layout);
    // When the constructor is called from bind, these arrive non-null after its checks; a direct
    // caller must pass non-null views to keep the @NonNull fields true.
    this.addDeviceBtn = addDeviceBtn;
    this.cloudPlanCloseIv = cloudPlanCloseIv;
    this.cloudPlanPackUpIv = cloudPlanPackUpIv;
    this.cloudPlanRv = cloudPlanRv;
    this.deviceIndicator = deviceIndicator;
    this.deviceMoreFade = deviceMoreFade;
    this.deviceMoreIv = deviceMoreIv;
    this.hmTimeLineViewRoot = hmTimeLineViewRoot;
    this.liveMaskView = liveMaskView;
    this.lookBackTitle = lookBackTitle;
    this.noCloudBgIv = noCloudBgIv;
    this.noCloudDescTv = noCloudDescTv;
    this.noCloudFeatureView = noCloudFeatureView;
    this.noCloudGroup = noCloudGroup;
    this.noCloudLockIv = noCloudLockIv;
    this.noCloudTitleTv = noCloudTitleTv;
    this.noDevicesAdIv = noDevicesAdIv;
    this.noDevicesDescTv = noDevicesDescTv;
    this.noDevicesGroup = noDevicesGroup;
    this.noDevicesIv = noDevicesIv;
    this.noDevicesTitleTv = noDevicesTitleTv;
    this.openCloudBtn = openCloudBtn;
    this.renewalPackageBtn = renewalPackageBtn;
    this.renewalPackageGroup = renewalPackageGroup;
    this.renewalPackageLayout = renewalPackageLayout;
    this.renewalPackageTv = renewalPackageTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and attach false gives the root the parent's layout params while
    // inflate returns the root itself; addView then attaches it when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_play_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayBackBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Example: if the layout had every view but noCloudGroup, the block would exit with id set to
    // R.id.noCloudGroup after thirteen successful lookups, and the thrown message would name that
    // id.
    missingId: {
      id = R.id.addDeviceBtn;
      // findChildViewById looks only among the root's children and their descendants, not at the
      // root itself, so a root that is not a ViewGroup fails here first.
      TextView addDeviceBtn = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceBtn == null) {
        break missingId;
      }

      id = R.id.cloudPlanCloseIv;
      ImageView cloudPlanCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (cloudPlanCloseIv == null) {
        break missingId;
      }

      id = R.id.cloudPlanPackUpIv;
      ImageView cloudPlanPackUpIv = ViewBindings.findChildViewById(rootView, id);
      if (cloudPlanPackUpIv == null) {
        break missingId;
      }

      id = R.id.cloudPlanRv;
      RecyclerView cloudPlanRv = ViewBindings.findChildViewById(rootView, id);
      if (cloudPlanRv == null) {
        break missingId;
      }

      id = R.id.deviceIndicator;
      MagicIndicator deviceIndicator = ViewBindings.findChildViewById(rootView, id);
      if (deviceIndicator == null) {
        break missingId;
      }

      id = R.id.deviceMoreFade;
      ImageView deviceMoreFade = ViewBindings.findChildViewById(rootView, id);
      if (deviceMoreFade == null) {
        break missingId;
      }

      id = R.id.deviceMoreIv;
      ImageView deviceMoreIv = ViewBindings.findChildViewById(rootView, id);
      if (deviceMoreIv == null) {
        break missingId;
      }

      id = R.id.hmTimeLineViewRoot;
      FrameLayout hmTimeLineViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (hmTimeLineViewRoot == null) {
        break missingId;
      }

      id = R.id.liveMaskView;
      // liveMaskView is checked only for presence, so any View type satisfies it.
      View liveMaskView = ViewBindings.findChildViewById(rootView, id);
      if (liveMaskView == null) {
        break missingId;
      }

      id = R.id.lookBackTitle;
      TextView lookBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (lookBackTitle == null) {
        break missingId;
      }

      id = R.id.noCloudBgIv;
      ImageView noCloudBgIv = ViewBindings.findChildViewById(rootView, id);
      if (noCloudBgIv == null) {
        break missingId;
      }

      id = R.id.noCloudDescTv;
      TextView noCloudDescTv = ViewBindings.findChildViewById(rootView, id);
      if (noCloudDescTv == null) {
        break missingId;
      }

      id = R.id.noCloudFeatureView;
      // If a view has this id but is not a PlayBackCloudFeaturesView, the assignment throws
      // ClassCastException before the null check is reached.
      PlayBackCloudFeaturesView noCloudFeatureView = ViewBindings.findChildViewById(rootView, id);
      if (noCloudFeatureView == null) {
        break missingId;
      }

      id = R.id.noCloudGroup;
      // The lookup succeeds only if a Group helper with this id is declared in the layout; the
      // views it references are not checked here.
      Group noCloudGroup = ViewBindings.findChildViewById(rootView, id);
      if (noCloudGroup == null) {
        break missingId;
      }

      id = R.id.noCloudLockIv;
      ImageView noCloudLockIv = ViewBindings.findChildViewById(rootView, id);
      if (noCloudLockIv == null) {
        break missingId;
      }

      id = R.id.noCloudTitleTv;
      TextView noCloudTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (noCloudTitleTv == null) {
        break missingId;
      }

      id = R.id.noDevicesAdIv;
      ImageView noDevicesAdIv = ViewBindings.findChildViewById(rootView, id);
      if (noDevicesAdIv == null) {
        break missingId;
      }

      id = R.id.noDevicesDescTv;
      TextView noDevicesDescTv = ViewBindings.findChildViewById(rootView, id);
      if (noDevicesDescTv == null) {
        break missingId;
      }

      id = R.id.noDevicesGroup;
      Group noDevicesGroup = ViewBindings.findChildViewById(rootView, id);
      if (noDevicesGroup == null) {
        break missingId;
      }

      id = R.id.noDevicesIv;
      ImageView noDevicesIv = ViewBindings.findChildViewById(rootView, id);
      if (noDevicesIv == null) {
        break missingId;
      }

      id = R.id.noDevicesTitleTv;
      TextView noDevicesTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (noDevicesTitleTv == null) {
        break missingId;
      }

      id = R.id.openCloudBtn;
      TextView openCloudBtn = ViewBindings.findChildViewById(rootView, id);
      if (openCloudBtn == null) {
        break missingId;
      }

      id = R.id.renewalPackageBtn;
      TextView renewalPackageBtn = ViewBindings.findChildViewById(rootView, id);
      if (renewalPackageBtn == null) {
        break missingId;
      }

      id = R.id.renewalPackageGroup;
      Group renewalPackageGroup = ViewBindings.findChildViewById(rootView, id);
      if (renewalPackageGroup == null) {
        break missingId;
      }

      id = R.id.renewalPackageLayout;
      View renewalPackageLayout = ViewBindings.findChildViewById(rootView, id);
      if (renewalPackageLayout == null) {
        break missingId;
      }

      id = R.id.renewalPackageTv;
      TextView renewalPackageTv = ViewBindings.findChildViewById(rootView, id);
      if (renewalPackageTv == null) {
        break missingId;
      }

      // All 26 lookups passed at this point. The cast throws ClassCastException if the root is not
      // a ConstraintLayout, and after it the constructor fills the optional fields.
      return new FragmentPlayBackBinding((ConstraintLayout) rootView, addDeviceBtn,
          cloudPlanCloseIv, cloudPlanPackUpIv, cloudPlanRv, deviceIndicator, deviceMoreFade,
          deviceMoreIv, hmTimeLineViewRoot, liveMaskView, lookBackTitle, noCloudBgIv, noCloudDescTv,
          noCloudFeatureView, noCloudGroup, noCloudLockIv, noCloudTitleTv, noDevicesAdIv,
          noDevicesDescTv, noDevicesGroup, noDevicesIv, noDevicesTitleTv, openCloudBtn,
          renewalPackageBtn, renewalPackageGroup, renewalPackageLayout, renewalPackageTv);
    }
    // Reached only through a break, so id holds the first missing view; getResourceName gives its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
