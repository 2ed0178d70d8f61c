/*
 * Builds the binding for device_direct_exception_layout by mapping the layout's views once and
 * passing them to the parent constructor in a fixed positional order.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torrelia.care.viewer.R;
import pl.droidsonroids.gif.GifImageView;

/**
 * Data binding of device_direct_exception_layout: the views of DeviceDirectExceptionLayoutBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class DeviceDirectExceptionLayoutBindingImpl extends DeviceDirectExceptionLayoutBinding {

  /**
   * Six ids, matching the six views read back from bindings[1] to bindings[6] below, in the same
   * order.
   */
  private static final SparseIntArray sViewsWithIds = viewsWithIds(
      R.id.gif_view, R.id.title_tv, R.id.message_tv, R.id.divider, R.id.confirm_tv, R.id.cancel_tv);

  public DeviceDirectExceptionLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 7 slots. The six views fill indices 1 to 6, and index 0 is not read here, so
    // the count must grow along with sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  public DeviceDirectExceptionLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are no observed fields, hence 0. Each cast must match the view type in its slot, or
    // construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (GifImageView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (View) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]);
  }
}
