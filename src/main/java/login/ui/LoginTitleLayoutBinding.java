package login.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of the sign-in screens' title bar (login_title_layout). Callers read only its root. */
public final class LoginTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LoginTitleLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginTitleLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LoginTitleLayoutBinding((ConstraintLayout) rootView);
  }
}
