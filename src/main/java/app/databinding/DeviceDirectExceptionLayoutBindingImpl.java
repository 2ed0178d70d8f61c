package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import pl.droidsonroids.gif.GifImageView;

/**
 * Data binding of device_direct_exception_layout: the views of DeviceDirectExceptionLayoutBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class DeviceDirectExceptionLayoutBindingImpl extends DeviceDirectExceptionLayoutBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.gif_view, 1);
    sViewsWithIds.put(R.id.title_tv, 2);
    sViewsWithIds.put(R.id.message_tv, 3);
    sViewsWithIds.put(R.id.divider, 4);
    sViewsWithIds.put(R.id.confirm_tv, 5);
    sViewsWithIds.put(R.id.cancel_tv, 6);
  }

  public DeviceDirectExceptionLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public DeviceDirectExceptionLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (GifImageView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (View) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]);
  }
}
