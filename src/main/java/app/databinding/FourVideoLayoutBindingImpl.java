/*
 * Builds the four-video layout's binding by mapping fourteen views once and passing them to
 * FourVideoLayoutBinding. It also routes two variables: a MediaController as the view model and a
 * TwoVideoUiHelper as the data source. Each setter stores its value in the inherited field and
 * announces the change by its variable id.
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
 * Data binding of four_video_layout: the views of FourVideoLayoutBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class FourVideoLayoutBindingImpl extends FourVideoLayoutBinding {

  /**
   * Fourteen ids, in the order they are read back as bindings[1] to bindings[14].
   */
  private static final SparseIntArray sViewsWithIds = viewsWithIds(
      R.id.first_cell, R.id.second_cell, R.id.first_icon, R.id.first_label, R.id.first_progress,
      R.id.second_icon, R.id.third_cell, R.id.third_layout, R.id.third_icon, R.id.fourth_cell,
      R.id.fourth_label, R.id.fourth_progress, R.id.fourth_icon, R.id.fifth_cell);

  public FourVideoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 15 slots: the fourteen views fill indices 1 to 14, and index 0 is not read
    // here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }

  public FourVideoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view in its slot. For example, a LinearLayout where a
    // RelativeLayout is expected throws ClassCastException at construction.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (ProgressBar) bindings[5]
        , (ImageView) bindings[6]
        , (RelativeLayout) bindings[7]
        , (LinearLayout) bindings[8]
        , (ImageView) bindings[9]
        , (RelativeLayout) bindings[10]
        , (TextView) bindings[11]
        , (ProgressBar) bindings[12]
        , (ImageView) bindings[13]
        , (RelativeLayout) bindings[14]);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Each known id goes to its typed setter and any other id returns false. A value of the wrong
    // class fails the cast.
    if (BR.viewModel == variableId) {
      setViewModel((MediaController) variable);
      return true;
    }
    if (BR.dataSource == variableId) {
      setDataSource((TwoVideoUiHelper) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable MediaController viewModel) {
    this.viewModel = viewModel;
    // Passing the variable's BR id lets registered property callbacks observe the new view model.
    notifyPropertyChanged(BR.viewModel);
  }

  @Override
  public void setDataSource(@Nullable TwoVideoUiHelper dataSource) {
    this.dataSource = dataSource;
    // Announced under its own id, so callbacks can tell a data source change from a view model
    // change.
    notifyPropertyChanged(BR.dataSource);
  }
}
