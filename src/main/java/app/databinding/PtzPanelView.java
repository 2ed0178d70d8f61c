package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of the live screen's included traffic-tips panel. Callers read only its root. */
public final class PtzPanelView implements ViewBinding {
  @NonNull
  private final View rootView;

  private PtzPanelView(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PtzPanelView bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new PtzPanelView(rootView);
  }
}
