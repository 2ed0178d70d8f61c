/*
 * Binds the Bluetooth device search dialog layout: a ConstraintLayout root whose five child views
 * include a ViewPager2 and a Vp2IndicatorView. inflate creates the tree and passes it to bind.
 * bind resolves the five children in a fixed order and aborts with the ID of the first one
 * missing, so a returned binding never holds a null view. This class does not connect the
 * indicator to the pager; that is left to whoever uses the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.torrelia.care.viewer.R;
import com.torrelia.hubiotmodule.view.banner.indicator.Vp2IndicatorView;

/**
 * A view binding object for the layout {@code search_bluetooth_dev_dialog_layout.xml}.
 * <p>
 * Include this in your code using:
 * <pre class="prettyprint"><code>
 *   SearchBluetoothDevDialogBinding searchBluetoothDevDialogBinding =
 *       SearchBluetoothDevDialogBinding.inflate(inflater, parent, attachToParent);
 * </code></pre>
 */
public final class SearchBluetoothDevDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addedButton;

  @NonNull
  public final AppCompatImageView closeWindowIcon;

  @NonNull
  public final AppCompatTextView findDeviceNumTitle;

  @NonNull
  public final Vp2IndicatorView indicator;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the references only; views passed here directly are not checked.
   */
  public SearchBluetoothDevDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addedButton, @NonNull AppCompatImageView closeWindowIcon,
      @NonNull AppCompatTextView findDeviceNumTitle, @NonNull Vp2IndicatorView indicator,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.addedButton = addedButton;
    this.closeWindowIcon = closeWindowIcon;
    this.findDeviceNumTitle = findDeviceNumTitle;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBluetoothDevDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBluetoothDevDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root for bind. A true attachToParent
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.search_bluetooth_dev_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBluetoothDevDialogBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.added_btn;
      AppCompatButton addedButton = ViewBindings.findChildViewById(rootView, id);
      if (addedButton == null) {
        break missingId;
      }

      id = R.id.close_window_iv;
      AppCompatImageView closeWindowIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeWindowIcon == null) {
        break missingId;
      }

      id = R.id.find_device_num_title_tv;
      AppCompatTextView findDeviceNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (findDeviceNumTitle == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The generic lookup result is cast to Vp2IndicatorView on assignment. A view of another
      // class under this ID therefore throws ClassCastException here instead of reaching the
      // missing-ID path.
      Vp2IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when rootView is not a ConstraintLayout.
      return new SearchBluetoothDevDialogBinding((ConstraintLayout) rootView, addedButton,
          closeWindowIcon, findDeviceNumTitle, indicator, viewPager);
    }
    // id names the first missing child. For example, it holds R.id.indicator when the first three
    // lookups passed and the fourth returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
