package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import binding.RootViewBinding;
import com.torrelia.care.viewer.R;

/**
 * View binding for message_menu, the menu bar that message_layout_fragment includes. No caller
 * reads a view inside it, so the root is its only view.
 */
public final class MessageMenuBinding extends RootViewBinding<RelativeLayout> {
  private MessageMenuBinding(@NonNull RelativeLayout rootView) {
    super(rootView);
  }

  @NonNull
  public static MessageMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return bind(inflateRoot(inflater, R.layout.message_menu, parent, attachToParent));
  }

  @NonNull
  public static MessageMenuBinding bind(@NonNull View rootView) {
    return new MessageMenuBinding((RelativeLayout) rootView);
  }
}
