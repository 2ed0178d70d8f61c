/*
 * Keeps the group live screen in one protected field, so subclasses can read it in their own
 * binding code. Typed callers hand it in through setActivity, and generic callers reach the same
 * setter by BR.activity through setVariable.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import binding.BR;
import binding.PlainDataBinding;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;

/** Base of the group live screen's binding and its parts' bindings, whose layouts take the screen as their activity variable. */
public abstract class GroupActivityBinding extends PlainDataBinding {
  @Nullable
  protected GroupLiveVideoActivity1 mActivity;

  protected GroupActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }

  public void setActivity(@Nullable GroupLiveVideoActivity1 activity) {
    this.mActivity = activity;
    variableChanged();
  }

  @Nullable
  public GroupLiveVideoActivity1 getActivity() {
    return mActivity;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Any other id returns false. A subclass that adds its own ids must still delegate here for
    // BR.activity to be handled.
    if (variableId == BR.activity) {
      setActivity((GroupLiveVideoActivity1) value);
      return true;
    }
    return false;
  }
}
