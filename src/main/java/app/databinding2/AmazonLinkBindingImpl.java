/*
 * Concrete binding for the Amazon link layout. The constructor maps the root and six ID-bearing
 * children into a seven-slot array, passes slots 1 to 6 to the base class and keeps slot 0 as the
 * root layout. One dirty-flag word tracks pending work: invalidateAll sets it, hasPendingBindings
 * reports it and executeBindings clears it. The activity variable is only stored and updates no
 * view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BR;

import com.torrelia.framwork.R;
import com.torrelia.framwork.activity.alexa.AlexaGemagtigActivity;

public class AmazonLinkBindingImpl extends AmazonLinkBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.care_logo, 1);
    sViewsWithIds.put(R.id.account_bind_prompt, 2);
    sViewsWithIds.put(R.id.obtain_skills_after, 3);
    sViewsWithIds.put(R.id.obtain_skills_after_permission, 4);
    sViewsWithIds.put(R.id.refusal_of_authorization, 5);
    sViewsWithIds.put(R.id.confirm_authorization, 6);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Starts non-zero so a fresh binding counts as pending; the constructor then replaces this with
   * 0x2 through invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public AmazonLinkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public AmazonLinkBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes zero observable local fields, and the slots go by position: for example, slot 2
    // (account_bind_prompt) becomes titleText and slot 6 (confirm_authorization) becomes
    // actionButton.
    super(bindingComponent, root, 0
    , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
    , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
    , (androidx.appcompat.widget.AppCompatButton) bindings[6]
    , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
    , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
    , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag on the root view before setRootTag stores this binding on it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks the binding dirty under the lock, then requestRebind schedules executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the activity variable is recognised; any other ID returns false so the caller knows
    // nothing was set. A non-null value of another type throws ClassCastException.
    if (BR.activity == variableId) {
      setActivity((AlexaGemagtigActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable AlexaGemagtigActivity Activity) {
    this.mActivity = Activity;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so every change notification returns false.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is all this does, and hasPendingBindings returns false until the next
      // invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
