package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.support.ui.HelpFeedbackFragment;
import binding.BR;
import com.torrelia.care.viewer.R;

/**
 * Data binding of help_and_feedback_fragment: the views of HelpAndFeedbackFragmentBinding are found by id;
 * executeBindings hands the clicks of its two rows to the fragment.
 */
public class HelpAndFeedbackFragmentBindingImpl extends HelpAndFeedbackFragmentBinding {

  private static final SparseIntArray sViewsWithIds = viewsWithIds(
      R.id.divider, R.id.questions_feedback, R.id.send_log_layout);

  public HelpAndFeedbackFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  public HelpAndFeedbackFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (RelativeLayout) bindings[2]
        , (RelativeLayout) bindings[3]);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((HelpFeedbackFragment) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable HelpFeedbackFragment viewModel) {
    this.viewModel = viewModel;
    notifyPropertyChanged(BR.viewModel);
    variableChanged();
  }

  /** The questions row (mail us) and the send-log row are the fragment's clicks. */
  @Override
  protected void executeBindings() {
    super.executeBindings();
    bindClicks(viewModel, helpLayout, feedbackLayout);
  }
}
