package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import b.n0_2;
import b.p0_2;
import com.torrelia.care.viewer.R;
import w1.a_2;
import w1.b_2;

/**
 * Binding for gateway_iot_message_layout: the not_message_layout block plus a RecyclerView.
 */
public final class GatewayIotMessageLayoutBinding implements a_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final LinearLayout notMessageLayout;

  @n0_2
  public final RecyclerView recyclerView;

  public GatewayIotMessageLayoutBinding(@n0_2 ConstraintLayout rootView,
      @n0_2 LinearLayout notMessageLayout, @n0_2 RecyclerView recyclerView) {
    this.rootView = rootView;
    this.notMessageLayout = notMessageLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static GatewayIotMessageLayoutBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static GatewayIotMessageLayoutBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done once, below, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.gateway_iot_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static GatewayIotMessageLayoutBinding bind(@n0_2 View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      // Both views are required. A layout that drops either one fails here, and the message names
      // it.
      id = R.id.not_message_layout;
      LinearLayout notMessageLayout = (LinearLayout) b_2.a(rootView, id);
      if (notMessageLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) b_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new GatewayIotMessageLayoutBinding((ConstraintLayout) rootView, notMessageLayout,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
