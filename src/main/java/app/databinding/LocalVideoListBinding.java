/*
 * Gives typed access to the views of the localvideolist layout. inflate builds the tree; bind
 * finds the list, the network icon and text, and the no-video container by ID, then passes them to
 * the constructor. getRoot returns the RelativeLayout root. If any required view is absent, bind
 * throws instead of returning a binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class LocalVideoListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ListView localListView;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final TextView networkText;

  @NonNull
  public final RelativeLayout noVideoLayout;

  public LocalVideoListBinding(@NonNull RelativeLayout rootView, @NonNull ListView localListView,
      @NonNull ImageView networkIcon, @NonNull TextView networkText,
      @NonNull RelativeLayout noVideoLayout) {
    this.rootView = rootView;
    this.localListView = localListView;
    this.networkIcon = networkIcon;
    this.networkText = networkText;
    this.noVideoLayout = noVideoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attachment to the addView below, so the inflated root, not the parent, reaches
    // bind; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.localvideolist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalVideoListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves id at the failing lookup; with network_txt absent, the list view and icon are
    // found first and the exception names network_txt.
    missingId: {
      id = R.id.locallist_listview;
      ListView localListView = ViewBindings.findChildViewById(rootView, id);
      if (localListView == null) {
        break missingId;
      }

      id = R.id.network_icon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      id = R.id.network_txt;
      TextView networkText = ViewBindings.findChildViewById(rootView, id);
      if (networkText == null) {
        break missingId;
      }

      // This ID comes from com.hm.base.R rather than the app's own R class, so the layout must
      // contain a view that carries that module's no_video_rl ID.
      id = com.hm.base.R.id.no_video_rl;
      RelativeLayout noVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (noVideoLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new LocalVideoListBinding((RelativeLayout) rootView, localListView, networkIcon,
          networkText, noVideoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
