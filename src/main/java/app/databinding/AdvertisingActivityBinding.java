/*
 * Binds the views of the advertising layout to typed fields so callers reach them without repeated
 * lookups. inflate builds the view tree from the layout resource and hands its root to bind. bind
 * looks up each required child by ID in a fixed order and either returns a binding holding all of
 * them or throws on the first one it cannot find. The root itself must be a ConstraintLayout, and
 * the privacy section is wrapped in its own nested binding rather than exposed as a plain view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class AdvertisingActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomSplashLogo;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imgAdvertising;

  @NonNull
  public final LinearLayout jumpOverLayout;

  /**
   * Refers to the same object as rootView; bind fills both from a single cast of the root, because
   * the child lookup never searches the root's own ID.
   */
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final LinearLayout otherAdvertising;

  /**
   * A nested binding for the privacy section, so its inner views are reached through this object
   * rather than as fields here.
   */
  @NonNull
  public final PrivacyLayoutBinding privacyLayout;

  @NonNull
  public final ConstraintLayout splashBgLayout;

  @NonNull
  public final TextView splashCRTv;

  @NonNull
  public final TextView splashExplainTv;

  @NonNull
  public final ImageView splashLogo;

  @NonNull
  public final TextView splashLogoName;

  @NonNull
  public final ImageView splashProgressIv;

  @NonNull
  public final TextView splashProgressTv;

  @NonNull
  public final SeekBar splashSeekBar;

  @NonNull
  public final ImageView splashTopIv;

  @NonNull
  public final TextView timeTv;

  /**
   * Stores the references as given without checking them; bind is the path that makes sure every
   * argument is non-null.
   */
  public AdvertisingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomSplashLogo, @NonNull FrameLayout container,
      @NonNull ImageView imgAdvertising, @NonNull LinearLayout jumpOverLayout,
      @NonNull ConstraintLayout constraintRoot, @NonNull LinearLayout otherAdvertising,
      @NonNull PrivacyLayoutBinding privacyLayout, @NonNull ConstraintLayout splashBgLayout,
      @NonNull TextView splashCRTv, @NonNull TextView splashExplainTv,
      @NonNull ImageView splashLogo, @NonNull TextView splashLogoName,
      @NonNull ImageView splashProgressIv, @NonNull TextView splashProgressTv,
      @NonNull SeekBar splashSeekBar, @NonNull ImageView splashTopIv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.bottomSplashLogo = bottomSplashLogo;
    this.container = container;
    this.imgAdvertising = imgAdvertising;
    this.jumpOverLayout = jumpOverLayout;
    this.constraintRoot = constraintRoot;
    this.otherAdvertising = otherAdvertising;
    this.privacyLayout = privacyLayout;
    this.splashBgLayout = splashBgLayout;
    this.splashCRTv = splashCRTv;
    this.splashExplainTv = splashExplainTv;
    this.splashLogo = splashLogo;
    this.splashLogoName = splashLogoName;
    this.splashProgressIv = splashProgressIv;
    this.splashProgressTv = splashProgressTv;
    this.splashSeekBar = splashSeekBar;
    this.splashTopIv = splashTopIv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertisingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertisingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build fitting layout params. Attachment is done
    // below by hand, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.advertising_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertisingActivityBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still holding that view's ID, so the
    // code after the block reports the first missing view in the order listed here.
    missingId: {
      id = R.id.bottomSplashLogo;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no child carries the ID.
      ImageView bottomSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (bottomSplashLogo == null) {
        break missingId;
      }

      id = com.hm.base.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img_advertising;
      ImageView imgAdvertising = ViewBindings.findChildViewById(rootView, id);
      if (imgAdvertising == null) {
        break missingId;
      }

      id = R.id.jump_over_layout;
      LinearLayout jumpOverLayout = ViewBindings.findChildViewById(rootView, id);
      if (jumpOverLayout == null) {
        break missingId;
      }

      // Cast rather than looked up, because the child search would never match the root's own ID;
      // a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

      id = R.id.other_advertising;
      LinearLayout otherAdvertising = ViewBindings.findChildViewById(rootView, id);
      if (otherAdvertising == null) {
        break missingId;
      }

      id = R.id.privacy_layout;
      View privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }
      // Passes the found view to PrivacyLayoutBinding.bind, and the constructor receives the
      // resulting binding rather than the raw view.
      PrivacyLayoutBinding binding_privacyLayout = PrivacyLayoutBinding.bind(privacyLayout);

      id = R.id.splashBgLayout;
      ConstraintLayout splashBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (splashBgLayout == null) {
        break missingId;
      }

      id = R.id.splashCRTv;
      TextView splashCRTv = ViewBindings.findChildViewById(rootView, id);
      if (splashCRTv == null) {
        break missingId;
      }

      id = R.id.splashExplainTv;
      TextView splashExplainTv = ViewBindings.findChildViewById(rootView, id);
      if (splashExplainTv == null) {
        break missingId;
      }

      id = R.id.splashLogo;
      ImageView splashLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      id = R.id.splashLogoName;
      TextView splashLogoName = ViewBindings.findChildViewById(rootView, id);
      if (splashLogoName == null) {
        break missingId;
      }

      id = R.id.splashProgressIv;
      ImageView splashProgressIv = ViewBindings.findChildViewById(rootView, id);
      if (splashProgressIv == null) {
        break missingId;
      }

      id = R.id.splashProgressTv;
      TextView splashProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (splashProgressTv == null) {
        break missingId;
      }

      id = R.id.splashSeekBar;
      SeekBar splashSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (splashSeekBar == null) {
        break missingId;
      }

      id = R.id.splashTopIv;
      ImageView splashTopIv = ViewBindings.findChildViewById(rootView, id);
      if (splashTopIv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the root is cast a second time for the
      // rootView field.
      return new AdvertisingActivityBinding((ConstraintLayout) rootView, bottomSplashLogo,
          container, imgAdvertising, jumpOverLayout, constraintRoot, otherAdvertising,
          binding_privacyLayout, splashBgLayout, splashCRTv, splashExplainTv, splashLogo,
          splashLogoName, splashProgressIv, splashProgressTv, splashSeekBar, splashTopIv, timeTv);
    }
    // getResourceName turns the int ID into its full resource name. A missing time_tv, for
    // example, is reported as its package name followed by :id/time_tv, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
