/*
 * Binds added_group_video_slot through DataBindingUtil and holds its image and status views plus
 * one DeviceVideoStatus value. The constructor finds both views by id once. setStatus stores the
 * status and calls variableChanged. getStatus returns the last value stored, which is null until
 * set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import binding.PlainDataBinding;
import com.torrelia.care.viewer.R;
import com.torrelia.grouping.data.entity.DeviceVideoStatus;
import com.torrelia.grouping.view.AddedImagView;

/** Data binding of added_group_video_slot: its views by id, and the variables its screen hands in. */
public class GroupVideoSlotBinding extends PlainDataBinding {
  @NonNull
  public final AddedImagView imageView;

  @NonNull
  public final LinearLayout statusView;

  @Nullable
  protected DeviceVideoStatus mStatus;

  public GroupVideoSlotBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // Both lookups use findViewById on the root, which searches the root and its descendants. The
    // results are kept for as long as the binding lives, so a view that is later replaced in the
    // layout is not picked up.
    this.imageView = root.findViewById(R.id.image_view);
    this.statusView = root.findViewById(R.id.status_view);
  }

  public void setStatus(@Nullable DeviceVideoStatus status) {
    this.mStatus = status;
    variableChanged();
  }

  @Nullable
  public DeviceVideoStatus getStatus() {
    return mStatus;
  }

  @NonNull
  public static GroupVideoSlotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.added_group_video_slot, parent, attachToParent);
  }

  @NonNull
  public static GroupVideoSlotBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
