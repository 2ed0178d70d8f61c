/*
 * Declares the data-binding class for help_and_feedback_fragment. It holds a divider view, the
 * helpLayout and feedbackLayout containers, and a HelpFeedbackFragment viewModel variable that
 * only an abstract setter changes. The inflate and bind overloads delegate to
 * ViewDataBinding.inflateInternal and ViewDataBinding.bind with this layout id, and cast the
 * result to this type. The overloads without a component argument use DataBindingUtil's default
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

import app.support.ui.HelpFeedbackFragment;

public abstract class HelpAndFeedbackFragmentBinding extends binding.PlainDataBinding {

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout helpLayout;

  @NonNull
  public final RelativeLayout feedbackLayout;

  @Bindable
  public HelpFeedbackFragment viewModel;

  /**
   * helpLayout and feedbackLayout are both RelativeLayouts, so passing them in the wrong order
   * compiles and silently swaps the two fields.
   */
  public HelpAndFeedbackFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, RelativeLayout helpLayout,
      RelativeLayout feedbackLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.helpLayout = helpLayout;
    this.feedbackLayout = feedbackLayout;
  }

  public abstract void setViewModel(@Nullable HelpFeedbackFragment viewModel);

  @Nullable
  public HelpFeedbackFragment getViewModel() {
    return viewModel;
  }

  @NonNull
  public static HelpAndFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; the four-argument overload does the inflating.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HelpAndFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpAndFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the binding created for this layout id is this type or a subclass;
    // otherwise it throws ClassCastException.
    return (HelpAndFeedbackFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.help_and_feedback_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HelpAndFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and attachToRoot false, so the returned view has no parent.
    return (HelpAndFeedbackFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.help_and_feedback_fragment, null, false, component);
  }

  public static HelpAndFeedbackFragmentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpAndFeedbackFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the view to ViewDataBinding.bind with this layout id; the one-argument bind supplies
    // the default component.
    return (HelpAndFeedbackFragmentBinding)ViewDataBinding.bind(component, view, R.layout.help_and_feedback_fragment);
  }
}
