package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of the live screen's included landscape record/capture prompt. Callers read only its root. */
public final class MotionPanelView implements ViewBinding {
  @NonNull
  private final View rootView;

  private MotionPanelView(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MotionPanelView bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new MotionPanelView(rootView);
  }
}
