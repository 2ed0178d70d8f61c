/*
 * Finds the picture view and the selection check box of an album_pic_item. inflate creates the
 * item detached, adds it to the parent only on request, and binds it. bind resolves the ids in a
 * fixed order and throws, naming the id, as soon as one is not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrelia.care.viewer.R;

/** View binding of album_pic_item: the views its screen reads, by id. */
public final class AlbumPicItemBinding implements ViewBinding {
  @NonNull
  public final ImageView picIv;

  @NonNull
  public final CheckBox selectCb;

  @NonNull
  private final FrameLayout rootView;

  private AlbumPicItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView picIv, @NonNull CheckBox selectCb) {
    this.rootView = rootView;
    this.picIv = picIv;
    this.selectCb = selectCb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumPicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent still supplies layout params here, while attaching stays under this method's
    // control.
    View root = inflater.inflate(R.layout.album_pic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumPicItemBinding bind(@NonNull View rootView) {
    int id;
    // The block exits normally only through the return. Breaking out means the id last assigned is
    // the one that was not found, and that id goes into the message below.
    missingId: {
    id = R.id.pic_iv;
    ImageView picIv = ViewBindings.findChildViewById(rootView, id);
    if (picIv == null) {
      break missingId;
    }

    id = R.id.select_cb;
    CheckBox selectCb = ViewBindings.findChildViewById(rootView, id);
    if (selectCb == null) {
      break missingId;
    }

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new AlbumPicItemBinding((FrameLayout) rootView, picIv, selectCb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
