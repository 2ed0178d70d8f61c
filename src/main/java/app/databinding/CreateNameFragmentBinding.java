/*
 * Connects the create_name_fragment name field and confirm button to a GroupNameFragment handler.
 * The constructor finds both views and installs a text watcher that copies every edit into the
 * handler's groupName. executeBindings goes the other way, copying groupName into the field. The
 * handler arrives through setClickHandler, or through setVariable with BR.clickHandler; until then
 * the watcher records nothing.
 */
package app.databinding;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import binding.BR;
import binding.PlainDataBinding;
import com.torrelia.care.viewer.R;
import com.torrelia.framwork.view.SimpleTextWatcher;
import devicegroup.GroupNameFragment;

/** Data binding of create_name_fragment: its views by id, and the variables its screen hands in. */
public class CreateNameFragmentBinding extends PlainDataBinding {
  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final Button confirmButton;

  /**
   * The field is null until a handler is set. Both the watcher and executeBindings check for null
   * before touching it.
   */
  @Nullable
  protected GroupNameFragment mClickHandler;

  public CreateNameFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    this.nameEdit = root.findViewById(R.id.name_edit);
    this.confirmButton = root.findViewById(R.id.confirm_button);
    // The name field is bound both ways to the handler's groupName: typing writes it.
    nameEdit.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        // Text typed before a handler exists is not stored anywhere. The check only keeps the
        // watcher from failing on a missing handler.
        if (mClickHandler != null) {
          mClickHandler.groupName = s.toString();
        }
      }
    });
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
    // Any other id returns false, so the caller can tell the layout does not declare it.
    if (variableId == BR.clickHandler) {
      setClickHandler((GroupNameFragment) value);
      return true;
    }
    return false;
  }

  /** The field shows the handler's groupName; the button's click goes to the handler. */
  @Override
  protected void executeBindings() {
    super.executeBindings();
    if (mClickHandler != null) {
      // A null groupName is shown as an empty field.
      String name = mClickHandler.groupName == null ? "" : mClickHandler.groupName;
      // Comparing first means a name that came from typing is not set back into the field. Setting
      // it again would run the watcher once more and replace the text while the user is editing.
      if (!name.contentEquals(nameEdit.getText())) {
        nameEdit.setText(name);
      }
    }
    bindClicks(mClickHandler, confirmButton);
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
