/*
 * Binds the official account QR code screen: the QR image, a failure text with a refresh icon, a
 * step image, a save button, a step label and a center anchor view. The inflate overloads create
 * the tree from qr_code_official_account_activity and call bind. bind finds seven children in a
 * fixed order and returns a binding only when every one is present. Otherwise it throws with the
 * name of the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class QrCodeOfficialAccountActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View because the lookup only needs the view to exist; a view of any class
   * with this id satisfies the assignment.
   */
  @NonNull
  public final View centerPoint;

  @NonNull
  public final TextView qrCodeFailedTv;

  @NonNull
  public final ImageView qrCodeImg;

  @NonNull
  public final ImageView qrCodeOfficialStepIv;

  @NonNull
  public final ImageView refreshIv;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final TextView twoStep;

  public QrCodeOfficialAccountActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull View centerPoint, @NonNull TextView qrCodeFailedTv, @NonNull ImageView qrCodeImg,
      @NonNull ImageView qrCodeOfficialStepIv, @NonNull ImageView refreshIv,
      @NonNull Button saveBtn, @NonNull TextView twoStep) {
    this.rootView = rootView;
    this.centerPoint = centerPoint;
    this.qrCodeFailedTv = qrCodeFailedTv;
    this.qrCodeImg = qrCodeImg;
    this.qrCodeOfficialStepIv = qrCodeOfficialStepIv;
    this.refreshIv = refreshIv;
    this.saveBtn = saveBtn;
    this.twoStep = twoStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeOfficialAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no layout parameters from a container are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeOfficialAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qr_code_official_account_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeOfficialAccountActivityBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    missingId: {
      // First of seven lookups; each one assigns id before searching, so the error path below
      // reports exactly the id that failed.
      id = R.id.center_point;
      View centerPoint = ViewBindings.findChildViewById(rootView, id);
      if (centerPoint == null) {
        break missingId;
      }

      id = R.id.qr_code_failed_tv;
      TextView qrCodeFailedTv = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeFailedTv == null) {
        break missingId;
      }

      id = R.id.qr_code_img;
      ImageView qrCodeImg = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImg == null) {
        break missingId;
      }

      id = R.id.qr_code_official_step_iv;
      ImageView qrCodeOfficialStepIv = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeOfficialStepIv == null) {
        break missingId;
      }

      id = R.id.refresh_iv;
      ImageView refreshIv = ViewBindings.findChildViewById(rootView, id);
      if (refreshIv == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.two_step;
      TextView twoStep = ViewBindings.findChildViewById(rootView, id);
      if (twoStep == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; rootView must be a ConstraintLayout or the
      // cast throws.
      return new QrCodeOfficialAccountActivityBinding((ConstraintLayout) rootView, centerPoint,
          qrCodeFailedTv, qrCodeImg, qrCodeOfficialStepIv, refreshIv, saveBtn, twoStep);
    }
    // Turns the numeric id into its resource name. For a missing save button, the message ends
    // with the save_btn entry name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
