/*
 * Builds the binding from a 7-slot array that mapBindings fills using the six-id table, casting
 * slots 1 to 6 to the text views, image view and button that GooglehomeFemagtigActivityBinding
 * declares. The ids are read from the com.torrelia.framwork resource class imported here.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.torrelia.framwork.R;

/**
 * Data binding of googlehome_femagtig_activity: the views of GooglehomeFemagtigActivityBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class GooglehomeFemagtigActivityBindingImpl extends GooglehomeFemagtigActivityBinding {

  private static final SparseIntArray sViewsWithIds = viewsWithIds(
      R.id.title_text, R.id.icon_image, R.id.confirm_authorization, R.id.text_one, R.id.text_two,
      R.id.refusal_of_authorization);

  public GooglehomeFemagtigActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  public GooglehomeFemagtigActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable fields are tracked; a view of another type at any of these ids
    // makes its cast throw ClassCastException.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (AppCompatButton) bindings[3]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[6]);
  }
}
