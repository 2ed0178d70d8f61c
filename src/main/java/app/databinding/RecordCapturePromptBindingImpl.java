/*
 * Builds the prompt binding from a 5-slot array that mapBindings fills from the four-id table,
 * casting slots 1 to 4 to the base class's layouts and text view. It stores a
 * GroupLiveVideoActivity1 variable that callers set either by its generated id or directly.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import binding.BR;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;

/**
 * Data binding of record_or_capture_prompt_live_layout: the views of RecordCapturePromptBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class RecordCapturePromptBindingImpl extends RecordCapturePromptBinding {

  private static final SparseIntArray sViewsWithIds = viewsWithIds(
      R.id.bottom_layout, R.id.message_text, R.id.top_layout, R.id.middle_layout);

  public RecordCapturePromptBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  public RecordCapturePromptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (TextView) bindings[2]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[4]);
  }

  /**
   * Returns true only for BR.activity, so the generic setter reports any other variable id as
   * unknown; a value of another type throws ClassCastException on the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.activity == variableId) {
      setActivity((GroupLiveVideoActivity1) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setActivity(@Nullable GroupLiveVideoActivity1 entity) {
    // Stores the value and tells registered property listeners about the change under BR.activity;
    // no rebinding is requested here.
    this.activity = entity;
    notifyPropertyChanged(BR.activity);
  }
}
