/*
 * Holds typed references to the views of the activity_daily_album_layout resource, so callers need
 * no findViewById calls of their own. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each required child by ID and passes them all to the constructor,
 * and getRoot then returns the top ConstraintLayout. Every field is final and set once in the
 * constructor. A layout that lacks any required ID makes bind throw rather than return a partly
 * filled binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements ViewBinding, whose only contract is getRoot; the public view fields carry everything
 * else a caller needs.
 */
public final class ActivityDailyAlbumLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout dailyAlbumSmartRefreshLayout;

  @NonNull
  public final ConstraintLayout dayAlbumDeleteCl;

  @NonNull
  public final AppCompatImageView dayAlbumDeleteIv;

  @NonNull
  public final TextView dayAlbumDeleteTv;

  @NonNull
  public final ConstraintLayout dayAlbumDownloadCl;

  @NonNull
  public final AppCompatImageView dayAlbumDownloadIv;

  @NonNull
  public final TextView dayAlbumDownloadTv;

  @NonNull
  public final ConstraintLayout dayAlbumEditCl;

  @NonNull
  public final RecyclerView dayAlbumListRv;

  @NonNull
  public final ConstraintLayout dayAlbumShareCl;

  @NonNull
  public final AppCompatImageView dayAlbumShareIv;

  @NonNull
  public final TextView dayAlbumShareTv;

  /**
   * Stores the given views as they are, with no lookup or null check of its own; bind is the path
   * that confirms each view exists before calling this.
   */
  public ActivityDailyAlbumLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout dailyAlbumSmartRefreshLayout,
      @NonNull ConstraintLayout dayAlbumDeleteCl,
      @NonNull AppCompatImageView dayAlbumDeleteIv, @NonNull TextView dayAlbumDeleteTv,
      @NonNull ConstraintLayout dayAlbumDownloadCl,
      @NonNull AppCompatImageView dayAlbumDownloadIv,
      @NonNull TextView dayAlbumDownloadTv, @NonNull ConstraintLayout dayAlbumEditCl,
      @NonNull RecyclerView dayAlbumListRv, @NonNull ConstraintLayout dayAlbumShareCl,
      @NonNull AppCompatImageView dayAlbumShareIv, @NonNull TextView dayAlbumShareTv) {
    this.rootView = rootView;
    this.dailyAlbumSmartRefreshLayout = dailyAlbumSmartRefreshLayout;
    this.dayAlbumDeleteCl = dayAlbumDeleteCl;
    this.dayAlbumDeleteIv = dayAlbumDeleteIv;
    this.dayAlbumDeleteTv = dayAlbumDeleteTv;
    this.dayAlbumDownloadCl = dayAlbumDownloadCl;
    this.dayAlbumDownloadIv = dayAlbumDownloadIv;
    this.dayAlbumDownloadTv = dayAlbumDownloadTv;
    this.dayAlbumEditCl = dayAlbumEditCl;
    this.dayAlbumListRv = dayAlbumListRv;
    this.dayAlbumShareCl = dayAlbumShareCl;
    this.dayAlbumShareIv = dayAlbumShareIv;
    this.dayAlbumShareTv = dayAlbumShareTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params for the root while leaving
    // attachment to the explicit addView below, so bind always receives the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_daily_album_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyAlbumLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id before searching, so breaking out of this labeled block leaves id
    // holding the ID that failed; for example, if day_album_delete_iv is absent, the first two
    // lookups succeed and id ends at R.id.day_album_delete_iv.
    missingId: {
      id = R.id.daily_album_smart_refresh_layout;
      SmartRefreshLayout dailyAlbumSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyAlbumSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.day_album_delete_cl;
      ConstraintLayout dayAlbumDeleteCl = ViewBindings.findChildViewById(rootView, id);
      if (dayAlbumDeleteCl == null) {
        break missingId;
      }

      id = R.id.day_album_delete_iv;
      AppCompatImageView dayAlbumDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (dayAlbumDeleteIv == null) {
        break missingId;
      }

      id = R.id.day_album_delete_tv;
      TextView dayAlbumDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (dayAlbumDeleteTv == null) {
        break missingId;
      }

      id = R.id.day_album_download_cl;
      ConstraintLayout dayAlbumDownloadCl = ViewBindings.findChildViewById(rootView, id);
      if (dayAlbumDownloadCl == null) {
        break missingId;
      }

      id = R.id.day_album_download_iv;
      AppCompatImageView dayAlbumDownloadIv = ViewBindings.findChildViewById(rootView, id);
      if (dayAlbumDownloadIv == null) {
        break missingId;
      }

      id = R.id.day_album_download_tv;
      TextView dayAlbumDownloadTv = ViewBindings.findChildViewById(rootView, id);
      if (dayAlbumDownloadTv == null) {
        break missingId;
      }

      id = R.id.day_album_edit_cl;
      ConstraintLayout dayAlbumEditCl = ViewBindings.findChildViewById(rootView, id);
      if (dayAlbumEditCl == null) {
        break missingId;
      }

      id = R.id.day_album_list_rv;
      RecyclerView dayAlbumListRv = ViewBindings.findChildViewById(rootView, id);
      if (dayAlbumListRv == null) {
        break missingId;
      }

      id = R.id.day_album_share_cl;
      ConstraintLayout dayAlbumShareCl = ViewBindings.findChildViewById(rootView, id);
      if (dayAlbumShareCl == null) {
        break missingId;
      }

      id = R.id.day_album_share_iv;
      AppCompatImageView dayAlbumShareIv = ViewBindings.findChildViewById(rootView, id);
      if (dayAlbumShareIv == null) {
        break missingId;
      }

      id = R.id.day_album_share_tv;
      TextView dayAlbumShareTv = ViewBindings.findChildViewById(rootView, id);
      if (dayAlbumShareTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException, even after every child was found.
      return new ActivityDailyAlbumLayoutBinding((ConstraintLayout) rootView,
          dailyAlbumSmartRefreshLayout, dayAlbumDeleteCl, dayAlbumDeleteIv, dayAlbumDeleteTv,
          dayAlbumDownloadCl, dayAlbumDownloadIv, dayAlbumDownloadTv, dayAlbumEditCl,
          dayAlbumListRv, dayAlbumShareCl, dayAlbumShareIv, dayAlbumShareTv);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the view, ending for example in id/day_album_list_rv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return promise; no binding is ever
    // built with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
