/*
 * Binds the main screen layout, whose RelativeLayout root holds a content FrameLayout, a tab-bar
 * LinearLayout, a switch, a profile image and several RelativeLayout containers with their images
 * and labels. Inflation passes the root to bind, which looks up nineteen children by id in a fixed
 * order and builds the instance only when all are present. The root is stored twice, as rootView
 * and as mainLayout, so both fields refer to the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class MainLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView deviceIv;

  @NonNull
  public final RelativeLayout deviceLayout;

  @NonNull
  public final SwitchCompat deviceSwitch;

  @NonNull
  public final TextView deviceTv;

  @NonNull
  public final RelativeLayout intelligentService;

  @NonNull
  public final ImageView intelligentServiceImg;

  @NonNull
  public final TextView intelligentServiceTxt;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView messageIv;

  @NonNull
  public final RelativeLayout messageLayout;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final ImageView playbackIv;

  @NonNull
  public final RelativeLayout playbackLayout;

  @NonNull
  public final TextView playbackTv;

  @NonNull
  public final ImageView profilePhotoIv;

  @NonNull
  public final LinearLayout tabbarLayout;

  @NonNull
  public final ImageView tabbarLine;

  @NonNull
  public final RelativeLayout userLayout;

  @NonNull
  public final TextView userTv;

  /**
   * Parameters are positional and many share a type, such as the RelativeLayout, ImageView and
   * TextView arguments, so swapping two of the same type compiles but binds the wrong views.
   */
  public MainLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull ImageView deviceIv,
      @NonNull RelativeLayout deviceLayout, @NonNull SwitchCompat deviceSwitch,
      @NonNull TextView deviceTv, @NonNull RelativeLayout intelligentService,
      @NonNull ImageView intelligentServiceImg, @NonNull TextView intelligentServiceTxt,
      @NonNull RelativeLayout mainLayout, @NonNull ImageView messageIv,
      @NonNull RelativeLayout messageLayout, @NonNull TextView messageTv,
      @NonNull ImageView playbackIv, @NonNull RelativeLayout playbackLayout,
      @NonNull TextView playbackTv, @NonNull ImageView profilePhotoIv,
      @NonNull LinearLayout tabbarLayout, @NonNull ImageView tabbarLine,
      @NonNull RelativeLayout userLayout, @NonNull TextView userTv) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.deviceIv = deviceIv;
    this.deviceLayout = deviceLayout;
    this.deviceSwitch = deviceSwitch;
    this.deviceTv = deviceTv;
    this.intelligentService = intelligentService;
    this.intelligentServiceImg = intelligentServiceImg;
    this.intelligentServiceTxt = intelligentServiceTxt;
    this.mainLayout = mainLayout;
    this.messageIv = messageIv;
    this.messageLayout = messageLayout;
    this.messageTv = messageTv;
    this.playbackIv = playbackIv;
    this.playbackLayout = playbackLayout;
    this.playbackTv = playbackTv;
    this.profilePhotoIv = profilePhotoIv;
    this.tabbarLayout = tabbarLayout;
    this.tabbarLine = tabbarLine;
    this.userLayout = userLayout;
    this.userTv = userTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root unattached and without container layout
   * parameters.
   */
  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attaching happens on the next lines through addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // The content container's id comes from com.hm.base.R, not this module's R, so it is found
      // only if the layout uses that shared resource id.
      id = com.hm.base.R.id.content;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.device_iv;
      ImageView deviceIv = ViewBindings.findChildViewById(rootView, id);
      if (deviceIv == null) {
        break missingId;
      }

      id = R.id.device_layout;
      RelativeLayout deviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceLayout == null) {
        break missingId;
      }

      id = R.id.device_switch;
      SwitchCompat deviceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (deviceSwitch == null) {
        break missingId;
      }

      id = R.id.device_tv;
      TextView deviceTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceTv == null) {
        break missingId;
      }

      id = R.id.intelligent_service;
      RelativeLayout intelligentService = ViewBindings.findChildViewById(rootView, id);
      if (intelligentService == null) {
        break missingId;
      }

      id = R.id.intelligent_service_img;
      ImageView intelligentServiceImg = ViewBindings.findChildViewById(rootView, id);
      if (intelligentServiceImg == null) {
        break missingId;
      }

      id = R.id.intelligent_service_txt;
      TextView intelligentServiceTxt = ViewBindings.findChildViewById(rootView, id);
      if (intelligentServiceTxt == null) {
        break missingId;
      }

      // The root layout itself is also exposed as a field.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      // By this point the root has been cast to RelativeLayout, so a root of another type fails
      // with ClassCastException before this lookup, while a missing earlier child fails with
      // NullPointerException first.
      id = R.id.message_img;
      ImageView messageIv = ViewBindings.findChildViewById(rootView, id);
      if (messageIv == null) {
        break missingId;
      }

      id = R.id.message_layout;
      RelativeLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.message_txt;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.playback_img;
      ImageView playbackIv = ViewBindings.findChildViewById(rootView, id);
      if (playbackIv == null) {
        break missingId;
      }

      id = R.id.playback_layout;
      RelativeLayout playbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (playbackLayout == null) {
        break missingId;
      }

      id = R.id.playback_txt;
      TextView playbackTv = ViewBindings.findChildViewById(rootView, id);
      if (playbackTv == null) {
        break missingId;
      }

      id = R.id.profile_photo_iv;
      ImageView profilePhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoIv == null) {
        break missingId;
      }

      // If the view carrying tabbar_layout is not a LinearLayout, the implicit cast of
      // findChildViewById's generic result throws ClassCastException here instead of reporting a
      // missing id.
      id = R.id.tabbar_layout;
      LinearLayout tabbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabbarLayout == null) {
        break missingId;
      }

      id = R.id.tabbar_line;
      ImageView tabbarLine = ViewBindings.findChildViewById(rootView, id);
      if (tabbarLine == null) {
        break missingId;
      }

      id = R.id.user_layout;
      RelativeLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.user_txt;
      TextView userTv = ViewBindings.findChildViewById(rootView, id);
      if (userTv == null) {
        break missingId;
      }

      // mainLayout fills both the rootView and mainLayout parameters; the root is cast rather than
      // looked up because ViewBindings.findChildViewById searches only the root's descendants and
      // never the root itself.
      return new MainLayoutBinding(mainLayout, contentLayout, deviceIv,
          deviceLayout, deviceSwitch, deviceTv, intelligentService, intelligentServiceImg,
          intelligentServiceTxt, mainLayout, messageIv, messageLayout, messageTv, playbackIv,
          playbackLayout, playbackTv, profilePhotoIv, tabbarLayout, tabbarLine, userLayout, userTv);
    }
    // id still holds the last id tried, the one whose lookup returned null; for example, if every
    // view up to playback_txt is found but profile_photo_iv is not, the message names
    // profile_photo_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
