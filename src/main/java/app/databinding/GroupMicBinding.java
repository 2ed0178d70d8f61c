/*
 * Binds group_mic_layout through DataBindingUtil and adds one view, the mic button, to the views
 * its GroupActivityBinding base holds. Callers get an instance from inflate or bind. Both pass the
 * layout or view to DataBindingUtil, which builds the binding, and the constructor then looks up
 * the button.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.torrelia.care.viewer.R;

/** Data binding of group_mic_layout: its views by id; the screen hands itself in as its activity. */
public class GroupMicBinding extends GroupActivityBinding {
  @NonNull
  public final ImageButton micButton;

  public GroupMicBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // findViewById searches the root and all its descendants. The field is set here once and is
    // never reassigned.
    this.micButton = root.findViewById(R.id.mic_button);
  }

  @NonNull
  public static GroupMicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.group_mic_layout, parent, attachToParent);
  }

  @NonNull
  public static GroupMicBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
