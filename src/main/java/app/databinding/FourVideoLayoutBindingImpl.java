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
import androidx.databinding.ViewDataBinding;

import binding.BR;
import com.torrelia.care.viewer.R;
import media.MediaController;
import viewer.helper.TwoVideoUiHelper;

/**
 * Data binding of four_video_layout: the views of FourVideoLayoutBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class FourVideoLayoutBindingImpl extends FourVideoLayoutBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.first_cell, 1);
    sViewsWithIds.put(R.id.second_cell, 2);
    sViewsWithIds.put(R.id.first_icon, 3);
    sViewsWithIds.put(R.id.first_label, 4);
    sViewsWithIds.put(R.id.first_progress, 5);
    sViewsWithIds.put(R.id.second_icon, 6);
    sViewsWithIds.put(R.id.third_cell, 7);
    sViewsWithIds.put(R.id.third_layout, 8);
    sViewsWithIds.put(R.id.third_icon, 9);
    sViewsWithIds.put(R.id.fourth_cell, 10);
    sViewsWithIds.put(R.id.fourth_label, 11);
    sViewsWithIds.put(R.id.fourth_progress, 12);
    sViewsWithIds.put(R.id.fourth_icon, 13);
    sViewsWithIds.put(R.id.fifth_cell, 14);
  }

  public FourVideoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public FourVideoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
    notifyPropertyChanged(BR.viewModel);
  }

  @Override
  public void setDataSource(@Nullable TwoVideoUiHelper dataSource) {
    this.dataSource = dataSource;
    notifyPropertyChanged(BR.dataSource);
  }
}
