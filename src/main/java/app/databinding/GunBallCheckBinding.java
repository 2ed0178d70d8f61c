/*
 * Holds typed references to the id'd views of activity_gun_ball_check_layout, obtained either by
 * inflating that layout or by binding an existing root. bind looks the views up one id at a time
 * inside a labelled block. The first missing view breaks out with its id still in the variable,
 * and that id is turned into a resource name for the exception. The constructor is called only
 * when all twenty-five lookups succeed, so every field of an instance built through bind is
 * non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlevio.smarthome.viewer.ui.HmMagnifyingGlassView;
import com.evlevio.smarthome.viewer.ui.HmOriginImageView;
import com.torrelia.care.viewer.R;

/**
 * All fields are final and assigned once by the constructor.
 */
public final class GunBallCheckBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ballPicCl;

  @NonNull
  public final HmMagnifyingGlassView ballPicHmiv;

  @NonNull
  public final AppCompatImageView ballPicIv;

  @NonNull
  public final TextView ballPicTitleTxt;

  @NonNull
  public final TextView checkGunBallTitle;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView downloadPrompt;

  @NonNull
  public final ConstraintLayout gunBallLocationInitCl;

  @NonNull
  public final ConstraintLayout gunBallLocationSetCl;

  /**
   * Typed as plain View because bind asks findChildViewById for a View here.
   */
  @NonNull
  public final View gunBallSplitV;

  @NonNull
  public final View gunCameraSplitV;

  @NonNull
  public final ConstraintLayout gunDetailPicCl;

  @NonNull
  public final HmMagnifyingGlassView gunDetailPicIv;

  @NonNull
  public final TextView gunDetailPicTitleTxt;

  @NonNull
  public final TextView gunFirstTxt;

  @NonNull
  public final AppCompatImageView gunOneIv;

  @NonNull
  public final ConstraintLayout gunPicCl;

  @NonNull
  public final HmOriginImageView gunPicIv;

  @NonNull
  public final TextView gunPicTitleTxt;

  @NonNull
  public final AppCompatImageView gunTwoIv;

  @NonNull
  public final TextView gunTwoNameTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final ConstraintLayout switchGunCameraCl;

  /**
   * Its id comes from another module's R class, so only a view in the layout using that id fills
   * this field.
   */
  @NonNull
  public final TextView title;

  /**
   * Stores the views without checks; bind is what guarantees they are non-null. Direct callers
   * must pass real views in this same parameter order.
   */
  public GunBallCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ballPicCl, @NonNull HmMagnifyingGlassView ballPicHmiv,
      @NonNull AppCompatImageView ballPicIv, @NonNull TextView ballPicTitleTxt,
      @NonNull TextView checkGunBallTitle, @NonNull TextView confirmBtn,
      @NonNull TextView downloadPrompt, @NonNull ConstraintLayout gunBallLocationInitCl,
      @NonNull ConstraintLayout gunBallLocationSetCl, @NonNull View gunBallSplitV,
      @NonNull View gunCameraSplitV, @NonNull ConstraintLayout gunDetailPicCl,
      @NonNull HmMagnifyingGlassView gunDetailPicIv, @NonNull TextView gunDetailPicTitleTxt,
      @NonNull TextView gunFirstTxt, @NonNull AppCompatImageView gunOneIv,
      @NonNull ConstraintLayout gunPicCl, @NonNull HmOriginImageView gunPicIv,
      @NonNull TextView gunPicTitleTxt, @NonNull AppCompatImageView gunTwoIv,
      @NonNull TextView gunTwoNameTv, @NonNull ProgressBar progressBar,
      @NonNull TextView progressTv, @NonNull ConstraintLayout switchGunCameraCl,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.ballPicCl = ballPicCl;
    this.ballPicHmiv = ballPicHmiv;
    this.ballPicIv = ballPicIv;
    this.ballPicTitleTxt = ballPicTitleTxt;
    this.checkGunBallTitle = checkGunBallTitle;
    this.confirmBtn = confirmBtn;
    this.downloadPrompt = downloadPrompt;
    this.gunBallLocationInitCl = gunBallLocationInitCl;
    this.gunBallLocationSetCl = gunBallLocationSetCl;
    this.gunBallSplitV = gunBallSplitV;
    this.gunCameraSplitV = gunCameraSplitV;
    this.gunDetailPicCl = gunDetailPicCl;
    this.gunDetailPicIv = gunDetailPicIv;
    this.gunDetailPicTitleTxt = gunDetailPicTitleTxt;
    this.gunFirstTxt = gunFirstTxt;
    this.gunOneIv = gunOneIv;
    this.gunPicCl = gunPicCl;
    this.gunPicIv = gunPicIv;
    this.gunPicTitleTxt = gunPicTitleTxt;
    this.gunTwoIv = gunTwoIv;
    this.gunTwoNameTv = gunTwoNameTv;
    this.progressBar = progressBar;
    this.progressTv = progressTv;
    this.switchGunCameraCl = switchGunCameraCl;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout passed in, typed narrower than the View the ViewBinding
    // interface declares.
    return rootView;
  }

  @NonNull
  public static GunBallCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GunBallCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the call returns the layout's own root rather than the
    // parent, and bind needs that root as its starting point.
    View root = inflater.inflate(R.layout.activity_gun_ball_check_layout, parent, false);
    // The view is attached by hand only after inflation; with attachToParent true, parent must be
    // non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id is still reported even though the root is already
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static GunBallCheckBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it names the view that was missing.
    int id;
    // Breaking out of this label skips the return and reaches the throw below. The block cannot
    // fall through because it ends in a return.
    missingId: {
      id = R.id.ball_pic_cl;
      // findChildViewById searches the views under rootView rather than rootView itself.
      ConstraintLayout ballPicCl = ViewBindings.findChildViewById(rootView, id);
      if (ballPicCl == null) {
        // Example: if this view is absent, id still holds R.id.ball_pic_cl and the exception names
        // that resource.
        break missingId;
      }

      id = R.id.ball_pic_hmiv;
      // The generic result is cast on assignment, so a view of another class under this id throws
      // ClassCastException instead of taking the missing-id path.
      HmMagnifyingGlassView ballPicHmiv = ViewBindings.findChildViewById(rootView, id);
      if (ballPicHmiv == null) {
        break missingId;
      }

      id = R.id.ball_pic_iv;
      AppCompatImageView ballPicIv = ViewBindings.findChildViewById(rootView, id);
      if (ballPicIv == null) {
        break missingId;
      }

      id = R.id.ball_pic_title_txt;
      TextView ballPicTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (ballPicTitleTxt == null) {
        break missingId;
      }

      id = R.id.check_gun_ball_title;
      TextView checkGunBallTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkGunBallTitle == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      // Resolved from another module's R class rather than the app's; a rename there changes this
      // lookup.
      id = com.hm.base.R.id.download_prompt;
      TextView downloadPrompt = ViewBindings.findChildViewById(rootView, id);
      if (downloadPrompt == null) {
        break missingId;
      }

      id = R.id.gun_ball_location_init_cl;
      ConstraintLayout gunBallLocationInitCl = ViewBindings.findChildViewById(rootView, id);
      if (gunBallLocationInitCl == null) {
        break missingId;
      }

      id = R.id.gun_ball_location_set_cl;
      ConstraintLayout gunBallLocationSetCl = ViewBindings.findChildViewById(rootView, id);
      if (gunBallLocationSetCl == null) {
        break missingId;
      }

      id = R.id.gun_ball_split_v;
      View gunBallSplitV = ViewBindings.findChildViewById(rootView, id);
      if (gunBallSplitV == null) {
        break missingId;
      }

      id = R.id.gun_camera_split_v;
      View gunCameraSplitV = ViewBindings.findChildViewById(rootView, id);
      if (gunCameraSplitV == null) {
        break missingId;
      }

      id = R.id.gun_detail_pic_cl;
      ConstraintLayout gunDetailPicCl = ViewBindings.findChildViewById(rootView, id);
      if (gunDetailPicCl == null) {
        break missingId;
      }

      id = R.id.gun_detail_pic_iv;
      HmMagnifyingGlassView gunDetailPicIv = ViewBindings.findChildViewById(rootView, id);
      if (gunDetailPicIv == null) {
        break missingId;
      }

      id = R.id.gun_detail_pic_title_txt;
      TextView gunDetailPicTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (gunDetailPicTitleTxt == null) {
        break missingId;
      }

      id = R.id.gun_first_txt;
      TextView gunFirstTxt = ViewBindings.findChildViewById(rootView, id);
      if (gunFirstTxt == null) {
        break missingId;
      }

      id = R.id.gun_one_iv;
      AppCompatImageView gunOneIv = ViewBindings.findChildViewById(rootView, id);
      if (gunOneIv == null) {
        break missingId;
      }

      id = R.id.gun_pic_cl;
      ConstraintLayout gunPicCl = ViewBindings.findChildViewById(rootView, id);
      if (gunPicCl == null) {
        break missingId;
      }

      id = R.id.gun_pic_iv;
      HmOriginImageView gunPicIv = ViewBindings.findChildViewById(rootView, id);
      if (gunPicIv == null) {
        break missingId;
      }

      id = R.id.gun_pic_title_txt;
      TextView gunPicTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (gunPicTitleTxt == null) {
        break missingId;
      }

      id = R.id.gun_two_iv;
      AppCompatImageView gunTwoIv = ViewBindings.findChildViewById(rootView, id);
      if (gunTwoIv == null) {
        break missingId;
      }

      id = R.id.gun_two_name_tv;
      TextView gunTwoNameTv = ViewBindings.findChildViewById(rootView, id);
      if (gunTwoNameTv == null) {
        break missingId;
      }

      // This id comes from com.torrelia.pay.R. Renaming it in that module changes this lookup.
      id = com.torrelia.pay.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.switch_gun_camera_cl;
      ConstraintLayout switchGunCameraCl = ViewBindings.findChildViewById(rootView, id);
      if (switchGunCameraCl == null) {
        break missingId;
      }

      // This id also comes from another module; if the layout's title uses a different id, this
      // lookup yields null and bind throws.
      id = cn.smssdk.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Many arguments share a type,
      // so a swap still compiles and binds the wrong view.
      return new GunBallCheckBinding((ConstraintLayout) rootView, ballPicCl, ballPicHmiv,
          ballPicIv, ballPicTitleTxt, checkGunBallTitle, confirmBtn, downloadPrompt,
          gunBallLocationInitCl, gunBallLocationSetCl, gunBallSplitV, gunCameraSplitV,
          gunDetailPicCl, gunDetailPicIv, gunDetailPicTitleTxt, gunFirstTxt, gunOneIv, gunPicCl,
          gunPicIv, gunPicTitleTxt, gunTwoIv, gunTwoNameTv, progressBar, progressTv,
          switchGunCameraCl, title);
    }
    // getResourceName gives the full package:type/name form, which is used only for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers get no compile-time prompt to handle a layout
    // that lacks a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
