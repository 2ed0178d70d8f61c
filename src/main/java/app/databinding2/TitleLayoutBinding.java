/*
 * Binds the title bar layout and fills it from a page handed in as view model. Construction maps
 * the layout's views into an array and keeps the title TextView. setVariable routes the viewModel
 * variable to setViewModel, which reads the page's TitleStatus once and sets the title, back
 * button and right-hand text with their click handlers. The static inflate and bind give a binding
 * for a new or an existing title_layout view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import binding.BR;
import binding.PlainDataBinding;
import com.torrelia.care.viewer.R;

/**
 * Data binding of title_layout, the title bar that BaseFragment puts above its content. Its title
 * text is found by id; the fragment hands itself in as the view model.
 */
public class TitleLayoutBinding extends PlainDataBinding {

  /**
   * Id table handed to mapBindings so the title_text view gets a slot in the bindings array.
   */
  private static final SparseIntArray sViewsWithIds = viewsWithIds(
      R.id.title_text);

  @NonNull
  public final TextView titleText;

  @Nullable
  public Object mViewModel;

  public TitleLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  public TitleLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    // Slot 1 must hold the title view; any other view there fails this cast while the binding is
    // built.
    this.titleText = (TextView) bindings[1];
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel(variable);
      return true;
    }
    // Other variable ids are refused with false, and the view model stays as it was.
    return false;
  }

  public void setViewModel(@Nullable Object viewModel) {
    this.mViewModel = viewModel;
    // Any other object is only stored and announced; the views keep what they last showed.
    if (viewModel instanceof com.torrelia.framwork.base.BaseFragment) {
      // The page's TitleStatus: its title, back button and right text; back leaves the page, the right text readies it.
      com.torrelia.framwork.base.BaseFragment page = (com.torrelia.framwork.base.BaseFragment) viewModel;
      com.torrelia.framwork.bean.TitleStatus status = page.titleStatus.get();
      View back = getRoot().findViewById(R.id.back_iv);
      TextView next = getRoot().findViewById(R.id.next_text);
      // The status is read once here, so later changes to the page's title status show only after
      // setViewModel runs again. A null status blanks both texts and hides both the back button
      // and the right-hand text.
      titleText.setText(status == null ? "" : status.getTitle());
      back.setVisibility(status != null && status.isBackVisible() ? View.VISIBLE : View.GONE);
      back.setOnClickListener(v -> page.popBack());
      next.setVisibility(status != null && status.isNextStepVisible() ? View.VISIBLE : View.GONE);
      next.setText(status == null ? "" : status.getRightText());
      next.setOnClickListener(v -> page.onPageReady());
    }
    notifyPropertyChanged(BR.viewModel);
  }

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.title_layout, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleLayoutBinding bind(@NonNull View view) {
    return (TitleLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(),
        view, R.layout.title_layout);
  }
}
