/*
 * Builds the binding for added_group_image4_layout. mapBindings fills a three-slot array from the
 * two ids, with the root at slot 0, and the second constructor passes slots 1 and 2 to the
 * superclass as a LinearLayout and an AddedImagView. The video status is its only variable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import binding.BR;
import com.torrelia.care.viewer.R;
import com.torrelia.grouping.data.entity.DeviceVideoStatus;
import com.torrelia.grouping.view.AddedImagView;

/**
 * Data binding of added_group_image4_layout: the views of AddedGroupImage4LayoutBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class AddedGroupImage4LayoutBindingImpl extends AddedGroupImage4LayoutBinding {

  private static final SparseIntArray sViewsWithIds = viewsWithIds(
      R.id.group_layout, R.id.added_image);

  public AddedGroupImage4LayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The layout includes nothing, so the includes table is null and only the id table drives the
    // lookup.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  public AddedGroupImage4LayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (AddedImagView) bindings[2]);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returning false for any other id tells the caller this layout has no such variable.
    if (BR.deviceVideoStatus == variableId) {
      setDeviceVideoStatus((DeviceVideoStatus) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setDeviceVideoStatus(@Nullable DeviceVideoStatus deviceVideoStatus) {
    this.mDeviceVideoStatus = deviceVideoStatus;
    notifyPropertyChanged(BR.deviceVideoStatus);
  }
}
