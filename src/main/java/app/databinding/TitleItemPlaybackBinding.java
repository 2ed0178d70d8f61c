/*
 * Holds typed references to the title_item_playback layout: a ConstraintLayout root with an
 * ImageView and a TextView. inflate builds the view tree and hands it to bind. bind finds both
 * children by id and builds the binding, or throws a NullPointerException naming the first missing
 * one.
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

public final class TitleItemPlaybackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cloudIv;

  @NonNull
  public final TextView deviceNameTv;

  public TitleItemPlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cloudIv, @NonNull TextView deviceNameTv) {
    this.rootView = rootView;
    this.cloudIv = cloudIv;
    this.deviceNameTv = deviceNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleItemPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleItemPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, and a given parent only lends
    // layout params. The code below attaches the root when asked, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.title_item_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleItemPlaybackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cloudIv;
      ImageView cloudIv = ViewBindings.findChildViewById(rootView, id);
      if (cloudIv == null) {
        break missingId;
      }

      id = R.id.deviceNameTv;
      TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTv == null) {
        break missingId;
      }

      return new TitleItemPlaybackBinding((ConstraintLayout) rootView, cloudIv, deviceNameTv);
    }
    // Example: if cloudIv is present but deviceNameTv is not, id holds R.id.deviceNameTv at the
    // break, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
