/*
 * Gives typed access to the views of the video resolution dialog: a title, a close icon, a confirm
 * button and two VideoResolutionView choices. inflate creates the view tree from its layout and
 * passes the root to bind, which finds each child by ID and throws an exception naming the first
 * one that is absent. The root must be a ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.record.ui.VideoResolutionView;

public final class ChangeVideoResolutionDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final ImageView dialogCloseIv;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final VideoResolutionView hdResolutionView;

  @NonNull
  public final VideoResolutionView vgaResolutionView;

  public ChangeVideoResolutionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmBtn, @NonNull ImageView dialogCloseIv,
      @NonNull TextView dialogTitleTv, @NonNull VideoResolutionView hdResolutionView,
      @NonNull VideoResolutionView vgaResolutionView) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.dialogCloseIv = dialogCloseIv;
    this.dialogTitleTv = dialogTitleTv;
    this.hdResolutionView = hdResolutionView;
    this.vgaResolutionView = vgaResolutionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeVideoResolutionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeVideoResolutionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but attachToRoot false keeps layout params from the parent. The
    // manual addView below then attaches the view, which needs a non-null parent.
    View root = inflater.inflate(R.layout.change_video_resolution_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeVideoResolutionDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to the missing view's ID. Lookups run top to bottom,
    // so if confirmBtn and vgaResolutionView are both absent, the message names confirmBtn.
    missingId: {
      id = R.id.confirmBtn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.dialogCloseIv;
      ImageView dialogCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseIv == null) {
        break missingId;
      }

      id = R.id.dialogTitleTv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.hdResolutionView;
      // The type is inferred from this assignment, so if a view of another class carries this ID,
      // the assignment fails with ClassCastException rather than returning null.
      VideoResolutionView hdResolutionView = ViewBindings.findChildViewById(rootView, id);
      if (hdResolutionView == null) {
        break missingId;
      }

      id = R.id.vgaResolutionView;
      VideoResolutionView vgaResolutionView = ViewBindings.findChildViewById(rootView, id);
      if (vgaResolutionView == null) {
        break missingId;
      }

      // Only reached when all five lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new ChangeVideoResolutionDialogBinding((ConstraintLayout) rootView, confirmBtn,
          dialogCloseIv, dialogTitleTv, hdResolutionView, vgaResolutionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
