package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;

import androidx.databinding.Bindable;
import b.n0_2;
import b.p0_2;

/**
 * Binding for live_video_middle_ctrl_panel: six buttons and a bindable activity. setActivity is
 * abstract, so instances can only be subclasses, obtained here through inflateInternal or
 * ViewDataBinding.bind.
 */
public abstract class LiveVideoMiddleCtrlPanelBinding extends ViewDataBinding {
  @n0_2
  public final ImageButton firstButton;

  @n0_2
  public final ImageButton secondButton;

  @n0_2
  public final ImageButton thirdButton;

  @n0_2
  public final ImageButton fourthButton;

  @n0_2
  public final ImageButton fifthButton;

  @n0_2
  public final ImageButton sixthButton;

  @Bindable
  public GroupLiveVideoActivity1 mActivity;

  public LiveVideoMiddleCtrlPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton firstButton, ImageButton secondButton, ImageButton thirdButton,
      ImageButton fourthButton, ImageButton fifthButton, ImageButton sixthButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
  }

  public abstract void setActivity(@p0_2 GroupLiveVideoActivity1 activity);

  /**
   * This class never assigns mActivity, so the result is null unless a subclass or a caller has
   * set it.
   */
  @p0_2
  public GroupLiveVideoActivity1 getActivity() {
    return mActivity;
  }

  @n0_2
  public static LiveVideoMiddleCtrlPanelBinding inflate(@n0_2 LayoutInflater inflater) {
    // Uses the default component, which is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @n0_2
  public static LiveVideoMiddleCtrlPanelBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @n0_2
  @Deprecated
  public static LiveVideoMiddleCtrlPanelBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup root, boolean attachToRoot, @p0_2 Object component) {
    // The cast throws ClassCastException if this layout resolves to a different binding class.
    return (LiveVideoMiddleCtrlPanelBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.live_video_middle_ctrl_panel, root, attachToRoot, component);
  }

  @n0_2
  @Deprecated
  public static LiveVideoMiddleCtrlPanelBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 Object component) {
    // Same as the four-argument form with no parent and no attach, so the root gets no layout
    // params from a parent.
    return (LiveVideoMiddleCtrlPanelBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.live_video_middle_ctrl_panel, null, false, component);
  }

  public static LiveVideoMiddleCtrlPanelBinding bind(@n0_2 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveVideoMiddleCtrlPanelBinding bind(@n0_2 View view, @p0_2 Object component) {
    return (LiveVideoMiddleCtrlPanelBinding) ViewDataBinding.bind(component, view,
        R.layout.live_video_middle_ctrl_panel);
  }
}
