/*
 * Binds old_upgrade_firmware_layout, a firmware-upgrade screen with a title, download image and
 * prompt, a progress bar with a text readout, a release note label, and done and retry buttons.
 * Both inflate overloads create the tree and pass it to bind. bind resolves all eight children in
 * a fixed order, using ids drawn from several R classes. It returns a binding only when every
 * child is found, otherwise throwing a NullPointerException that names the first id that was
 * absent.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.care.viewer.R;


public final class OldUpgradeFirmwareLayoutBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. The other fields are its children.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ImageView downloadImgIv;

  @NonNull
  public final TextView downloadPrompt;

  @NonNull
  public final TextView progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView releaseNoteLabel;

  @NonNull
  public final Button retryUpgradeBtn;

  @NonNull
  public final TextView title;

  public OldUpgradeFirmwareLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDone, @NonNull ImageView downloadImgIv, @NonNull TextView downloadPrompt,
      @NonNull TextView progress, @NonNull ProgressBar progressBar,
      @NonNull TextView releaseNoteLabel, @NonNull Button retryUpgradeBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.downloadImgIv = downloadImgIv;
    this.downloadPrompt = downloadPrompt;
    this.progress = progress;
    this.progressBar = progressBar;
    this.releaseNoteLabel = releaseNoteLabel;
    this.retryUpgradeBtn = retryUpgradeBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OldUpgradeFirmwareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldUpgradeFirmwareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching lets the parent shape the root's layout params. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.old_upgrade_firmware_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldUpgradeFirmwareLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The order of these lookups fixes which id is reported when several are absent: a missing
      // btn_done is always named before anything after it.
      id = R.id.btn_done;
      Button btnDone = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.download_img_iv;
      ImageView downloadImgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (downloadImgIv == null) {
        break missingId;
      }

      // download_prompt, progress, progress_bar and title are read from com.hm.base.R,
      // com.torrelia.pay.R and cn.smssdk.R, not from the R class that supplies the layout.
      id = com.hm.base.R.id.download_prompt;
      TextView downloadPrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadPrompt == null) {
        break missingId;
      }

      // progress must be a TextView. A ProgressBar under this id would throw ClassCastException,
      // not the missing-view exception.
      id = com.torrelia.pay.R.id.progress;
      TextView progress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.release_note_label;
      TextView releaseNoteLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (releaseNoteLabel == null) {
        break missingId;
      }

      id = R.id.retry_upgrade_btn;
      Button retryUpgradeBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (retryUpgradeBtn == null) {
        break missingId;
      }

      // This is the last lookup, so a missing title view is reported only if every earlier child
      // was found.
      id = cn.smssdk.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all children resolve, so a non-ConstraintLayout root fails
      // here with ClassCastException.
      return new OldUpgradeFirmwareLayoutBinding((ConstraintLayout) rootView, btnDone, downloadImgIv,
          downloadPrompt, progress, progressBar, releaseNoteLabel, retryUpgradeBtn, title);
    }
    // Reached only by a break, when id holds the id that returned null. The full resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
