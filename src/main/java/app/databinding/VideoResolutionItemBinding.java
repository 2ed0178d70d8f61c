/*
 * Binds video_resolution_item, whose root ConstraintLayout holds an ImageView and a TextView, both
 * required. inflate creates the layout and delegates to bind. bind finds the two children by ID
 * and returns the binding, or throws naming the first one not found.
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

public final class VideoResolutionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView videoResolutionBtn;

  @NonNull
  public final TextView videoResolutionTitle;

  /**
   * Stores the three views without checks; bind is the path that verifies they exist.
   */
  public VideoResolutionItemBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView videoResolutionBtn, @NonNull TextView videoResolutionTitle) {
    this.root = root;
    this.videoResolutionBtn = videoResolutionBtn;
    this.videoResolutionTitle = videoResolutionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoResolutionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoResolutionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. The view joins parent through the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_resolution_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoResolutionItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.videoResolutionBtn;
      ImageView videoResolutionBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoResolutionBtn == null) {
        break missingId;
      }

      id = R.id.videoResolutionTitle;
      TextView videoResolutionTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoResolutionTitle == null) {
        break missingId;
      }

      // Needs rootView to be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new VideoResolutionItemBinding((ConstraintLayout) rootView, videoResolutionBtn,
          videoResolutionTitle);
    }
    // If videoResolutionBtn is missing, id is still R.id.videoResolutionBtn and the title is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
