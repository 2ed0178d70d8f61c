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
 * Data binding of three_video_layout: the views of ThreeVideoBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class ThreeVideoBindingImpl extends ThreeVideoBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.video_layout1, 1);
    sViewsWithIds.put(R.id.video_layout2, 2);
    sViewsWithIds.put(R.id.icon1, 3);
    sViewsWithIds.put(R.id.text1, 4);
    sViewsWithIds.put(R.id.progress1, 5);
    sViewsWithIds.put(R.id.icon2, 6);
    sViewsWithIds.put(R.id.layout3, 7);
    sViewsWithIds.put(R.id.layout4, 8);
    sViewsWithIds.put(R.id.icon3, 9);
    sViewsWithIds.put(R.id.container1, 10);
    sViewsWithIds.put(R.id.text2, 11);
    sViewsWithIds.put(R.id.progress2, 12);
    sViewsWithIds.put(R.id.icon4, 13);
    sViewsWithIds.put(R.id.container2, 14);
  }

  public ThreeVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public ThreeVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
    notifyPropertyChanged(BR.fragment);
  }

  @Override
  public void setViewModel(@Nullable TwoVideoUiHelper viewModel) {
    this.mViewModel = viewModel;
    notifyPropertyChanged(BR.viewModel);
  }
}
