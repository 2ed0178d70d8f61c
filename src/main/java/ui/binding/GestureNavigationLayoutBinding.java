/*
 * Wraps the gesture_navigation_layout view tree: a ConstraintLayout root holding a close image, a
 * title, a text view and three guide images. inflate creates the tree without attaching it, adds
 * it to the parent only on request, and passes it to bind. bind finds all six children by id in
 * declaration order and throws NullPointerException naming the first one absent.
 */
package ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;


import com.torrelia.hubiotmodule.R;


public final class GestureNavigationLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatTextView modalTextClickPlaybackPanel;

  @NonNull
  public final AppCompatImageView nvrGuidePic1;

  @NonNull
  public final AppCompatImageView nvrGuidePic2;

  @NonNull
  public final AppCompatImageView nvrGuidePic3;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The views are stored without checks; bind is the path that ensures none of them is null.
   */
  public GestureNavigationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull AppCompatTextView modalTextClickPlaybackPanel,
      @NonNull AppCompatImageView nvrGuidePic1, @NonNull AppCompatImageView nvrGuidePic2,
      @NonNull AppCompatImageView nvrGuidePic3, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.modalTextClickPlaybackPanel = modalTextClickPlaybackPanel;
    this.nvrGuidePic1 = nvrGuidePic1;
    this.nvrGuidePic2 = nvrGuidePic2;
    this.nvrGuidePic3 = nvrGuidePic3;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GestureNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This matches the three-argument inflate with no parent, so the root's layout_ attributes
    // have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GestureNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching makes inflate return this layout's root rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.gesture_navigation_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GestureNavigationLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path, so the constructor
    // call is reached only when all six views exist.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.modal_text_click_playback_panel;
      AppCompatTextView modalTextClickPlaybackPanel = ViewBindings.findChildViewById(rootView, id);
      if (modalTextClickPlaybackPanel == null) {
        break missingId;
      }

      // Each guide image is looked up separately, so removing any one of them from the layout
      // makes bind fail even if the other two are present.
      id = R.id.nvr_guide_pic_1;
      AppCompatImageView nvrGuidePic1 = ViewBindings.findChildViewById(rootView, id);
      if (nvrGuidePic1 == null) {
        break missingId;
      }

      id = R.id.nvr_guide_pic_2;
      AppCompatImageView nvrGuidePic2 = ViewBindings.findChildViewById(rootView, id);
      if (nvrGuidePic2 == null) {
        break missingId;
      }

      id = R.id.nvr_guide_pic_3;
      AppCompatImageView nvrGuidePic3 = ViewBindings.findChildViewById(rootView, id);
      if (nvrGuidePic3 == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a different root class throws
      // ClassCastException.
      return new GestureNavigationLayoutBinding((ConstraintLayout) rootView, close,
          modalTextClickPlaybackPanel, nvrGuidePic1, nvrGuidePic2, nvrGuidePic3, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If only title is missing, five lookups succeed, id still holds R.id.title, and the message
    // ends with that resource's full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
