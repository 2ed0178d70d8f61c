/*
 * Builds the video save prompt binding by locating its seven views through the id table and
 * passing them to VideoSavePromptBinding. The one variable it takes is the context, which is
 * stored and then announced to listeners.
 */
package ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import binding.BR;
import com.torrelia.hubiotmodule.R;

/**
 * Data binding of video_save_prompt_layout: the views of VideoSavePromptBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class VideoSavePromptBindingImpl extends VideoSavePromptBinding {

  /**
   * Lists the seven view ids that mapBindings looks up within the root.
   */
  private static final SparseIntArray sViewsWithIds = viewsWithIds(
      R.id.icon, R.id.action_text, R.id.top_separator, R.id.middle_separator, R.id.bottom_separator,
      R.id.subtitle, R.id.title);

  public VideoSavePromptBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 8 slots, and the second constructor reads slots 1 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  public VideoSavePromptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means no observable value is watched. Slots 1 to 7 are cast in the order
    // of the ids above, so reordering those ids makes the casts fail.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (AppCompatTextView) bindings[2]
        , (View) bindings[3]
        , (View) bindings[4]
        , (View) bindings[5]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[7]);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // BR.context is the only variable id accepted. Any other id returns false, so the caller knows
    // this binding does not use it.
    if (BR.context == variableId) {
      setContext((Context) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setContext(@Nullable Context context) {
    this.mContext = context;
    notifyPropertyChanged(BR.context);
  }
}
