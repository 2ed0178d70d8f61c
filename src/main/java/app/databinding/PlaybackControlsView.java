package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of the live screen's included DAC panel. Callers read only its root. */
public final class PlaybackControlsView implements ViewBinding {
  @NonNull
  private final View rootView;

  private PlaybackControlsView(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackControlsView bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new PlaybackControlsView(rootView);
  }
}
