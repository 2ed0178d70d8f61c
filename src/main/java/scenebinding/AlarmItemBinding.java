package scenebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import binding.PlainDataBinding;
import com.torrelia.care.viewer.R;

/** Data binding of protection_alarm_item_layout: its views by id, and the variables its screen hands in. */
public class AlarmItemBinding extends PlainDataBinding {
  @Nullable
  protected Object mItem;

  @Nullable
  protected Object mListener;

  public AlarmItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    setRootTag(root);
    invalidateAll();
  }

  public void setItem(@Nullable Object item) {
    this.mItem = item;
    variableChanged();
  }

  @Nullable
  public Object getItem() {
    return mItem;
  }

  public void setListener(@Nullable Object listener) {
    this.mListener = listener;
    variableChanged();
  }

  @Nullable
  public Object getListener() {
    return mListener;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return (LinearLayout) super.getRoot();
  }

  @NonNull
  public static AlarmItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.protection_alarm_item_layout, parent, attachToParent);
  }

  @NonNull
  public static AlarmItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
