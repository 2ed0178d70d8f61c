package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of the live screen's included two-way call panel. Callers read only its root. */
public final class AlarmPanelView implements ViewBinding {
  @NonNull
  private final View rootView;

  private AlarmPanelView(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmPanelView bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new AlarmPanelView(rootView);
  }
}
