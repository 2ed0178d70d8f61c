package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of the included status bar of the live screens (vertical device status; the landscape controls' status row). Callers read only its root. */
public final class PlaybackBarView implements ViewBinding {
  @NonNull
  private final View rootView;

  private PlaybackBarView(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackBarView bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new PlaybackBarView(rootView);
  }
}
