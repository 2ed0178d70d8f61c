/*
 * Holds typed references to the views of the help and clear-cache layout: its root
 * LinearLayoutCompat, three RelativeLayout rows, a text view for the cache size and four image
 * views. The inflate overloads read the layout and pass its root to bind, which resolves every
 * child by id and throws NullPointerException when one is absent, so a returned binding always has
 * all eight children set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class HelpAndClearCacheBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RelativeLayout aboutLayout;

  @NonNull
  public final AppCompatTextView cacheSizeTv;

  @NonNull
  public final RelativeLayout clearCacheRl;

  @NonNull
  public final AppCompatImageView helpAndFeedbackArrow;

  @NonNull
  public final AppCompatImageView helpAndFeedbackIconIv;

  @NonNull
  public final AppCompatImageView helpAndFeedbackIconIv2;

  @NonNull
  public final RelativeLayout helpLayout;

  @NonNull
  public final AppCompatImageView personalHelpFeedbackIconIv;

  /**
   * Stores the given views as they are; the constructor does no lookups or checks, so only bind
   * ties them to a single inflated root.
   */
  public HelpAndClearCacheBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout aboutLayout, @NonNull AppCompatTextView cacheSizeTv,
      @NonNull RelativeLayout clearCacheRl, @NonNull AppCompatImageView helpAndFeedbackArrow,
      @NonNull AppCompatImageView helpAndFeedbackIconIv,
      @NonNull AppCompatImageView helpAndFeedbackIconIv2,
      @NonNull RelativeLayout helpLayout,
      @NonNull AppCompatImageView personalHelpFeedbackIconIv) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.cacheSizeTv = cacheSizeTv;
    this.clearCacheRl = clearCacheRl;
    this.helpAndFeedbackArrow = helpAndFeedbackArrow;
    this.helpAndFeedbackIconIv = helpAndFeedbackIconIv;
    this.helpAndFeedbackIconIv2 = helpAndFeedbackIconIv2;
    this.helpLayout = helpLayout;
    this.personalHelpFeedbackIconIv = personalHelpFeedbackIconIv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given container layout
   * parameters.
   */
  @NonNull
  public static HelpAndClearCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpAndClearCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested; the parent is used only to
    // build layout parameters and is joined afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.help_and_clearcatch_cam_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpAndClearCacheBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // This id is taken from com.hm.base.R rather than this module's R, so the lookup finds the
      // about row only if the layout assigns that same resource id; being the first lookup, a
      // missing about row stops the search before any other child is checked.
      id = com.hm.base.R.id.about_layout;
      RelativeLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.cache_size_tv;
      AppCompatTextView cacheSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (cacheSizeTv == null) {
        break missingId;
      }

      id = R.id.clear_cache_rl;
      RelativeLayout clearCacheRl = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheRl == null) {
        break missingId;
      }

      id = R.id.help_and_feedback_arrow;
      AppCompatImageView helpAndFeedbackArrow = ViewBindings.findChildViewById(rootView, id);
      if (helpAndFeedbackArrow == null) {
        break missingId;
      }

      id = R.id.help_and_feedback_icon_iv;
      AppCompatImageView helpAndFeedbackIconIv = ViewBindings.findChildViewById(rootView, id);
      if (helpAndFeedbackIconIv == null) {
        break missingId;
      }

      id = R.id.help_and_feedback_icon_iv2;
      AppCompatImageView helpAndFeedbackIconIv2 = ViewBindings.findChildViewById(rootView, id);
      if (helpAndFeedbackIconIv2 == null) {
        break missingId;
      }

      id = R.id.help_layout;
      RelativeLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.personal_help_feedback_icon_iv;
      AppCompatImageView personalHelpFeedbackIconIv = ViewBindings.findChildViewById(rootView, id);
      if (personalHelpFeedbackIconIv == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; any other root type makes this cast throw
      // ClassCastException even though every child was found.
      return new HelpAndClearCacheBinding((LinearLayoutCompat) rootView, aboutLayout, cacheSizeTv,
          clearCacheRl, helpAndFeedbackArrow, helpAndFeedbackIconIv, helpAndFeedbackIconIv2,
          helpLayout, personalHelpFeedbackIconIv);
    }
    // getResourceName turns the integer id into a readable name of the form package:type/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
