/*
 * Builds the three-video binding from a 15-slot array that mapBindings fills using the fourteen-id
 * table, casting slots 1 to 14 to the layouts, icons, texts and progress bars the base class
 * expects. It also keeps two variables, a MediaController and a TwoVideoUiHelper, settable by
 * generated id or by their own setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import binding.BR;
import com.torrelia.care.viewer.R;
import media.MediaController;
import viewer.helper.TwoVideoUiHelper;

/**
 * Data binding of three_video_layout: the views of ThreeVideoBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class ThreeVideoBindingImpl extends ThreeVideoBinding {

  /**
   * Fourteen ids against the 15 passed to mapBindings; the two must change together, and each cast
   * below relies on the slot its id fills.
   */
  private static final SparseIntArray sViewsWithIds = viewsWithIds(
      R.id.video_layout1, R.id.video_layout2, R.id.icon1, R.id.text1, R.id.progress1, R.id.icon2,
      R.id.layout3, R.id.layout4, R.id.icon3, R.id.container1, R.id.text2, R.id.progress2,
      R.id.icon4, R.id.container2);

  public ThreeVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }

  public ThreeVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable local fields, so changes inside the variables are not watched.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (ProgressBar) bindings[5]
        , (ImageView) bindings[6]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[8]
        , (ImageView) bindings[9]
        , (RelativeLayout) bindings[10]
        , (TextView) bindings[11]
        , (ProgressBar) bindings[12]
        , (ImageView) bindings[13]
        , (RelativeLayout) bindings[14]);
  }

  /**
   * Checks the two generated ids in turn and returns false for any other, so the generic setter
   * can tell an unknown variable apart; a wrong value type fails with ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.fragment == variableId) {
      setFragment((MediaController) variable);
      return true;
    }
    if (BR.viewModel == variableId) {
      setViewModel((TwoVideoUiHelper) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setFragment(@Nullable MediaController fragment) {
    this.mFragment = fragment;
    // Notifies property listeners under BR.fragment; setViewModel below does the same under
    // BR.viewModel.
    notifyPropertyChanged(BR.fragment);
  }

  @Override
  public void setViewModel(@Nullable TwoVideoUiHelper viewModel) {
    this.mViewModel = viewModel;
    notifyPropertyChanged(BR.viewModel);
  }
}
