package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import binding.PlainDataBinding;

/** Base of the data bindings whose layout hands some rows' clicks to the screen's clickListener variable. */
public abstract class ClickListenerBinding extends PlainDataBinding {
  @Nullable
  protected Object mClickListener;

  protected ClickListenerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }

  public void setClickListener(@Nullable Object clickListener) {
    this.mClickListener = clickListener;
    variableChanged();
  }

  @Nullable
  public Object getClickListener() {
    return mClickListener;
  }

  /** The rows whose clicks go to the click listener. */
  @NonNull
  protected abstract View[] clickRows();

  @Override
  protected void executeBindings() {
    super.executeBindings();
    bindClicks(mClickListener, clickRows());
  }
}
