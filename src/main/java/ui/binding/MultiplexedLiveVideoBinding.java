/*
 * Declares the abstract data binding for the multiplexed live video layout. It keeps 16 final view
 * references, such as the media render view, the progress bar, the switch and the panel layouts.
 * Objects are obtained only through the static inflate and bind methods. These hand the layout id
 * to ViewDataBinding, which returns the binding instance for this layout and casts it to this
 * type. Overloads without a component argument fill in DataBindingUtil's default component and
 * delegate to the deprecated overloads that take one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.torrelia.hubiotmodule.R;

public abstract class MultiplexedLiveVideoBinding extends binding.PlainDataBinding {
  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ZJMediaRenderView mediaRenderView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayoutCompat layoutBottom;

  @NonNull
  public final LinearLayoutCompat layoutFooter;

  @NonNull
  public final LinearLayoutCompat layoutMiddle;

  @NonNull
  public final LinearLayoutCompat layoutOption;

  @NonNull
  public final LinearLayoutCompat layoutPanel;

  @NonNull
  public final LinearLayoutCompat layoutTop;

  @NonNull
  public final SwitchCompat switchEnable;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final AppCompatTextView textStatus;

  @NonNull
  public final AppCompatTextView textValue;

  /**
   * Views arrive by position in this parameter order, which differs from the field order. Callers
   * must pass them in exactly this sequence, or views end up in the wrong fields or fail to
   * compile.
   */
  public MultiplexedLiveVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat layoutTop, TextView textLabel, LinearLayoutCompat layoutMiddle,
      AppCompatTextView textValue, SwitchCompat switchEnable, ImageView imageIcon,
      LinearLayoutCompat layoutBottom, ProgressBar progressBar, ZJMediaRenderView mediaRenderView,
      AppCompatTextView textStatus, CheckBox checkBox, LinearLayoutCompat layoutOption,
      LinearLayoutCompat layoutPanel, ImageView imageArrow, TextView textHint,
      LinearLayoutCompat layoutFooter) {
    // Passes the component, the root and the count of locally observed fields on to the base
    // binding before the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageArrow = imageArrow;
    this.imageIcon = imageIcon;
    this.checkBox = checkBox;
    this.mediaRenderView = mediaRenderView;
    this.progressBar = progressBar;
    this.layoutBottom = layoutBottom;
    this.layoutFooter = layoutFooter;
    this.layoutMiddle = layoutMiddle;
    this.layoutOption = layoutOption;
    this.layoutPanel = layoutPanel;
    this.layoutTop = layoutTop;
    this.switchEnable = switchEnable;
    this.textHint = textHint;
    this.textLabel = textLabel;
    this.textStatus = textStatus;
    this.textValue = textValue;
  }

  @NonNull
  public static MultiplexedLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, then the two-argument overload inflates with no parent and
    // without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MultiplexedLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the parent and attach flag through unchanged and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultiplexedLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding that ViewDataBinding produces
    // for it. The result is typed as this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.multiplexed_live_video_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MultiplexedLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null parent and attach set to false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.multiplexed_live_video_layout, null, false, component);
  }

  public static MultiplexedLiveVideoBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MultiplexedLiveVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the view was inflated from a layout whose binding is
    // not this type.
    return (MultiplexedLiveVideoBinding)ViewDataBinding.bind(component, view, R.layout.multiplexed_live_video_layout);
  }
}
