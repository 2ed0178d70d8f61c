/*
 * Binds the share-account dialog layout: the ConstraintLayout root, two text views, a button and a
 * RelativeLayout, each found by id. inflate creates the view, attaches it only if asked, then
 * passes it to bind. bind resolves the children in a fixed order and either builds the holder or
 * throws, naming the first id that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class ShareAccountDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout closeShareRelativeLayout;

  @NonNull
  public final TextView mobileTv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final Button shareBtn;

  /**
   * Constructor order is mobileTv, nicknameTv, shareBtn, closeShareRelativeLayout, which matches
   * bind rather than the field order. The two TextView arguments can be swapped without a compile
   * error.
   */
  public ShareAccountDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mobileTv, @NonNull TextView nicknameTv, @NonNull Button shareBtn,
      @NonNull RelativeLayout closeShareRelativeLayout) {
    this.rootView = rootView;
    this.closeShareRelativeLayout = closeShareRelativeLayout;
    this.mobileTv = mobileTv;
    this.nicknameTv = nicknameTv;
    this.shareBtn = shareBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the dialog root itself even when a parent is
    // given for LayoutParams.
    View root = inflater.inflate(R.layout.share_account_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareAccountDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // Each break carries the current id out of the block. For example, a layout lacking share_btn
    // stops right after the nickname_tv lookup succeeds, with id equal to R.id.share_btn.
    missingId: {
      id = R.id.mobile_tv;
      TextView mobileTv = ViewBindings.findChildViewById(rootView, id);
      if (mobileTv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.share_btn;
      Button shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.share_close_rl;
      RelativeLayout closeShareRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeShareRelativeLayout == null) {
        break missingId;
      }

      // The root cast assumes the top element of share_account_dialog is a ConstraintLayout.
      return new ShareAccountDialogBinding((ConstraintLayout) rootView, mobileTv, nicknameTv,
          shareBtn, closeShareRelativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
