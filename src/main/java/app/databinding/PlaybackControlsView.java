package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import binding.RootViewBinding;

/** View binding of the live screen's included DAC panel. Callers read only its root. */
public final class PlaybackControlsView extends RootViewBinding<View> {
  private PlaybackControlsView(@NonNull View rootView) {
    super(rootView);
  }

  @NonNull
  public static PlaybackControlsView bind(@NonNull View rootView) {
    return new PlaybackControlsView(rootView);
  }
}
