/*
 * Binds one recent-invite row: the RelativeLayout root plus a nickname container, two text views,
 * an invite button and an image, each found by id. inflate creates the view, attaches it only if
 * asked, then hands it to bind. bind resolves each child and either builds the immutable holder or
 * throws, naming the first id that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class RecentInvitedItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button recentInviteBtn;

  @NonNull
  public final LinearLayout nicknameLl;

  @NonNull
  public final TextView recentDidTv;

  @NonNull
  public final TextView recentNicknameTv;

  @NonNull
  public final ImageView shareInvitedIv;

  /**
   * Argument order follows the lookup order in bind, not the field order. recentDidTv and
   * recentNicknameTv share a type, so swapping them still compiles.
   */
  public RecentInvitedItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout nicknameLl, @NonNull TextView recentDidTv,
      @NonNull Button recentInviteBtn, @NonNull TextView recentNicknameTv,
      @NonNull ImageView shareInvitedIv) {
    this.rootView = rootView;
    this.recentInviteBtn = recentInviteBtn;
    this.nicknameLl = nicknameLl;
    this.recentDidTv = recentDidTv;
    this.recentNicknameTv = recentNicknameTv;
    this.shareInvitedIv = shareInvitedIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentInvitedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentInvitedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the item's own root, so bind casts the
    // right view; parent is still passed so its LayoutParams apply.
    View root = inflater.inflate(R.layout.recent_invited_item, parent, false);
    if (attachToParent) {
      // Attachment is done by hand after inflation, so parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentInvitedItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the id that failed. For
    // example, if recent_invite_btn is absent, id equals R.id.recent_invite_btn and the two
    // lookups after it never run.
    missingId: {
      id = R.id.nickname_ll;
      LinearLayout nicknameLl = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLl == null) {
        break missingId;
      }

      id = R.id.recent_did_tv;
      TextView recentDidTv = ViewBindings.findChildViewById(rootView, id);
      if (recentDidTv == null) {
        break missingId;
      }

      id = R.id.recent_invite_btn;
      Button recentInviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (recentInviteBtn == null) {
        break missingId;
      }

      id = R.id.recent_nickname_tv;
      TextView recentNicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (recentNicknameTv == null) {
        break missingId;
      }

      id = R.id.share_invited_iv;
      ImageView shareInvitedIv = ViewBindings.findChildViewById(rootView, id);
      if (shareInvitedIv == null) {
        break missingId;
      }

      // Reached only when all five children exist; the cast requires the layout root to be a
      // RelativeLayout.
      return new RecentInvitedItemBinding((RelativeLayout) rootView, nicknameLl, recentDidTv,
          recentInviteBtn, recentNicknameTv, shareInvitedIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
