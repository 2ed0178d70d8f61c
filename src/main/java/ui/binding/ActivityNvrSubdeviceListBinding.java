/*
 * Gives typed access to the views of the NVR subdevice list screen through the data binding
 * library. The inflate overloads all reach ViewDataBinding.inflateInternal with
 * R.layout.activity_nvr_subdevice_list, and the bind overloads reach ViewDataBinding.bind with
 * that id. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The fields are final references set once by the
 * constructor, among them a RecyclerView and a SmartRefreshLayout, so callers work on the views
 * without casts.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.hubiotmodule.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityNvrSubdeviceListBinding extends binding.PlainDataBinding {
  @NonNull
  public final AppCompatButton addButton;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatImageView searchImage;

  @NonNull
  public final LinearLayoutCompat filterLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final LinearLayoutCompat headerLayout;

  @NonNull
  public final LinearLayoutCompat footerLayout;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final AppCompatImageView refreshImage;

  /**
   * The list view is exposed as RecyclerView, so callers attach the adapter and layout manager
   * directly to it.
   */
  @NonNull
  public final RecyclerView deviceList;

  /**
   * This field is typed as the SmartRefreshLayout library class, so its refresh API can be used
   * without a cast.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  public ActivityNvrSubdeviceListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton addButton, AppCompatImageView backImage,
      AppCompatImageView searchImage, LinearLayoutCompat filterLayout,
      AppCompatTextView titleText, AppCompatTextView emptyText, LinearLayoutCompat headerLayout,
      LinearLayoutCompat footerLayout, AppCompatTextView countText, LinearLayoutCompat contentLayout,
      AppCompatImageView refreshImage, RecyclerView deviceList, SmartRefreshLayout refreshLayout,
      RelativeLayout rootLayout) {
    // The base constructor gets the component, root and field count first. The fourteen view
    // references are then stored as given, with no null check or lookup of their own.
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.backImage = backImage;
    this.searchImage = searchImage;
    this.filterLayout = filterLayout;
    this.titleText = titleText;
    this.emptyText = emptyText;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.countText = countText;
    this.contentLayout = contentLayout;
    this.refreshImage = refreshImage;
    this.deviceList = deviceList;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ActivityNvrSubdeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload that inflates with a null parent and no
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNvrSubdeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNvrSubdeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent only supplies layout parameters, and the returned
    // root stays detached until the caller adds it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_nvr_subdevice_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityNvrSubdeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's layout_* attributes produce no layout parameters until a
    // container adds the view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_nvr_subdevice_list, null, false, component);
  }

  public static ActivityNvrSubdeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNvrSubdeviceListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type. The view has to come from
    // R.layout.activity_nvr_subdevice_list, since that is the id passed for the lookup.
    return (ActivityNvrSubdeviceListBinding)ViewDataBinding.bind(component, view, R.layout.activity_nvr_subdevice_list);
  }
}
