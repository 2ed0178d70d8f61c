/*
 * Abstract data-binding holder for the media control panel layout. It keeps eleven final view
 * references plus two bindable variables, a text and a group item. Instances come from the inflate
 * and bind overloads, which hand the layout ID and a binding component to the ViewDataBinding
 * factory methods. That factory returns a concrete subclass, which must implement the two abstract
 * setters. The getters read the fields directly, so they show a new value only if the setter
 * implementation stores it there.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.grouping.ui.GroupInfo;

public abstract class HistoryPanelView extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final RelativeLayout leftContainer;

  @NonNull
  public final AppCompatTextView centerText;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView fullscreenIcon;

  @NonNull
  public final RelativeLayout rightContainer;

  @NonNull
  public final Group controlGroup;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Backing field for the text variable, read by getText; only the setter implementation assigns
   * it.
   */
  @Bindable
  public String mText;

  /**
   * Backing field for the group item variable, read by getGroupItem; null until a setter stores a
   * value.
   */
  @Bindable
  public GroupInfo mGroupItem;

  /**
   * The three leading arguments go straight to ViewDataBinding; the view arguments are stored as
   * given, in field order.
   */
  public HistoryPanelView(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, RelativeLayout leftContainer, AppCompatTextView centerText,
      ImageView rightIcon, ImageView fullscreenIcon, RelativeLayout rightContainer,
      Group controlGroup, AppCompatImageView moreIcon, View divider, AppCompatTextView titleText,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.leftContainer = leftContainer;
    this.centerText = centerText;
    this.rightIcon = rightIcon;
    this.fullscreenIcon = fullscreenIcon;
    this.rightContainer = rightContainer;
    this.controlGroup = controlGroup;
    this.moreIcon = moreIcon;
    this.divider = divider;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
  }

  /**
   * Takes an explicit binding component; the non-deprecated overloads reach this one by passing
   * the default component.
   */
  @Deprecated
  @NonNull
  public static HistoryPanelView inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its ID, optionally attaches it to root, and returns
    // the binding cast to this type.
    return ViewDataBinding.<HistoryPanelView>inflateInternal(inflater, R.layout.live_video_bottom_media_ctrl_panel, root, attachToRoot, component);
  }

  @NonNull
  public static HistoryPanelView inflate(@NonNull LayoutInflater inflater) {
    // Routes through the deprecated component overload, which inflates with no parent and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HistoryPanelView inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HistoryPanelView inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HistoryPanelView>inflateInternal(inflater, R.layout.live_video_bottom_media_ctrl_panel, null, false, component);
  }

  /**
   * Binds an existing view using the default component.
   */
  public static HistoryPanelView bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HistoryPanelView bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the binding for the given layout ID, and the cast here requires
    // that binding to be a HistoryPanelView.
    return (HistoryPanelView)ViewDataBinding.bind(component, view, R.layout.live_video_bottom_media_ctrl_panel);
  }

  /**
   * Abstract, so the concrete subclass decides how the value is stored and applied to the views.
   */
  public abstract void setText(@Nullable String text);

  /**
   * Returns the field as stored, so it stays null until a setter writes mText.
   */
  @Nullable
  public String getText() {
    return mText;
  }

  /**
   * Abstract like setText; the subclass handles storing the group item and any view updates.
   */
  public abstract void setGroupItem(@Nullable GroupInfo groupItem);

  @Nullable
  public GroupInfo getGroupItem() {
    return mGroupItem;
  }
}
