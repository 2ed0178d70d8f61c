/*
 * Abstract data-binding holder for an activity layout with a title text, an icon, an action
 * button, and three further text views. Its static inflate and bind methods pass
 * R.layout.googlehome_femagtig_activity to the data binding library, which creates the concrete
 * binding object for that layout. The non-deprecated overloads supply DataBindingUtil's default
 * component. The constructor forwards the component, root, and local field count to the superclass
 * and stores the six views in final fields.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.framwork.R;

public abstract class GooglehomeFemagtigActivityBinding extends binding.PlainDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final AppCompatTextView textThree;

  public GooglehomeFemagtigActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView titleText, AppCompatImageView iconImage,
      AppCompatButton actionButton, AppCompatTextView textOne, AppCompatTextView textTwo,
      AppCompatTextView textThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.actionButton = actionButton;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @NonNull
  public static GooglehomeFemagtigActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component-taking overload, which inflates without a parent or attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GooglehomeFemagtigActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same path with a parent. If attachToRoot is true, the view is added to root during
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GooglehomeFemagtigActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding the library created for this layout ID. The cast
    // succeeds only when that binding is a subclass of this class.
    return (GooglehomeFemagtigActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.googlehome_femagtig_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GooglehomeFemagtigActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachment false means layout params from a parent are not applied to the
    // root.
    return (GooglehomeFemagtigActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.googlehome_femagtig_activity, null, false, component);
  }

  /**
   * Binds an already inflated view instead of creating one. The view must come from this same
   * layout.
   */
  public static GooglehomeFemagtigActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GooglehomeFemagtigActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind matches the view against the given layout ID, and the result is cast to
    // this type.
    return (GooglehomeFemagtigActivityBinding)ViewDataBinding.bind(component, view, R.layout.googlehome_femagtig_activity);
  }
}
