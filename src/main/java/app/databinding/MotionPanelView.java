package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import binding.RootViewBinding;

/** View binding of the live screen's included landscape record/capture prompt. Callers read only its root. */
public final class MotionPanelView extends RootViewBinding<View> {
  private MotionPanelView(@NonNull View rootView) {
    super(rootView);
  }

  @NonNull
  public static MotionPanelView bind(@NonNull View rootView) {
    return new MotionPanelView(rootView);
  }
}
