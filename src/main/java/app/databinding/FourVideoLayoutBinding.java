/*
 * Declares the data-binding class for four_video_layout. It holds fourteen view references,
 * covering the cells, icons, labels and progress bars of the layout. It also holds two bindable
 * variables: a MediaController viewModel and a TwoVideoUiHelper dataSource. Subclasses supply the
 * setters and the logic that pushes these into the views. Every inflate and bind overload ends in
 * a ViewDataBinding static call with the four_video_layout id and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

import media.MediaController;
import viewer.helper.TwoVideoUiHelper;

public abstract class FourVideoLayoutBinding extends binding.PlainDataBinding {

  @NonNull
  public final LinearLayout firstCell;

  @NonNull
  public final LinearLayout secondCell;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final ProgressBar firstProgress;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final RelativeLayout thirdCell;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final RelativeLayout fourthCell;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final ProgressBar fourthProgress;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final RelativeLayout fifthCell;

  @Bindable
  public MediaController viewModel;

  @Bindable
  public TwoVideoUiHelper dataSource;

  /**
   * The views are assigned without any check. Their order must match how the caller supplies them,
   * because several parameters share a type (four LinearLayout or RelativeLayout cells, four
   * ImageViews, two ProgressBars). A swap between them would still compile.
   */
  public FourVideoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout firstCell, LinearLayout secondCell, ImageView firstIcon, TextView firstLabel,
      ProgressBar firstProgress, ImageView secondIcon, RelativeLayout thirdCell,
      LinearLayout thirdLayout, ImageView thirdIcon, RelativeLayout fourthCell,
      TextView fourthLabel, ProgressBar fourthProgress, ImageView fourthIcon,
      RelativeLayout fifthCell) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstCell = firstCell;
    this.secondCell = secondCell;
    this.firstIcon = firstIcon;
    this.firstLabel = firstLabel;
    this.firstProgress = firstProgress;
    this.secondIcon = secondIcon;
    this.thirdCell = thirdCell;
    this.thirdLayout = thirdLayout;
    this.thirdIcon = thirdIcon;
    this.fourthCell = fourthCell;
    this.fourthLabel = fourthLabel;
    this.fourthProgress = fourthProgress;
    this.fourthIcon = fourthIcon;
    this.fifthCell = fifthCell;
  }

  /**
   * This is abstract, so how a new viewModel reaches the views depends entirely on the subclass.
   */
  public abstract void setViewModel(@Nullable MediaController viewModel);

  @Nullable
  public MediaController getViewModel() {
    return viewModel;
  }

  /**
   * This is abstract as well; the base class only keeps the field that getDataSource returns.
   */
  public abstract void setDataSource(@Nullable TwoVideoUiHelper dataSource);

  @Nullable
  public TwoVideoUiHelper getDataSource() {
    return dataSource;
  }

  @NonNull
  public static FourVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and forwards to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FourVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FourVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the binding created for four_video_layout is this type or a subclass;
    // otherwise it throws ClassCastException.
    return (FourVideoLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.four_video_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FourVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the attached variant, but with a null root and attachToRoot false, so the returned
    // view has no parent.
    return (FourVideoLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.four_video_layout, null, false, component);
  }

  public static FourVideoLayoutBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FourVideoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the view to ViewDataBinding.bind with the four_video_layout id; the one-argument bind
    // supplies the default component.
    return (FourVideoLayoutBinding)ViewDataBinding.bind(component, view, R.layout.four_video_layout);
  }
}
