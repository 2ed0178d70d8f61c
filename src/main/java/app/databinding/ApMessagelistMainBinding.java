package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import b.n0_2;
import b.p0_2;
import com.hm.base.R;
import w1.a_2;
import w1.b_2;

/**
 * Binding for ap_messagelist_main, whose only required child is the content frame.
 */
public final class ApMessagelistMainBinding implements a_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final FrameLayout content;

  public ApMessagelistMainBinding(@n0_2 ConstraintLayout rootView,
      @n0_2 FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static ApMessagelistMainBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static ApMessagelistMainBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // The layout comes from the viewer R while the content id comes from the imported com.hm.base
    // R. Both must resolve within this one inflated tree.
    View root = inflater.inflate(com.torrelia.care.viewer.R.layout.ap_messagelist_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static ApMessagelistMainBinding bind(@n0_2 View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = (FrameLayout) b_2.a(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ApMessagelistMainBinding((ConstraintLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
