/*
 * Binds the price-tag item layout, which has no variables to bind. The constructor finds ten views
 * through mapBindings, passes nine of them to PriceTagBindingBase, keeps the LinearLayout root,
 * and marks itself dirty once. executeBindings only clears mDirtyFlags. After the first pass,
 * hasPendingBindings therefore reports false until invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

public class PriceTagItemBinding extends PriceTagBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each view id is mapped to its slot in the array that mapBindings fills; slot 0 is left
        // for the root layout. For example, R.id.price_cl goes to slot 3, which becomes the fifth
        // view argument of the base constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_flag, 1);
        sViewsWithIds.put(R.id.bottom_flag, 2);
        sViewsWithIds.put(R.id.price_cl, 3);
        sViewsWithIds.put(R.id.sale_price_cl, 4);
        sViewsWithIds.put(R.id.symbol_tv, 5);
        sViewsWithIds.put(R.id.sale_price_tv, 6);
        sViewsWithIds.put(R.id.package_price_unit_tv, 7);
        sViewsWithIds.put(R.id.origin_price_tv, 8);
        sViewsWithIds.put(R.id.d_close_iv, 9);
    }

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Holds -1 until the constructor's invalidateAll sets it to 0x1; only 0 means nothing is
     * pending.
     */
    public long mDirtyFlags = -1L;

    public PriceTagItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: the root in slot 0 plus the nine ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public PriceTagItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the base constructor's parameter order, not in index order. A
        // wrong index still compiles when the types match; for example, slots 5, 6, 7 and 8 are
        // all TextViews.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (ImageView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (View) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag ties the root view to this binding, so the binding can later be found from
        // the root.
        setRootTag(root);
        // invalidate target user interface (UI) to the current state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single pending bit so the first executeBindings pass has something to
                // clear.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed as the observable-field count means no local fields are observed, so there
        // is never a change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing to bind. Clearing the flags makes hasPendingBindings() report no pending changes.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
