/*
 * Holds typed references to the six views of the care_viewerpro_link_amazon layout, plus one
 * bindable activity variable, and offers static factories that either inflate that layout or
 * attach to a view already inflated from it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload ends in the inherited bind, both with
 * the same layout ID. Which concrete subclass comes back is therefore decided by the data binding
 * component, not here. The view fields are set once in the constructor and never change
 * afterwards.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.framwork.R;
import com.torrelia.framwork.activity.alexa.AlexaGemagtigActivity;

public abstract class AmazonLinkBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView linkText;

  @NonNull
  public final AppCompatTextView noticeText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Read back by getActivity; it is assigned only through the subclass's setActivity.
   */
  @Bindable
  public AlexaGemagtigActivity mActivity;

  /**
   * Receives views that the subclass has already looked up; _localFieldCount tells the base class
   * how many observable fields it tracks.
   */
  public AmazonLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatImageView iconImage, AppCompatButton actionButton,
      AppCompatTextView descriptionText, AppCompatTextView linkText, AppCompatTextView noticeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.actionButton = actionButton;
    this.descriptionText = descriptionText;
    this.linkText = linkText;
    this.noticeText = noticeText;
  }

  public abstract void setActivity(@Nullable AlexaGemagtigActivity activity);

  @Nullable
  public AlexaGemagtigActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static AmazonLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default binding component, so this overload differs from the deprecated one
    // only in where the component comes from.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AmazonLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AmazonLinkBinding>inflateInternal(inflater, R.layout.care_viewerpro_link_amazon, root, attachToRoot, component);
  }

  @NonNull
  public static AmazonLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AmazonLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the result is detached and gets no layout
    // parameters from a container.
    return ViewDataBinding.<AmazonLinkBinding>inflateInternal(inflater, R.layout.care_viewerpro_link_amazon, null, false, component);
  }

  public static AmazonLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AmazonLinkBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind resolves the binding for this layout ID, and the result is cast to this
    // type.
    return (AmazonLinkBinding)bind(component, view, R.layout.care_viewerpro_link_amazon);
  }
}
