package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.hubiotmodule.R;

/**
 * Data binding of send_log_fragment: the views of SendLogFragmentBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class SendLogFragmentBindingImpl extends SendLogFragmentBinding {

  private static final SparseIntArray sViewsWithIds = viewsWithIds(
      R.id.recycler_view);

  public SendLogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  public SendLogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]);
  }
}
