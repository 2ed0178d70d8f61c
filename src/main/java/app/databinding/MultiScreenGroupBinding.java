/*
 * Wraps the multi-screen group layout's view tree in typed references: the ConstraintLayout root
 * plus nine required children. Both inflate overloads build the layout unattached, add it to the
 * parent only if asked, then pass the root to bind. bind looks up each child by id and either
 * builds the binding or throws, naming the first id it could not find. The fields are final, so a
 * binding always refers to the tree it was bound to.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.hm.base.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MultiScreenGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Guideline backgroundGuideline;

  @NonNull
  public final RecyclerView multiScreenList;

  @NonNull
  public final TextView newAddButton;

  /**
   * A ConstraintLayout Group has no visible content of its own; changing its visibility shows or
   * hides together all the views the layout assigns to it.
   */
  @NonNull
  public final Group noMultiScreenGroup;

  @NonNull
  public final ImageView noMultiScreenImage;

  @NonNull
  public final TextView noMultiScreenText;

  @NonNull
  public final TextView titleContent;

  @NonNull
  public final View titleView;

  public MultiScreenGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull Guideline backgroundGuideline,
      @NonNull RecyclerView multiScreenList, @NonNull TextView newAddButton,
      @NonNull Group noMultiScreenGroup, @NonNull ImageView noMultiScreenImage,
      @NonNull TextView noMultiScreenText, @NonNull TextView titleContent,
      @NonNull View titleView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backgroundGuideline = backgroundGuideline;
    this.multiScreenList = multiScreenList;
    this.newAddButton = newAddButton;
    this.noMultiScreenGroup = noMultiScreenGroup;
    this.noMultiScreenImage = noMultiScreenImage;
    this.noMultiScreenText = noMultiScreenText;
    this.titleContent = titleContent;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiScreenGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere;
    // the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiScreenGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is qualified with com.torrelia.care.viewer.R, while the imported R class
    // is com.hm.base.R.
    View root = inflater.inflate(com.torrelia.care.viewer.R.layout.activity_multi_screen_group, parent, false);
    // The layout is always inflated with false and attached by hand. The parent still supplies
    // layout params, and bind receives the inflated root rather than the parent. parent must be
    // non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiScreenGroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each id is assigned just before its lookup, so a break out of this labeled block skips the
    // return and reaches the throw with id still holding the id that failed.
    missingId: {
      // This id comes from the imported com.hm.base.R, and every later id is qualified with
      // com.torrelia.care.viewer.R. The lookup succeeds only if the layout's back button carries
      // this id value.
      id = R.id.backBtn;
      // findChildViewById returns null when no view under rootView carries the id, which is what
      // sends control to the break.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.bgGLine;
      Guideline backgroundGuideline = ViewBindings.findChildViewById(rootView, id);
      if (backgroundGuideline == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.multiScreenRV;
      RecyclerView multiScreenList = ViewBindings.findChildViewById(rootView, id);
      if (multiScreenList == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.newAddBtn;
      TextView newAddButton = ViewBindings.findChildViewById(rootView, id);
      if (newAddButton == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.noMultiScreenGroup;
      Group noMultiScreenGroup = ViewBindings.findChildViewById(rootView, id);
      if (noMultiScreenGroup == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.noMultiScreenIv;
      ImageView noMultiScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (noMultiScreenImage == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.noMultiScreenTv;
      TextView noMultiScreenText = ViewBindings.findChildViewById(rootView, id);
      if (noMultiScreenText == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.titleContent;
      TextView titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // id above was found.
      return new MultiScreenGroupBinding((ConstraintLayout) rootView, backButton,
          backgroundGuideline, multiScreenList, newAddButton, noMultiScreenGroup, noMultiScreenImage,
          noMultiScreenText, titleContent, titleView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message, and throws Resources.NotFoundException if the id is
    // not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
