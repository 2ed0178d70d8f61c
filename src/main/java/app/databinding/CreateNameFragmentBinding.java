package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import binding.BR;
import binding.PlainDataBinding;
import com.torrelia.care.viewer.R;
import devicegroup.GroupNameFragment;

/** Data binding of create_name_fragment: its views by id, and the variables its screen hands in. */
public class CreateNameFragmentBinding extends PlainDataBinding {
  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final Button confirmButton;

  @Nullable
  protected GroupNameFragment mClickHandler;

  public CreateNameFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.nameEdit = root.findViewById(R.id.name_edit);
    this.confirmButton = root.findViewById(R.id.confirm_button);
    setRootTag(root);
    invalidateAll();
  }

  public void setClickHandler(@Nullable GroupNameFragment clickHandler) {
    this.mClickHandler = clickHandler;
    variableChanged();
  }

  @Nullable
  public GroupNameFragment getClickHandler() {
    return mClickHandler;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    if (variableId == BR.clickHandler) {
      setClickHandler((GroupNameFragment) value);
      return true;
    }
    return false;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return (LinearLayout) super.getRoot();
  }

  @NonNull
  public static CreateNameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateNameFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.create_name_fragment, parent, attachToParent);
  }

  @NonNull
  public static CreateNameFragmentBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
