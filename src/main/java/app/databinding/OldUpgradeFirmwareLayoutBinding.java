package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.care.viewer.R;

import b.n0_2;
import b.p0_2;
import w1.a_2;
import w1.b_2;

/**
 * Binding for old_upgrade_firmware_layout: a progress text and bar, done and retry buttons, an
 * image, a prompt, a release note label and a title.
 */
public final class OldUpgradeFirmwareLayoutBinding implements a_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final Button btnDone;

  @n0_2
  public final ImageView downloadImgIv;

  @n0_2
  public final TextView downloadPrompt;

  @n0_2
  public final TextView progress;

  @n0_2
  public final ProgressBar progressBar;

  @n0_2
  public final TextView releaseNoteLabel;

  @n0_2
  public final Button retryUpgradeBtn;

  @n0_2
  public final TextView title;

  public OldUpgradeFirmwareLayoutBinding(@n0_2 ConstraintLayout rootView,
      @n0_2 Button btnDone, @n0_2 ImageView downloadImgIv, @n0_2 TextView downloadPrompt,
      @n0_2 TextView progress, @n0_2 ProgressBar progressBar,
      @n0_2 TextView releaseNoteLabel, @n0_2 Button retryUpgradeBtn, @n0_2 TextView title) {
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
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static OldUpgradeFirmwareLayoutBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static OldUpgradeFirmwareLayoutBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root for bind. attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.old_upgrade_firmware_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static OldUpgradeFirmwareLayoutBinding bind(@n0_2 View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_done;
      Button btnDone = (Button) b_2.a(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.download_img_iv;
      ImageView downloadImgIv = (ImageView) b_2.a(rootView, id);
      if (downloadImgIv == null) {
        break missingId;
      }

      // download_prompt, progress, progress_bar and title are read from com.hm.base.R,
      // com.torrelia.pay.R and cn.smssdk.R, not from the R class that supplies the layout.
      id = com.hm.base.R.id.download_prompt;
      TextView downloadPrompt = (TextView) b_2.a(rootView, id);
      if (downloadPrompt == null) {
        break missingId;
      }

      // progress is a TextView, separate from the ProgressBar under progress_bar. A different view
      // type under this id throws ClassCastException, not the missing-view error.
      id = com.torrelia.pay.R.id.progress;
      TextView progress = (TextView) b_2.a(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = com.torrelia.pay.R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) b_2.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.release_note_label;
      TextView releaseNoteLabel = (TextView) b_2.a(rootView, id);
      if (releaseNoteLabel == null) {
        break missingId;
      }

      id = R.id.retry_upgrade_btn;
      Button retryUpgradeBtn = (Button) b_2.a(rootView, id);
      if (retryUpgradeBtn == null) {
        break missingId;
      }

      id = cn.smssdk.R.id.title;
      TextView title = (TextView) b_2.a(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast only after all eight lookups pass, so a wrong root type surfaces here as
      // ClassCastException.
      return new OldUpgradeFirmwareLayoutBinding((ConstraintLayout) rootView, btnDone, downloadImgIv,
          downloadPrompt, progress, progressBar, releaseNoteLabel, retryUpgradeBtn, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
