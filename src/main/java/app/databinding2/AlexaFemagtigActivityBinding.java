/*
 * Binds the two authorization buttons: the view-only constructor has mapBindings fill a 3-slot
 * array from the two-id table, and the array constructor stores slots 1 and 2 as the refuse and
 * confirm buttons. inflate and bind reach these constructors through the data binding library's
 * layout lookup with the default component.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import binding.PlainDataBinding;

import com.torrelia.care.viewer.R;

/**
 * Data binding of alexa_femagtig_activity, the Alexa account-linking screen: its refuse and confirm
 * buttons are found by id; the layout has no binding expressions.
 */
public class AlexaFemagtigActivityBinding extends PlainDataBinding {

  /**
   * Two ids against the count of 3 passed to mapBindings; if an id is added, both the count and
   * the casts must change.
   */
  private static final SparseIntArray sViewsWithIds = viewsWithIds(
      R.id.refusal_of_authorization, R.id.confirm_authorization);

  @NonNull
  public final Button refusalOfAuthorization;
  @NonNull
  public final Button confirmAuthorization;

  public AlexaFemagtigActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  public AlexaFemagtigActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    this.refusalOfAuthorization = (Button) bindings[1];
    this.confirmAuthorization = (Button) bindings[2];
  }

  @NonNull
  public static AlexaFemagtigActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.alexa_femagtig_activity, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlexaFemagtigActivityBinding bind(@NonNull View view) {
    // The layout id chooses which binding class the library builds, so the cast holds only for a
    // view inflated from alexa_femagtig_activity.
    return (AlexaFemagtigActivityBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(),
        view, R.layout.alexa_femagtig_activity);
  }
}
