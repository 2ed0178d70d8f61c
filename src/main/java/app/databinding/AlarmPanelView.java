package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import binding.RootViewBinding;

/** View binding of the live screen's included two-way call panel. Callers read only its root. */
public final class AlarmPanelView extends RootViewBinding<View> {
  private AlarmPanelView(@NonNull View rootView) {
    super(rootView);
  }

  @NonNull
  public static AlarmPanelView bind(@NonNull View rootView) {
    return new AlarmPanelView(rootView);
  }
}
