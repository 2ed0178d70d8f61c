/*
 * Abstract base for the infrared settings panel binding. It holds the panel's views, which a
 * subclass passes in, and the GroupLiveVideoActivity1 the panel works with. The constructor stores
 * each view once. setActivity is left to the subclass, and getActivity returns mActivity, which
 * stays null until a subclass assigns it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;

/** Base of InfraredPanelBinding: the views it binds and the variables its screen hands in. */
public abstract class IrSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View irAuto;

  @NonNull
  public final android.widget.ImageView irAutoIv;

  @NonNull
  public final android.widget.Button irCancelBtn;

  /** The group live screen's name for irCancelBtn. */
  @NonNull
  public final android.widget.Button irCancelButton;

  @NonNull
  public final android.view.View irClose10;

  @NonNull
  public final android.widget.ImageView irClose10Iv;

  @NonNull
  public final android.widget.TextView textView10;

  @NonNull
  public final android.widget.TextView textView11;

  @NonNull
  public final android.widget.TextView textView16;

  @NonNull
  public final android.widget.TextView textView17;

  @NonNull
  public final android.widget.TextView textView9;

  @NonNull
  public final android.view.View view;

  @NonNull
  public final android.view.View view14;

  @NonNull
  public final android.view.View view2;

  @Nullable
  protected GroupLiveVideoActivity1 mActivity;

  protected IrSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View irAuto,
      android.widget.ImageView irAutoIv,
      android.widget.Button irCancelBtn,
      android.view.View irClose10,
      android.widget.ImageView irClose10Iv,
      android.widget.TextView textView10,
      android.widget.TextView textView11,
      android.widget.TextView textView16,
      android.widget.TextView textView17,
      android.widget.TextView textView9,
      android.view.View view,
      android.view.View view14,
      android.view.View view2) {
    // _localFieldCount is passed on to ViewDataBinding, which sizes its table of observed fields
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.irAuto = irAuto;
    this.irAutoIv = irAutoIv;
    this.irCancelBtn = irCancelBtn;
    // irCancelButton refers to the same Button object as irCancelBtn. A click listener set through
    // either name replaces one set through the other.
    this.irCancelButton = irCancelBtn;
    this.irClose10 = irClose10;
    this.irClose10Iv = irClose10Iv;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView9 = textView9;
    this.view = view;
    this.view14 = view14;
    this.view2 = view2;
  }

  /**
   * Concrete bindings implement this. The value they store is what getActivity returns, and it may
   * be null.
   */
  public abstract void setActivity(@Nullable GroupLiveVideoActivity1 activity);

  @Nullable
  public GroupLiveVideoActivity1 getActivity() {
    return mActivity;
  }

}

