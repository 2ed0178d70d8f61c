/*
 * Finds five views of weak_alarm_main by id when it is constructed. It has no variables of its
 * own. The static inflate and bind delegate to DataBindingUtil, which creates or returns the
 * binding for the layout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import binding.PlainDataBinding;
import com.torrelia.care.viewer.R;

/** Data binding of weak_alarm_main: its views by id, and the variables its screen hands in. */
public class MessageInfoBinding extends PlainDataBinding {
  @NonNull
  public final TextView messageInfoTv;

  @NonNull
  public final ImageView messageTypeIv;

  @NonNull
  public final TextView messageTypeTv;

  @NonNull
  public final ConstraintLayout weakAlarmLayout;

  @NonNull
  public final ImageButton weakCloseButton;

  public MessageInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.messageInfoTv = root.findViewById(R.id.message_info_tv);
    this.messageTypeIv = root.findViewById(R.id.message_type_iv);
    this.messageTypeTv = root.findViewById(R.id.message_type_tv);
    // The field name and the id differ. This field is bound to weak_alarm_view, so a search for
    // weak_alarm_layout finds nothing.
    this.weakAlarmLayout = root.findViewById(R.id.weak_alarm_view);
    this.weakCloseButton = root.findViewById(R.id.weak_close_btn);
  }

  @NonNull
  public static MessageInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The result is typed as MessageInfoBinding only by the generic return. A different binding
    // class registered for weak_alarm_main would fail with ClassCastException at this return.
    return DataBindingUtil.inflate(inflater, R.layout.weak_alarm_main, parent, attachToParent);
  }

  @NonNull
  public static MessageInfoBinding bind(@NonNull View view) {
    // If the view already has a binding, DataBindingUtil returns that one instead of building a
    // new one.
    return DataBindingUtil.bind(view);
  }
}
