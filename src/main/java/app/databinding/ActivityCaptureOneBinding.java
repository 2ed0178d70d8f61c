package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.care.viewer.R;
import com.torrelia.care.zxing.scanView.DecoratedBarcodeView;
import com.torrelia.care.zxing.view.ViewfinderView;

import b.n0_2;
import b.p0_2;
import w1.a_2;
import w1.b_2;

/**
 * Binding for activity_capture_one: a DecoratedBarcodeView, a ViewfinderView, three image
 * controls, two text views and an explain area.
 */
public final class ActivityCaptureOneBinding implements a_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final DecoratedBarcodeView barcodeView;

  @n0_2
  public final ImageView captureExplainIv;

  @n0_2
  public final View captureExplainRoot;

  @n0_2
  public final TextView captureExplainTv;

  @n0_2
  public final ImageView closePage;

  @n0_2
  public final ImageView imageFlashlightTv;

  @n0_2
  public final ImageView imageQrcodeTv;

  @n0_2
  public final TextView noQrcodeBtn;

  @n0_2
  public final ViewfinderView viewfinderView;

  public ActivityCaptureOneBinding(@n0_2 ConstraintLayout rootView,
      @n0_2 DecoratedBarcodeView barcodeView, @n0_2 ImageView captureExplainIv,
      @n0_2 View captureExplainRoot, @n0_2 TextView captureExplainTv,
      @n0_2 ImageView closePage, @n0_2 ImageView imageFlashlightTv,
      @n0_2 ImageView imageQrcodeTv, @n0_2 TextView noQrcodeBtn,
      @n0_2 ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
    this.captureExplainIv = captureExplainIv;
    this.captureExplainRoot = captureExplainRoot;
    this.captureExplainTv = captureExplainTv;
    this.closePage = closePage;
    this.imageFlashlightTv = imageFlashlightTv;
    this.imageQrcodeTv = imageQrcodeTv;
    this.noQrcodeBtn = noQrcodeBtn;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static ActivityCaptureOneBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static ActivityCaptureOneBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root for bind. attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_capture_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static ActivityCaptureOneBinding bind(@n0_2 View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Nine lookups run in this fixed order. The exception names only the first id that returns
      // null, even if later ones are also missing.
      id = R.id.barcodeView;
      DecoratedBarcodeView barcodeView = (DecoratedBarcodeView) b_2.a(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.capture_explain_iv;
      ImageView captureExplainIv = (ImageView) b_2.a(rootView, id);
      if (captureExplainIv == null) {
        break missingId;
      }

      id = R.id.capture_explain_root;
      // No cast here, so captureExplainRoot may be any View type, unlike the other fields.
      View captureExplainRoot = b_2.a(rootView, id);
      if (captureExplainRoot == null) {
        break missingId;
      }

      id = R.id.capture_explain_tv;
      TextView captureExplainTv = (TextView) b_2.a(rootView, id);
      if (captureExplainTv == null) {
        break missingId;
      }

      id = R.id.close_page;
      ImageView closePage = (ImageView) b_2.a(rootView, id);
      if (closePage == null) {
        break missingId;
      }

      id = R.id.image_flashlight_tv;
      ImageView imageFlashlightTv = (ImageView) b_2.a(rootView, id);
      if (imageFlashlightTv == null) {
        break missingId;
      }

      id = R.id.image_qrcode_tv;
      ImageView imageQrcodeTv = (ImageView) b_2.a(rootView, id);
      if (imageQrcodeTv == null) {
        break missingId;
      }

      id = R.id.no_qrcode_btn;
      TextView noQrcodeBtn = (TextView) b_2.a(rootView, id);
      if (noQrcodeBtn == null) {
        break missingId;
      }

      // This id is read from com.yalantis.ucrop.R, not from com.torrelia.care.viewer.R where the
      // layout and the other ids come from.
      id = com.yalantis.ucrop.R.id.viewfinder_view;
      ViewfinderView viewfinderView = (ViewfinderView) b_2.a(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups pass. A non-ConstraintLayout root fails with
      // ClassCastException rather than the missing-view error.
      return new ActivityCaptureOneBinding((ConstraintLayout) rootView, barcodeView, captureExplainIv,
          captureExplainRoot, captureExplainTv, closePage, imageFlashlightTv, imageQrcodeTv,
          noQrcodeBtn, viewfinderView);
    }
    // getResourceName itself throws Resources.NotFoundException if id has no entry in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
