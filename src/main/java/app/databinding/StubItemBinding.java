package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrelia.care.viewer.R;

import b.n0_2;
import b.p0_2;
import w1.a_2;

/**
 * Wraps item_stub_layout, which has no child views, so any root View is accepted as it is.
 */
public final class StubItemBinding implements a_2 {
  @n0_2
  public final View rootView;

  public StubItemBinding(@n0_2 View rootView) {
    this.rootView = rootView;
  }

  @Override
  @n0_2
  public View getRoot() {
    return rootView;
  }

  @n0_2
  public static StubItemBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static StubItemBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_stub_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static StubItemBinding bind(@n0_2 View rootView) {
    // Without this check a null root would be stored silently, because there is no child lookup
    // that could fail on it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StubItemBinding(rootView);
  }
}
