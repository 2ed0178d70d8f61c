/*
 * Wraps a privacy_layout view tree that is already inflated. bind looks up each of six child views
 * by id, in a fixed order, and either returns a binding holding all of them with the root, or
 * stops at the first absent view and throws naming its id. The class has no inflate method, so
 * callers inflate the layout themselves and pass its root.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

/** Typed references to the views of the privacy_layout layout (the first-run privacy notice). */
public final class PrivacyLayoutBinding implements ViewBinding {
  /**
   * Held so getRoot can return the same view that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button agreeBtn;

  @NonNull
  public final TextView disagreeBtn;

  @NonNull
  public final TextView privacyBodyTv;

  @NonNull
  public final TextView privacyTitleTv;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final TextView userAgreementTv;

  private PrivacyLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button agreeBtn,
      @NonNull TextView disagreeBtn, @NonNull TextView privacyBodyTv,
      @NonNull TextView privacyTitleTv, @NonNull TextView privacyTv,
      @NonNull TextView userAgreementTv) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.disagreeBtn = disagreeBtn;
    this.privacyBodyTv = privacyBodyTv;
    this.privacyTitleTv = privacyTitleTv;
    this.privacyTv = privacyTv;
    this.userAgreementTv = userAgreementTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyLayoutBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break out of the block, it still names the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.agree_btn;
      Button agreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtn == null) {
        break missingId;
      }
      id = R.id.disagree_btn;
      TextView disagreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (disagreeBtn == null) {
        break missingId;
      }
      id = R.id.privacy_body_tv;
      TextView privacyBodyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyBodyTv == null) {
        break missingId;
      }
      id = R.id.privacy_title_tv;
      TextView privacyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTitleTv == null) {
        break missingId;
      }
      id = R.id.privacy_tv;
      TextView privacyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }
      id = R.id.user_agreement_tv;
      TextView userAgreementTv = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementTv == null) {
        break missingId;
      }
      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new PrivacyLayoutBinding((ConstraintLayout) rootView, agreeBtn, disagreeBtn,
          privacyBodyTv, privacyTitleTv, privacyTv, userAgreementTv);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; if two
    // views are missing, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
