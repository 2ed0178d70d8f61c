/*
 * Holds typed references to the views of the activity_nvr_local_storage layout, plus a bindable
 * NVRLocalStorageActivity variable. The screen reaches its back and right icons, storage list,
 * empty-state views, hint and title through these fields instead of looking each one up. Instances
 * come from the static inflate and bind factories, which use the library's default binding
 * component when none is given and pass this layout id to the ViewDataBinding helpers. A concrete
 * subclass implements setActivity, the only place the activity variable is assigned; getActivity
 * reads it back and returns null until then.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.nvrDevice.storage.NVRLocalStorageActivity;

public abstract class ActivityNvrLocalStorageBinding extends binding.PlainDataBinding {

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final RecyclerView storageList;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final AppCompatImageView storageIcon;

  @NonNull
  public final AppCompatTextView emptyTv;

  @NonNull
  public final AppCompatTextView hintTv;

  @Bindable
  public NVRLocalStorageActivity activity;

  @NonNull
  public final RelativeLayout storageLayout;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * The parameter order differs from the field order (storageIcon, storageLayout and titleTv come
   * before storageList), so callers must pass the views in this constructor order; the binding
   * component, root and local field count go to the superclass unchanged.
   */
  public ActivityNvrLocalStorageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backIcon, AppCompatImageView rightIcon, RelativeLayout rightLayout,
      AppCompatImageView storageIcon, RelativeLayout storageLayout, AppCompatTextView titleTv,
      RecyclerView storageList, AppCompatTextView emptyTv, RelativeLayout emptyLayout,
      AppCompatTextView hintTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.rightIcon = rightIcon;
    this.rightLayout = rightLayout;
    this.storageIcon = storageIcon;
    this.storageLayout = storageLayout;
    this.titleTv = titleTv;
    this.storageList = storageList;
    this.emptyTv = emptyTv;
    this.emptyLayout = emptyLayout;
    this.hintTv = hintTv;
  }

  public abstract void setActivity(@Nullable NVRLocalStorageActivity activity);

  @Nullable
  public NVRLocalStorageActivity getActivity() {
    return activity;
  }

  @NonNull
  public static ActivityNvrLocalStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and delegates to the overload that inflates with a null parent
    // and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNvrLocalStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNvrLocalStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout into root, attaching only when attachToRoot is true, and casts the
    // result; the cast only holds when the layout's binding is of this type.
    return (ActivityNvrLocalStorageBinding)ViewDataBinding.<ActivityNvrLocalStorageBinding>inflateInternal(inflater, R.layout.activity_nvr_local_storage, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNvrLocalStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityNvrLocalStorageBinding)ViewDataBinding.<ActivityNvrLocalStorageBinding>inflateInternal(inflater, R.layout.activity_nvr_local_storage, null, false, component);
  }

  /**
   * Binds a view of this layout that is already inflated, using the default component, rather than
   * inflating a new one.
   */
  public static ActivityNvrLocalStorageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNvrLocalStorageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNvrLocalStorageBinding)ViewDataBinding.<ActivityNvrLocalStorageBinding>bind(component, view, R.layout.activity_nvr_local_storage);
  }
}
