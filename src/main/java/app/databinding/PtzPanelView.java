package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import binding.RootViewBinding;

/** View binding of the live screen's included traffic-tips panel. Callers read only its root. */
public final class PtzPanelView extends RootViewBinding<View> {
  private PtzPanelView(@NonNull View rootView) {
    super(rootView);
  }

  @NonNull
  public static PtzPanelView bind(@NonNull View rootView) {
    return new PtzPanelView(rootView);
  }
}
