/*
 * Binds item_action_next_layout, a ConstraintLayout root with two inner ConstraintLayouts, three
 * text views and an image view. inflate creates the tree and calls bind. bind looks up six
 * children by id and treats the root itself as the root container. It returns the binding, or
 * throws for the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class ItemActionNextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ianLeftCl;

  @NonNull
  public final AppCompatImageView ianNextIv;

  /**
   * Set by bind to the root view itself, so it is the same object as rootView; it is never
   * searched for by id.
   */
  @NonNull
  public final ConstraintLayout ianRootCl;

  @NonNull
  public final AppCompatTextView ianSubTitleTv;

  @NonNull
  public final AppCompatTextView ianTipsTv;

  @NonNull
  public final AppCompatTextView ianTitleTv;

  @NonNull
  public final ConstraintLayout ianTxtCl;

  public ItemActionNextBinding(@NonNull ConstraintLayout rootView,
                               @NonNull ConstraintLayout ianLeftCl, @NonNull AppCompatImageView ianNextIv,
                               @NonNull ConstraintLayout ianRootCl, @NonNull AppCompatTextView ianSubTitleTv,
                               @NonNull AppCompatTextView ianTipsTv, @NonNull AppCompatTextView ianTitleTv,
                               @NonNull ConstraintLayout ianTxtCl) {
    this.rootView = rootView;
    this.ianLeftCl = ianLeftCl;
    this.ianNextIv = ianNextIv;
    this.ianRootCl = ianRootCl;
    this.ianSubTitleTv = ianSubTitleTv;
    this.ianTipsTv = ianTipsTv;
    this.ianTitleTv = ianTitleTv;
    this.ianTxtCl = ianTxtCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionNextBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the optional add to parent is done next, and needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_action_next_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionNextBinding bind(@NonNull View rootView) {
    // The lookups run in a fixed order, so if both ian_tips_tv and ian_title_tv were absent only
    // ian_tips_tv would be reported, since the first failure breaks out.
    int id;
    missingId: {
      id = R.id.ian_left_cl;
      ConstraintLayout ianLeftCl = ViewBindings.findChildViewById(rootView, id);
      if (ianLeftCl == null) {
        break missingId;
      }

      id = R.id.ian_next_iv;
      AppCompatImageView ianNextIv = ViewBindings.findChildViewById(rootView, id);
      if (ianNextIv == null) {
        break missingId;
      }

      // Taken from the root between lookups with no null check, because the root was already
      // given; the cast throws if it is not a ConstraintLayout.
      ConstraintLayout ianRootCl = (ConstraintLayout) rootView;

      id = R.id.ian_sub_title_tv;
      AppCompatTextView ianSubTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ianSubTitleTv == null) {
        break missingId;
      }

      id = R.id.ian_tips_tv;
      AppCompatTextView ianTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (ianTipsTv == null) {
        break missingId;
      }

      id = R.id.ian_title_tv;
      AppCompatTextView ianTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ianTitleTv == null) {
        break missingId;
      }

      id = R.id.ian_txt_cl;
      ConstraintLayout ianTxtCl = ViewBindings.findChildViewById(rootView, id);
      if (ianTxtCl == null) {
        break missingId;
      }

      return new ItemActionNextBinding((ConstraintLayout) rootView, ianLeftCl, ianNextIv, ianRootCl,
          ianSubTitleTv, ianTipsTv, ianTitleTv, ianTxtCl);
    }
    // Turns the failed id into its resource name so the thrown message identifies the view, for
    // example one ending in id/ian_txt_cl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
