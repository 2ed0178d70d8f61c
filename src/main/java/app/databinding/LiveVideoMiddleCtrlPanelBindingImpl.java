/*
 * Binds six buttons of live_video_middle_ctrl_panel and one activity variable. The root-only
 * constructor collects the views named in sViewsWithIds into an array through mapBindings, and the
 * second constructor casts each slot to ImageButton in the superclass. setVariable accepts only
 * BR.activity.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import binding.BR;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;

/**
 * Data binding of live_video_middle_ctrl_panel: the views of LiveVideoMiddleCtrlPanelBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class LiveVideoMiddleCtrlPanelBindingImpl extends LiveVideoMiddleCtrlPanelBinding {

  /**
   * Six ids for the six ImageButton slots, bindings[1] to bindings[6], that the second constructor
   * reads.
   */
  private static final SparseIntArray sViewsWithIds = viewsWithIds(
      R.id.first_button, R.id.second_button, R.id.third_button, R.id.fourth_button,
      R.id.fifth_button, R.id.sixth_button);

  public LiveVideoMiddleCtrlPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: the six listed ids plus slot 0, which is not read below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  public LiveVideoMiddleCtrlPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Every slot is cast to ImageButton, so a view of any other type under one of these ids throws
    // ClassCastException.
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
    // Any id other than BR.activity is rejected with false, and the value is ignored.
    return false;
  }

  @Override
  public void setActivity(@Nullable GroupLiveVideoActivity1 activity) {
    this.mActivity = activity;
    // The field is stored before the notification, so a listener for BR.activity reads the new
    // activity.
    notifyPropertyChanged(BR.activity);
  }
}
