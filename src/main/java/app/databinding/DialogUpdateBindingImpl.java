/*
 * Builds the update dialog's binding by mapping its seven views once and handing them positionally
 * to DialogUpdateBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.torrelia.care.viewer.R;

/**
 * Data binding of dialog_update_layout: the views of DialogUpdateBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class DialogUpdateBindingImpl extends DialogUpdateBinding {

  /**
   * Seven ids, matching the seven views read back from bindings[1] to bindings[7]. Their order
   * must follow the constructor arguments.
   */
  private static final SparseIntArray sViewsWithIds = viewsWithIds(
      R.id.constraint_root, R.id.check_box, R.id.confirm_text, R.id.cancel_text, R.id.content_text,
      R.id.title_text, R.id.version_text);

  public DialogUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 8 slots: indices 1 to 7 hold the views, and index 0 is not read here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  public DialogUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are no observed fields, hence 0. Each cast must match the view type in its slot, or
    // construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (CheckBox) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]);
  }
}
