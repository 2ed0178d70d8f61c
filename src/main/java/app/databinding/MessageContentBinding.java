/*
 * View binding for a message list screen: a list view inside a pull-to-refresh container with
 * classic header and footer views. inflate builds the layout detached and passes the root to bind.
 * bind resolves the four children in a fixed order and throws on the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.pay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public final class MessageContentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ClassicsFooter classicFooter;

  @NonNull
  public final ClassicsHeader classicHeader;

  @NonNull
  public final ListView messageListView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public MessageContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ClassicsFooter classicFooter, @NonNull ClassicsHeader classicHeader,
      @NonNull ListView messageListView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.classicFooter = classicFooter;
    this.classicHeader = classicHeader;
    this.messageListView = messageListView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is from a different R class than the ids in bind, so both must describe
    // the same layout. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(com.torrelia.care.viewer.R.layout.message_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id on the lookup that failed. The footer
    // is checked before the header, the list and the refresh layout.
    missingId: {
      id = R.id.classic_footer;
      ClassicsFooter classicFooter = ViewBindings.findChildViewById(rootView, id);
      if (classicFooter == null) {
        break missingId;
      }

      id = R.id.classic_header;
      ClassicsHeader classicHeader = ViewBindings.findChildViewById(rootView, id);
      if (classicHeader == null) {
        break missingId;
      }

      id = R.id.message_listview;
      ListView messageListView = ViewBindings.findChildViewById(rootView, id);
      if (messageListView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // Assigned to SmartRefreshLayout, so a view of another type under this id fails with
      // ClassCastException.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout.
      return new MessageContentBinding((RelativeLayout) rootView, classicFooter, classicHeader,
          messageListView, refreshLayout);
    }
    // For example, a layout without message_listview passes the first two checks and reports that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
