/*
 * Fills MultiscreenLandVideoControlBinding's views from multiscreen_land_video_control and accepts
 * a Context variable. The first constructor collects the found views with mapBindings. The second
 * casts them in slot order and wraps the included record prompt in its own binding. setVariable
 * routes the context id to setContext, which stores the value and notifies observers.
 */
package ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import binding.BR;
import com.torrelia.hubiotmodule.R;

/**
 * Data binding of multiscreen_land_video_control: the views of MultiscreenLandVideoControlBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class MultiscreenLandVideoControlBindingImpl extends MultiscreenLandVideoControlBinding {

  private static final SparseIntArray sViewsWithIds = viewsWithIds(
      R.id.image_view, R.id.relative_layout, R.id.overlay_view, R.id.title_text, R.id.time_text,
      R.id.touch_view, R.id.bottom_layout, R.id.status_text, R.id.control_layout, R.id.play_image,
      R.id.fullscreen_image, R.id.mute_check_box, R.id.capture_image, R.id.top_layout,
      R.id.controller);

  public MultiscreenLandVideoControlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 covers the 15 ids in sViewsWithIds plus slot 0, which the cast list does not read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }

  public MultiscreenLandVideoControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 15 is the included record prompt, bound only when found, so the field is null if the
    // include is absent. If the include is present but lacks one of its three child ids,
    // IncludeRecordPromptBinding.bind throws instead.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (RelativeLayout) bindings[2]
        , (View) bindings[3]
        , (AppCompatTextView) bindings[4]
        , (TextView) bindings[5]
        , (View) bindings[6]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[8]
        , (ConstraintLayout) bindings[9]
        , (AppCompatImageView) bindings[10]
        , (AppCompatImageView) bindings[11]
        , (CheckBox) bindings[12]
        , (AppCompatImageView) bindings[13]
        , (RelativeLayout) bindings[14]
        , bindings[15] != null ? IncludeRecordPromptBinding.bind((View) bindings[15]) : null);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.context is accepted; any other id returns false. A non-Context value fails the cast
    // with ClassCastException, while null is stored as is.
    if (BR.context == variableId) {
      setContext((Context) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setContext(@Nullable Context context) {
    this.mContext = context;
    notifyPropertyChanged(BR.context);
  }
}
