package scenebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import binding.PlainDataBinding;
import com.torrelia.care.viewer.R;

/** Data binding of protection_init_button: its views by id, and the variables its screen hands in. */
public class InitButtonBinding extends PlainDataBinding {
  @NonNull
  public final Button initButton;

  @NonNull
  public final Button altButton;

  @Nullable
  protected Object mItem;

  @Nullable
  protected Object mListener;

  public InitButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.initButton = root.findViewById(R.id.init_button);
    this.altButton = root.findViewById(R.id.alt_button);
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
  public static InitButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.protection_init_button, parent, attachToParent);
  }

  @NonNull
  public static InitButtonBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
