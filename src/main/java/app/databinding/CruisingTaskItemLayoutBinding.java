/*
 * Binds one cruising-task row. The constructor looks up the row's views once and wires the
 * more_select click. The setters store the cruise and the view model, and that click reads both
 * later. The listener reads the fields on every click instead of capturing them, so either
 * variable can be replaced after construction. Generic data-binding code can hand in only the view
 * model through setVariable; the cruise has to come through setCruise.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import binding.BR;
import binding.PlainDataBinding;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.preset.CruisingTaskScrollingView;
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel;
import com.torrelia.care.viewer.preset.viewmodle.CruisingTaskViewModel;
import com.torrelia.framwork.view.SwitchButton;

/** Data binding of cruising_task_item_layout: its views by id, and the variables its screen hands in. */
public class CruisingTaskItemLayoutBinding extends PlainDataBinding {
  @NonNull
  public final CruisingTaskScrollingView scrollingView;

  @NonNull
  public final TextView taskCountText;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final View itemBackground;

  @Nullable
  protected IntelligentCruiseModel mCruise;

  @Nullable
  protected CruisingTaskViewModel mViewModel;

  public CruisingTaskItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // The layout must contain each of these ids, since findViewById returns null for an id that is
    // not in the hierarchy.
    this.scrollingView = root.findViewById(R.id.scrolling_view);
    this.taskCountText = root.findViewById(R.id.task_count_text);
    this.switchButton = root.findViewById(R.id.cruising_task_switch);
    this.lockIcon = root.findViewById(R.id.lock_icon);
    this.itemBackground = root.findViewById(R.id.item_background);
    // The row's "more" hands its task to the screen's view model, as the adapter's switch does.
    root.findViewById(R.id.more_select).setOnClickListener(v -> {
      // Both fields are read at click time, so the latest setter values are used. Until the view
      // model and the cruise are both set, a click does nothing.
      if (mViewModel != null && mCruise != null) mViewModel.dispatchViewClick(v, mCruise);
    });
  }

  public void setCruise(@Nullable IntelligentCruiseModel cruise) {
    this.mCruise = cruise;
    variableChanged();
  }

  @Nullable
  public IntelligentCruiseModel getCruise() {
    return mCruise;
  }

  public void setViewModel(@Nullable CruisingTaskViewModel viewModel) {
    this.mViewModel = viewModel;
    variableChanged();
  }

  @Nullable
  public CruisingTaskViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Only the view model is reachable by variable id, and any other id returns false to show the
    // value was not consumed. A value of another class fails the cast with ClassCastException.
    if (variableId == BR.viewModel) {
      setViewModel((CruisingTaskViewModel) value);
      return true;
    }
    return false;
  }

  @NonNull
  public static CruisingTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The generic result is cast to this method's return type, so the binding built for this
    // layout must be this class or the call fails with ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.cruising_task_item_layout, parent, attachToParent);
  }

  @NonNull
  public static CruisingTaskItemLayoutBinding bind(@NonNull View view) {
    // The view must be the root of a cruising_task_item_layout hierarchy.
    return DataBindingUtil.bind(view);
  }
}
