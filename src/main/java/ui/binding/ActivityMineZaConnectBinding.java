/*
 * Holds the device list and the included empty-state layout of the screen, plus two variables: an
 * action listener and a view model. The empty layout is wrapped in its own binding by
 * ApDirectEmptyLayoutBinding.bind. The view model can be set by id through setVariable, while the
 * listener is set through setListener. Both setters store the value and call variableChanged.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import app.solnoza.MineZaConnectViewModel;
import binding.BR;
import binding.PlainDataBinding;
import com.torrelia.care.viewer.R;
import mineza.MineZaActions;

/** Data binding of activity_ap_direct_connect: its views by id, and the variables its screen hands in. */
public class ActivityMineZaConnectBinding extends PlainDataBinding {
  @NonNull
  public final ApDirectEmptyLayoutBinding emptyLayout;

  @NonNull
  public final RecyclerView deviceRecyclerView;

  @Nullable
  protected MineZaActions mListener;

  @Nullable
  protected MineZaConnectViewModel mViewModel;

  public ActivityMineZaConnectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // The included view is bound as a nested binding, so its views are reached through emptyLayout
    // rather than found here.
    this.emptyLayout = ApDirectEmptyLayoutBinding.bind(root.findViewById(R.id.empty_layout));
    this.deviceRecyclerView = root.findViewById(R.id.device_recycler_view);
  }

  public void setListener(@Nullable MineZaActions listener) {
    this.mListener = listener;
    variableChanged();
  }

  @Nullable
  public MineZaActions getListener() {
    return mListener;
  }

  public void setViewModel(@Nullable MineZaConnectViewModel viewModel) {
    this.mViewModel = viewModel;
    variableChanged();
  }

  @Nullable
  public MineZaConnectViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // BR.viewModel is the only id handled: the cast throws ClassCastException for a value of
    // another type, and any other id returns false.
    if (variableId == BR.viewModel) {
      setViewModel((MineZaConnectViewModel) value);
      return true;
    }
    return false;
  }

  @NonNull
  public static ActivityMineZaConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates activity_ap_direct_connect, whose name differs from the class name; the binding
    // built is the one registered for that layout.
    return DataBindingUtil.inflate(inflater, R.layout.activity_ap_direct_connect, parent, attachToParent);
  }

  @NonNull
  public static ActivityMineZaConnectBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
