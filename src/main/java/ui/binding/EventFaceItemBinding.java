/*
 * Binds one event_message_face_item_layout row. The constructor looks up its icon and name views
 * by id, and inflate or bind create the binding through DataBindingUtil.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import binding.PlainDataBinding;
import com.torrelia.care.viewer.R;

/** Data binding of event_message_face_item_layout: its views by id, and the variables its screen hands in. */
public class EventFaceItemBinding extends PlainDataBinding {
  @NonNull
  public final ImageView item1Icon;

  @NonNull
  public final TextView item1Name;

  public EventFaceItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.item1Icon = root.findViewById(R.id.item1_icon);
    this.item1Name = root.findViewById(R.id.item1_name);
  }

  @NonNull
  public static EventFaceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The return type is inferred from the declaration, so the binding registered for this layout
    // must be an EventFaceItemBinding or the call fails with ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.event_message_face_item_layout, parent, attachToParent);
  }

  @NonNull
  public static EventFaceItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
