/*
 * Exposes the thirteen views of one video tile in group_video_item under a RelativeLayout root.
 * These are the background, render area, name and quality labels, loading spinner, failure text,
 * close and online overlays, added-device image and record layout and time. bind looks up the ids
 * in a loop and passes the views as one array to the private constructor, which casts each slot to
 * its field type. inflate builds the tree first, then calls bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrelia.care.viewer.R;

/** View binding of group_video_item: the views its screen and viewer.helper.VideoViewHelperOne..Four read, by id. */
public final class GroupVideoItemBinding implements ViewBinding {
  @NonNull
  public final ImageView background;

  @NonNull
  public final RelativeLayout tileRenderLayout;

  @NonNull
  public final TextView tileNameText;

  @NonNull
  public final TextView tileQualityText;

  @NonNull
  public final ProgressBar tileLoading;

  @NonNull
  public final TextView connectFailView;

  @NonNull
  public final RelativeLayout coloseView;

  @NonNull
  public final ImageView coloseVideo;

  @NonNull
  public final RelativeLayout online;

  @NonNull
  public final TextView onlineVideo;

  @NonNull
  public final ImageView addedDeviceImg;

  @NonNull
  public final RelativeLayout tileRecordLayout;

  @NonNull
  public final TextView tileRecordTime;

  @NonNull
  private final RelativeLayout rootView;

  /**
   * views must hold the views in bind's id order, with at least 13 entries. A shorter array throws
   * ArrayIndexOutOfBoundsException.
   */
  private GroupVideoItemBinding(@NonNull RelativeLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.background = (ImageView) views[0];
    this.tileRenderLayout = (RelativeLayout) views[1];
    this.tileNameText = (TextView) views[2];
    this.tileQualityText = (TextView) views[3];
    this.tileLoading = (ProgressBar) views[4];
    this.connectFailView = (TextView) views[5];
    this.coloseView = (RelativeLayout) views[6];
    this.coloseVideo = (ImageView) views[7];
    this.online = (RelativeLayout) views[8];
    this.onlineVideo = (TextView) views[9];
    this.addedDeviceImg = (ImageView) views[10];
    this.tileRecordLayout = (RelativeLayout) views[11];
    this.tileRecordTime = (TextView) views[12];
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupVideoItemBinding bind(@NonNull View rootView) {
    // The order of this array is the contract with the constructor: entry i becomes views[i] and
    // is cast to the type expected at that index. For example, index 4, tile_loading, must be a
    // ProgressBar. Inserting or moving an id without matching the constructor shifts every later
    // field and throws ClassCastException or binds the wrong view.
    int[] ids = {R.id.background, R.id.tile_render_layout, R.id.tile_name_text, R.id.tile_quality_text,
        R.id.tile_loading, R.id.connect_fail_view, R.id.colose_view, R.id.colose_video, R.id.online,
        R.id.online_video, R.id.added_device_img, R.id.tile_record_layout, R.id.tile_record_time};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The loop stops at the first id it cannot find. Only that id is named, even if later ones
      // are absent too.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new GroupVideoItemBinding((RelativeLayout) rootView, views);
  }
}
