package login.ui;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import binding.RootViewBinding;

/** View binding of the sign-in screens' title bar (login_title_layout). Callers read only its root. */
public final class LoginTitleLayoutBinding extends RootViewBinding<ConstraintLayout> {
  private LoginTitleLayoutBinding(@NonNull ConstraintLayout rootView) {
    super(rootView);
  }

  @NonNull
  public static LoginTitleLayoutBinding bind(@NonNull View rootView) {
    return new LoginTitleLayoutBinding((ConstraintLayout) rootView);
  }
}
