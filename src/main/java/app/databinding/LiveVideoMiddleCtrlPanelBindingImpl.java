package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BR;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;

/**
 * Data binding of live_video_middle_ctrl_panel: the views of LiveVideoMiddleCtrlPanelBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class LiveVideoMiddleCtrlPanelBindingImpl extends LiveVideoMiddleCtrlPanelBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.first_button, 1);
    sViewsWithIds.put(R.id.second_button, 2);
    sViewsWithIds.put(R.id.third_button, 3);
    sViewsWithIds.put(R.id.fourth_button, 4);
    sViewsWithIds.put(R.id.fifth_button, 5);
    sViewsWithIds.put(R.id.sixth_button, 6);
  }

  public LiveVideoMiddleCtrlPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public LiveVideoMiddleCtrlPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageButton) bindings[1]
        , (ImageButton) bindings[2]
        , (ImageButton) bindings[3]
        , (ImageButton) bindings[4]
        , (ImageButton) bindings[5]
        , (ImageButton) bindings[6]);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.activity == variableId) {
      setActivity((GroupLiveVideoActivity1) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setActivity(@Nullable GroupLiveVideoActivity1 activity) {
    this.mActivity = activity;
    notifyPropertyChanged(BR.activity);
  }
}
