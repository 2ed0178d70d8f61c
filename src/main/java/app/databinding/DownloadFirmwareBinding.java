/*
 * Holds typed references to the firmware download screen's views: an image, prompt and title
 * texts, a progress text and bar, a release note label, and start and retry buttons. The inflate
 * overloads create the layout and hand its root to bind. bind checks all eight children in a fixed
 * order before the constructor stores them, so callers can read the public fields without null
 * checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class DownloadFirmwareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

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
  public final Button startUpgradeBtn;

  @NonNull
  public final TextView title;

  public DownloadFirmwareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView downloadImgIv, @NonNull TextView downloadPrompt,
      @NonNull TextView progress, @NonNull ProgressBar progressBar,
      @NonNull TextView releaseNoteLabel, @NonNull Button retryUpgradeBtn,
      @NonNull Button startUpgradeBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.downloadImgIv = downloadImgIv;
    this.downloadPrompt = downloadPrompt;
    this.progress = progress;
    this.progressBar = progressBar;
    this.releaseNoteLabel = releaseNoteLabel;
    this.retryUpgradeBtn = retryUpgradeBtn;
    this.startUpgradeBtn = startUpgradeBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A given parent supplies layout params, and the view is
    // added by hand only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.download_firmware_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadFirmwareBinding bind(@NonNull View rootView) {
    // The first required child view that is missing ends the lookup and is reported by id.
    int id;
    // Each lookup stores its id first, so a break keeps the id of the first missing view. If the
    // image and prompt are found but the progress text is not, id holds the progress id and the
    // five later lookups never run.
    missingId: {
      id = R.id.download_img_iv;
      ImageView downloadImgIv = ViewBindings.findChildViewById(rootView, id);
      if (downloadImgIv == null) {
        break missingId;
      }

      id = com.hm.base.R.id.download_prompt;
      TextView downloadPrompt = ViewBindings.findChildViewById(rootView, id);
      if (downloadPrompt == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.release_note_label;
      TextView releaseNoteLabel = ViewBindings.findChildViewById(rootView, id);
      if (releaseNoteLabel == null) {
        break missingId;
      }

      id = R.id.retry_upgrade_btn;
      Button retryUpgradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryUpgradeBtn == null) {
        break missingId;
      }

      id = R.id.start_upgrade_btn;
      Button startUpgradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (startUpgradeBtn == null) {
        break missingId;
      }

      id = cn.smssdk.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must itself be a ConstraintLayout
      // or the cast throws.
      return new DownloadFirmwareBinding((ConstraintLayout) rootView, downloadImgIv, downloadPrompt,
          progress, progressBar, releaseNoteLabel, retryUpgradeBtn, startUpgradeBtn, title);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message,
    // and the failure is raised as a NullPointerException instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
