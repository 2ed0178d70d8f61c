/*
 * Builds the binding for added_group_fragment from a flat array of found views. The static tables
 * tell mapBindings which slots hold included layouts and which hold plain views by id, and the
 * second constructor hands those slots to the superclass in slot order. The two handler setters
 * store their value and raise a property change. executeBindings then runs the four included
 * bindings after its own pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import binding.BR;
import com.torrelia.care.viewer.R;
import devicegroup.DeviceGroupFragment;
import devicegroup.DeviceGroupViewModel;

/**
 * Data binding of added_group_fragment: the views of AddedGroupFragmentBinding are found by id;
 * the layout has no binding expressions, so executeBindings has nothing to set.
 */
public class AddedGroupFragmentBindingImpl extends AddedGroupFragmentBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root. The four includes under it fill slots 1 to 4, each named by its layout
    // name and inflated from the matching layout resource. The slot count of 11 here and in
    // mapBindings must cover every slot used.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0,
        new String[] {"added_group_header", "added_group_image2_layout", "added_group_bottom_bar", "added_group_image4_layout"},
        new int[] {1, 2, 3, 4},
        new int[] {R.layout.added_group_header, R.layout.added_group_image2_layout, R.layout.added_group_bottom_bar, R.layout.added_group_image4_layout});
    // The remaining views are looked up by id into slots 5 to 10. Adding a view means adding a new
    // slot here, raising the count in both places and adding a constructor argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.root_layout, 5);
    sViewsWithIds.put(R.id.title_text, 6);
    sViewsWithIds.put(R.id.top_divider, 7);
    sViewsWithIds.put(R.id.bottom_divider, 8);
    sViewsWithIds.put(R.id.list_container, 9);
    sViewsWithIds.put(R.id.recycler_view, 10);
  }

  public AddedGroupFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  public AddedGroupFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the slot numbers above. For example, slot 6 is title_text and arrives as a
    // TextView, so a layout whose view at that id has another type fails here with a
    // ClassCastException.
    super(bindingComponent, root, 0
        , (DeviceStatusBindingBase) bindings[1]
        , (AddedGroupImage2Binding) bindings[2]
        , (BindingBase) bindings[3]
        , (AddedGroupImage4LayoutBinding) bindings[4]
        , (RelativeLayout) bindings[5]
        , (TextView) bindings[6]
        , (View) bindings[7]
        , (View) bindings[8]
        , (LinearLayout) bindings[9]
        , (RecyclerView) bindings[10]);
    // Registering each included binding makes this binding its containing binding.
    setContainedBinding(this.header);
    setContainedBinding(this.titleBarLayout);
    setContainedBinding(this.bottomBar);
    setContainedBinding(this.contentInclude);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // An id this layout does not declare returns false, so the caller can tell the variable was
    // not taken.
    if (BR.clickHandler == variableId) {
      setClickHandler((DeviceGroupFragment) variable);
      return true;
    }
    if (BR.scrollHandler == variableId) {
      setScrollHandler((DeviceGroupViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setClickHandler(@Nullable DeviceGroupFragment deviceGroupFragment) {
    this.mClickHandler = deviceGroupFragment;
    notifyPropertyChanged(BR.clickHandler);
  }

  @Override
  public void setScrollHandler(@Nullable DeviceGroupViewModel deviceGroupViewModel) {
    this.mScrollHandler = deviceGroupViewModel;
    notifyPropertyChanged(BR.scrollHandler);
  }

  @Override
  protected void executeBindings() {
    super.executeBindings();
    // Each included binding is run after this binding's own pass, so its views are brought up to
    // date in the same call.
    executeBindingsOn(header);
    executeBindingsOn(titleBarLayout);
    executeBindingsOn(bottomBar);
    executeBindingsOn(contentInclude);
  }
}
