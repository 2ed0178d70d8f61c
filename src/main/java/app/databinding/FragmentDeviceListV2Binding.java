/*
 * Binds the device-list screen layout, which holds a refreshable recycler list, empty-state views,
 * a notice board, a popup banner with a close image and a title area. The inflate overloads create
 * the hierarchy and pass its root to bind. bind looks up all twenty children one after another and
 * fails on the first one absent, so even a missing last view, titleView, aborts the whole binding
 * after the other nineteen were found. On success every field is set once and never reassigned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;
import com.torrelia.framwork.view.banner.DeviceListPopupBanner;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentDeviceListV2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView addIconImage;

  /**
   * A ConstraintLayout Guideline draws nothing, but it is still a view with an ID, so bind
   * requires it to exist like any other child.
   */
  @NonNull
  public final Guideline bgGuideline;

  @NonNull
  public final TextView careLogoText;

  @NonNull
  public final RecyclerView deviceListRecycler;

  @NonNull
  public final TextView multiScreenButton;

  @NonNull
  public final ImageView noneAddDeviceButton;

  @NonNull
  public final TextView noneContentText;

  /**
   * A ConstraintLayout Group; setting its visibility applies to every view it references in the
   * layout.
   */
  @NonNull
  public final Group noneDeviceGroup;

  @NonNull
  public final RoundedImageView noneDeviceImage;

  @NonNull
  public final View noneDeviceView;

  /**
   * Another Group, so one visibility change reaches all views it references.
   */
  @NonNull
  public final Group noticeBoardGroup;

  @NonNull
  public final View noticeBoardView;

  @NonNull
  public final TextView noticeButton;

  @NonNull
  public final ImageView noticeIconImage;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final DeviceListPopupBanner popupAdBanner;

  @NonNull
  public final ImageView popupAdCloseImage;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final View titleView;

  /**
   * All twenty views are positional, and several share a type, so swapping two TextView or
   * ImageView arguments still compiles but binds the wrong views; bind passes them in field order.
   */
  public FragmentDeviceListV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addIconImage, @NonNull Guideline bgGuideline,
      @NonNull TextView careLogoText, @NonNull RecyclerView deviceListRecycler,
      @NonNull TextView multiScreenButton, @NonNull ImageView noneAddDeviceButton,
      @NonNull TextView noneContentText, @NonNull Group noneDeviceGroup,
      @NonNull RoundedImageView noneDeviceImage, @NonNull View noneDeviceView,
      @NonNull Group noticeBoardGroup, @NonNull View noticeBoardView,
      @NonNull TextView noticeButton, @NonNull ImageView noticeIconImage,
      @NonNull TextView noticeText, @NonNull DeviceListPopupBanner popupAdBanner,
      @NonNull ImageView popupAdCloseImage, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull View titleView) {
    this.rootView = rootView;
    this.addIconImage = addIconImage;
    this.bgGuideline = bgGuideline;
    this.careLogoText = careLogoText;
    this.deviceListRecycler = deviceListRecycler;
    this.multiScreenButton = multiScreenButton;
    this.noneAddDeviceButton = noneAddDeviceButton;
    this.noneContentText = noneContentText;
    this.noneDeviceGroup = noneDeviceGroup;
    this.noneDeviceImage = noneDeviceImage;
    this.noneDeviceView = noneDeviceView;
    this.noticeBoardGroup = noticeBoardGroup;
    this.noticeBoardView = noticeBoardView;
    this.noticeButton = noticeButton;
    this.noticeIconImage = noticeIconImage;
    this.noticeText = noticeText;
    this.popupAdBanner = popupAdBanner;
    this.popupAdCloseImage = popupAdCloseImage;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceListV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attaching is done by hand so the inflated
    // root itself reaches bind, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_list_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceListV2Binding bind(@NonNull View rootView) {
    // Looks up each child view; breaks out with the ID of the first one missing.
    int id;
    // Each lookup sets id first, so a break leaves the failing ID in id for the error message.
    missingId: {
      id = R.id.addIconIv;
      ImageView addIconImage = ViewBindings.findChildViewById(rootView, id);
      if (addIconImage == null) {
        break missingId;
      }

      id = R.id.bgGLine;
      Guideline bgGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bgGuideline == null) {
        break missingId;
      }

      id = R.id.careLogo;
      TextView careLogoText = ViewBindings.findChildViewById(rootView, id);
      if (careLogoText == null) {
        break missingId;
      }

      id = R.id.device_list_rv;
      RecyclerView deviceListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (deviceListRecycler == null) {
        break missingId;
      }

      id = R.id.multiScreenBtn;
      TextView multiScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (multiScreenButton == null) {
        break missingId;
      }

      id = R.id.noneAddDeviceBtn;
      ImageView noneAddDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (noneAddDeviceButton == null) {
        break missingId;
      }

      id = R.id.noneContentTv;
      TextView noneContentText = ViewBindings.findChildViewById(rootView, id);
      if (noneContentText == null) {
        break missingId;
      }

      // A Group is a View subclass, so it is found by ID the same way as the visible children.
      id = R.id.noneDeviceGroup;
      Group noneDeviceGroup = ViewBindings.findChildViewById(rootView, id);
      if (noneDeviceGroup == null) {
        break missingId;
      }

      id = R.id.noneDeviceIv;
      RoundedImageView noneDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (noneDeviceImage == null) {
        break missingId;
      }

      id = R.id.noneDeviceView;
      View noneDeviceView = ViewBindings.findChildViewById(rootView, id);
      if (noneDeviceView == null) {
        break missingId;
      }

      id = R.id.noticeBoardGroup;
      Group noticeBoardGroup = ViewBindings.findChildViewById(rootView, id);
      if (noticeBoardGroup == null) {
        break missingId;
      }

      id = R.id.noticeBoardView;
      View noticeBoardView = ViewBindings.findChildViewById(rootView, id);
      if (noticeBoardView == null) {
        break missingId;
      }

      id = R.id.noticeBtn;
      TextView noticeButton = ViewBindings.findChildViewById(rootView, id);
      if (noticeButton == null) {
        break missingId;
      }

      id = R.id.noticeIconIv;
      ImageView noticeIconImage = ViewBindings.findChildViewById(rootView, id);
      if (noticeIconImage == null) {
        break missingId;
      }

      id = R.id.noticeTv;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      // findChildViewById returns its generic type through an unchecked cast, so a view of another
      // class under this ID throws ClassCastException at this assignment rather than returning
      // null.
      id = R.id.popupAdBanner;
      DeviceListPopupBanner popupAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (popupAdBanner == null) {
        break missingId;
      }

      id = R.id.popupAdCloseIv;
      ImageView popupAdCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (popupAdCloseImage == null) {
        break missingId;
      }

      // The refresh layout is required too; without it the binding fails here before titleView is
      // checked.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only after all twenty lookups return non-null views; the cast assumes the layout
      // root is a ConstraintLayout.
      return new FragmentDeviceListV2Binding((ConstraintLayout) rootView, addIconImage, bgGuideline,
          careLogoText, deviceListRecycler, multiScreenButton, noneAddDeviceButton, noneContentText,
          noneDeviceGroup, noneDeviceImage, noneDeviceView, noticeBoardGroup, noticeBoardView,
          noticeButton, noticeIconImage, noticeText, popupAdBanner, popupAdCloseImage,
          smartRefreshLayout, titleView);
    }
    // Turns the failing numeric ID into its package-qualified resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
