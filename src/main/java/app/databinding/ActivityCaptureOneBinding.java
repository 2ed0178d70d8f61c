/*
 * Binds the activity_capture_one layout, a barcode-scanning screen built on DecoratedBarcodeView
 * and ViewfinderView from the journeyapps barcode scanner library, plus explain text, an explain
 * image, close, flashlight and QR image buttons, and a "no QR code" button. inflate creates the
 * tree and hands it to bind. bind looks up all nine children in a fixed order and builds the
 * binding only when every one is found. Otherwise it throws a NullPointerException naming the
 * first id that was absent. The fields are final and set once in the constructor, so a binding
 * always reflects the tree it was built from.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.care.viewer.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;


public final class ActivityCaptureOneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DecoratedBarcodeView barcodeView;

  @NonNull
  public final ImageView captureExplainIv;

  /**
   * Typed as plain View, so any view class with this id satisfies the binding.
   */
  @NonNull
  public final View captureExplainRoot;

  @NonNull
  public final TextView captureExplainTv;

  @NonNull
  public final ImageView closePage;

  @NonNull
  public final ImageView imageFlashlightTv;

  @NonNull
  public final ImageView imageQrcodeTv;

  @NonNull
  public final TextView noQrcodeBtn;

  @NonNull
  public final ViewfinderView viewfinderView;

  public ActivityCaptureOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull DecoratedBarcodeView barcodeView, @NonNull ImageView captureExplainIv,
      @NonNull View captureExplainRoot, @NonNull TextView captureExplainTv,
      @NonNull ImageView closePage, @NonNull ImageView imageFlashlightTv,
      @NonNull ImageView imageQrcodeTv, @NonNull TextView noQrcodeBtn,
      @NonNull ViewfinderView viewfinderView) {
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
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the parent supply layout params. attachToParent true
    // with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_capture_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureOneBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookup order decides the error: if barcodeView and close_page are both absent, only
      // barcodeView is reported, since the block is left at the first null.
      id = R.id.barcodeView;
      DecoratedBarcodeView barcodeView = (DecoratedBarcodeView) ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.capture_explain_iv;
      ImageView captureExplainIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (captureExplainIv == null) {
        break missingId;
      }

      id = R.id.capture_explain_root;
      // No cast is applied, so only a missing view, not a wrong view type, can fail this step.
      View captureExplainRoot = ViewBindings.findChildViewById(rootView, id);
      if (captureExplainRoot == null) {
        break missingId;
      }

      id = R.id.capture_explain_tv;
      TextView captureExplainTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captureExplainTv == null) {
        break missingId;
      }

      id = R.id.close_page;
      ImageView closePage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closePage == null) {
        break missingId;
      }

      id = R.id.image_flashlight_tv;
      ImageView imageFlashlightTv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFlashlightTv == null) {
        break missingId;
      }

      id = R.id.image_qrcode_tv;
      ImageView imageQrcodeTv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageQrcodeTv == null) {
        break missingId;
      }

      id = R.id.no_qrcode_btn;
      TextView noQrcodeBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noQrcodeBtn == null) {
        break missingId;
      }

      // This id is read from com.yalantis.ucrop.R, not from com.torrelia.care.viewer.R where the
      // layout and the other ids come from.
      id = com.yalantis.ucrop.R.id.viewfinder_view;
      // A view of another class under this id makes the cast throw ClassCastException rather than
      // the missing-view exception.
      ViewfinderView viewfinderView = (ViewfinderView) ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a layout whose root is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ActivityCaptureOneBinding((ConstraintLayout) rootView, barcodeView, captureExplainIv,
          captureExplainRoot, captureExplainTv, closePage, imageFlashlightTv, imageQrcodeTv,
          noQrcodeBtn, viewfinderView);
    }
    // Reached only through a break, when id holds the id that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
