/*
 * Binds the download_video_item layout, whose ConstraintLayout root holds a duration text, a play
 * icon and a thumbnail image. inflate builds the tree and defers to bind. bind fetches the three
 * children by id in turn and either returns a binding or throws, naming the first id not found.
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

public final class DownloadVideoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView videoDurationTv;

  @NonNull
  public final ImageView videoPlayIv;

  @NonNull
  public final ImageView videoThumbnailIv;

  public DownloadVideoItemBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull TextView videoDurationTv, @NonNull ImageView videoPlayIv,
                                  @NonNull ImageView videoThumbnailIv) {
    this.rootView = rootView;
    this.videoDurationTv = videoDurationTv;
    this.videoPlayIv = videoPlayIv;
    this.videoThumbnailIv = videoThumbnailIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadVideoItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; adding to it happens separately,
    // and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.download_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadVideoItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched, so when a lookup fails the code after the block knows
    // which one to report.
    int id;
    missingId: {
      id = R.id.video_duration_tv;
      TextView videoDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationTv == null) {
        break missingId;
      }

      id = R.id.video_play_iv;
      ImageView videoPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayIv == null) {
        break missingId;
      }

      id = R.id.video_thumbnail_iv;
      ImageView videoThumbnailIv = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailIv == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast assumes the inflated root is a
      // ConstraintLayout.
      return new DownloadVideoItemBinding((ConstraintLayout) rootView, videoDurationTv, videoPlayIv,
          videoThumbnailIv);
    }
    // A missing child surfaces as a NullPointerException carrying the resource name of the id,
    // e.g. one ending in id/video_play_iv if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
