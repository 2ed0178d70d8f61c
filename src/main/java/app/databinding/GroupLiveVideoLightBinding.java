/*
 * Data-binding class for a light-control panel. The first constructor asks
 * ViewDataBinding.mapBindings to walk the inflated tree into a 33-slot array, using viewsWithIds
 * to place each view that has an id. The second constructor unpacks that array into the typed view
 * fields of the base class. dirtyFlags decides whether bindings are pending: invalidateAll sets
 * it, hasPendingBindings reads it and executeBindings clears it, each under this object's monitor.
 * The one variable accepted is the activity, which is only stored, because executeBindings writes
 * nothing to the views.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;

public class GroupLiveVideoLightBinding extends GroupLiveVideoLightBindingBase {

  /**
   * Null because no included layouts are handed to mapBindings for this layout.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;
  // Maps view ids to their index in the bindings array.
  @Nullable
  public static final SparseIntArray viewsWithIds;

  static {
    // Slot 0 is not mapped here because mapBindings puts the root there; ids take slots 1 to 32,
    // which is why the array size passed below is 33.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(com.torrelia.pay.R.id.textView0, 1);
    viewsWithIds.put(com.hm.base.R.id.view1, 2);
    viewsWithIds.put(com.hm.base.R.id.view2, 3);
    viewsWithIds.put(com.torrelia.care.viewer.R.id.view3, 4);
    viewsWithIds.put(com.torrelia.care.viewer.R.id.view4, 5);
    viewsWithIds.put(com.torrelia.pay.R.id.view5, 6);
    viewsWithIds.put(com.torrelia.pay.R.id.view6, 7);
    viewsWithIds.put(com.torrelia.care.viewer.R.id.light_open_1, 8);
    viewsWithIds.put(com.torrelia.care.viewer.R.id.light_open_3, 9);
    viewsWithIds.put(com.torrelia.care.viewer.R.id.light_open_6, 10);
    viewsWithIds.put(com.torrelia.care.viewer.R.id.light_open_10, 11);
    viewsWithIds.put(com.torrelia.pay.R.id.light_auto, 12);
    viewsWithIds.put(com.torrelia.pay.R.id.light_ir, 13);
    viewsWithIds.put(com.torrelia.care.viewer.R.id.textView1, 14);
    viewsWithIds.put(com.hm.base.R.id.textView2, 15);
    viewsWithIds.put(com.torrelia.care.viewer.R.id.light_open_1_iv, 16);
    viewsWithIds.put(com.hm.base.R.id.textView3, 17);
    viewsWithIds.put(com.hm.base.R.id.textView4, 18);
    viewsWithIds.put(com.torrelia.care.viewer.R.id.light_open_3_iv, 19);
    viewsWithIds.put(com.hm.base.R.id.textView5, 20);
    viewsWithIds.put(com.hm.base.R.id.textView6, 21);
    viewsWithIds.put(com.torrelia.care.viewer.R.id.light_open_6_iv, 22);
    viewsWithIds.put(com.torrelia.care.viewer.R.id.textView7, 23);
    viewsWithIds.put(com.torrelia.pay.R.id.textView8, 24);
    viewsWithIds.put(com.torrelia.care.viewer.R.id.light_open_10_iv, 25);
    viewsWithIds.put(com.torrelia.pay.R.id.textView9, 26);
    viewsWithIds.put(com.torrelia.pay.R.id.textView10, 27);
    viewsWithIds.put(com.torrelia.care.viewer.R.id.light_auto_iv, 28);
    viewsWithIds.put(com.torrelia.pay.R.id.textView11, 29);
    viewsWithIds.put(com.torrelia.pay.R.id.textView12, 30);
    viewsWithIds.put(com.torrelia.care.viewer.R.id.light_ir_iv, 31);
    viewsWithIds.put(com.torrelia.care.viewer.R.id.light_cancel_btn, 32);
  }

  // Pending rebind flags; non-zero means bindings still need to run.
  public long dirtyFlags = -1L;

  public GroupLiveVideoLightBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Example: the view with id light_auto lands in bindings[12], which the next constructor
    // passes as the first view argument to the base class.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, includes, viewsWithIds));
  }

  public GroupLiveVideoLightBinding(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
    // Each cast must match the real widget at that slot, or construction fails with
    // ClassCastException; bindings[0] is the root, cast to RelativeLayout.
    super(bindingComponent, root, 0
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.Button) bindings[32]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[31]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[16]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[19]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
    );
    // Clears the root's tag after mapBindings has read it; setRootTag then stores this binding on
    // the root so it can be found again from the view.
    this.containerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns a fixed nonzero value rather than OR-ing bits, replacing any earlier value; the
      // initial -1 is also nonzero, so work is pending from construction.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero value counts as pending, and the read takes the same lock that the writers
      // use.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Only clears the pending state; no view property is written, so a rebind leaves the views
      // as they are.
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 52 is handled; the argument is cast to GroupLiveVideoActivity1, so an
    // object of another type throws ClassCastException.
    if (52 == variableId) {
      setActivity((GroupLiveVideoActivity1) variable);
    } else {
      // Returning false tells the caller the id is not a variable of this layout.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never leads to a rebind.
    return false;
  }

  @Override
  public void setActivity(@Nullable GroupLiveVideoActivity1 activity) {
    // Stores the reference only; dirtyFlags is untouched, so setting the activity schedules no
    // rebind.
    this.mActivity = activity;
  }

}
