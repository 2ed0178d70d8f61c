/*
 * Declares the data-binding class for live_video_middle_ctrl_panel, holding six image buttons and
 * a bindable activity reference. It is abstract: setActivity is left to concrete subclasses, while
 * the shared getter reads mActivity. All inflate and bind overloads funnel into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, using the default
 * component from DataBindingUtil unless a component is passed in.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;

import androidx.databinding.Bindable;

public abstract class LiveVideoMiddleCtrlPanelBinding extends binding.PlainDataBinding {
  @NonNull
  public final ImageButton firstButton;

  @NonNull
  public final ImageButton secondButton;

  @NonNull
  public final ImageButton thirdButton;

  @NonNull
  public final ImageButton fourthButton;

  @NonNull
  public final ImageButton fifthButton;

  @NonNull
  public final ImageButton sixthButton;

  @Bindable
  public GroupLiveVideoActivity1 mActivity;

  public LiveVideoMiddleCtrlPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton firstButton, ImageButton secondButton, ImageButton thirdButton,
      ImageButton fourthButton, ImageButton fifthButton, ImageButton sixthButton) {
    // The binding component, root view and local field count are passed unchanged to the
    // superclass constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
  }

  /**
   * Accepts null, which clears the stored activity.
   */
  public abstract void setActivity(@Nullable GroupLiveVideoActivity1 activity);

  @Nullable
  public GroupLiveVideoActivity1 getActivity() {
    // Returns whatever was last stored, or null if no activity was set yet.
    return mActivity;
  }

  @NonNull
  public static LiveVideoMiddleCtrlPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, using the process-wide default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveVideoMiddleCtrlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveVideoMiddleCtrlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the binding the library creates for this layout id is this type. A
    // different mapping would throw ClassCastException.
    return (LiveVideoMiddleCtrlPanelBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.live_video_middle_ctrl_panel, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LiveVideoMiddleCtrlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return (LiveVideoMiddleCtrlPanelBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.live_video_middle_ctrl_panel, null, false, component);
  }

  public static LiveVideoMiddleCtrlPanelBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveVideoMiddleCtrlPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind checks the view against this layout id before returning a binding.
    return (LiveVideoMiddleCtrlPanelBinding) ViewDataBinding.bind(component, view,
        R.layout.live_video_middle_ctrl_panel);
  }
}
