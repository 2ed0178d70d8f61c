package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import binding.BR;
import binding.PlainDataBinding;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;

/** Data binding of group_more_screen: its views by id, and the variables its screen hands in. */
public class GroupMoreScreenBinding extends PlainDataBinding {
  @Nullable
  protected GroupLiveVideoActivity1 mActivity;

  public GroupMoreScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    setRootTag(root);
    invalidateAll();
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
    if (variableId == BR.activity) {
      setActivity((GroupLiveVideoActivity1) value);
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
  public static GroupMoreScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMoreScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.group_more_screen, parent, attachToParent);
  }

  @NonNull
  public static GroupMoreScreenBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
