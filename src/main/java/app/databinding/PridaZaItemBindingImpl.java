/*
 * Builds the item binding in two steps: the view-only constructor has mapBindings walk the
 * inflated tree into a 13-slot array guided by the id table. The array constructor then casts
 * slots 1 to 12 to widget types and passes them to PridaZaItemBinding in its parameter order.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.torrelia.care.viewer.R;
import com.torrelia.framwork.view.CountDownView;

/**
 * Data binding of bluetooth_add_item_layout: the views of PridaZaItemBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class PridaZaItemBindingImpl extends PridaZaItemBinding {

  /**
   * Twelve ids, one per view the base class exposes; the 13 passed to mapBindings leaves room for
   * slot 0 as well, so adding an id here means raising that count and adding a cast below.
   */
  private static final SparseIntArray sViewsWithIds = viewsWithIds(
      R.id.add_button, R.id.close_icon, R.id.device_icon, R.id.title_text, R.id.subtitle_text,
      R.id.description_text, R.id.container, R.id.buttons_layout, R.id.status_icon, R.id.icon_view,
      R.id.count_down_view, R.id.footer_layout);

  public PridaZaItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  public PridaZaItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the count of observable local fields, so no field changes are watched; each cast
    // throws ClassCastException if the view at that id has a different type.
    super(bindingComponent, root, 0
        , (AppCompatButton) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (AppCompatImageView) bindings[3]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[6]
        , (FrameLayout) bindings[7]
        , (LinearLayoutCompat) bindings[8]
        , (AppCompatImageView) bindings[9]
        , (AppCompatImageView) bindings[10]
        , (CountDownView) bindings[11]
        , (LinearLayoutCompat) bindings[12]);
  }
}
