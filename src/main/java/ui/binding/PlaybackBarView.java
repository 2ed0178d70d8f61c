package ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import binding.RootViewBinding;

/** View binding of the included status bar of the live screens (vertical device status; the landscape controls' status row). Callers read only its root. */
public final class PlaybackBarView extends RootViewBinding<View> {
  private PlaybackBarView(@NonNull View rootView) {
    super(rootView);
  }

  @NonNull
  public static PlaybackBarView bind(@NonNull View rootView) {
    return new PlaybackBarView(rootView);
  }
}
