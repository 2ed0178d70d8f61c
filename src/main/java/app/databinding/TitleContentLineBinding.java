/*
 * Binds a layout with a ConstraintLayout root to a UserFragment model and routes clicks on two of
 * its views to that model. The parent BindPhoneNumberDialogBinding receives the mapped views, and
 * this class adds a dirty-flag scheme. invalidateAll marks the listener bit, executeBindings
 * attaches two ViewClickListener callbacks when that bit is set, and handleClick forwards each
 * click to whichever model is current.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import callback.ViewClickListener;
import cn.smssdk.R;
import com.torrelia.care.viewer.main.UserFragment;

public class TitleContentLineBinding extends BindPhoneNumberDialogBinding implements ViewClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the three ids that have no binding expressions to slots 3 to 5 of the mapped views
     * array; the root and the two tagged views fill slots 0 to 2.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ConstraintLayout mboundView0;

    @Nullable
    public final View.OnClickListener mCallback1;

    @Nullable
    public final View.OnClickListener mCallback2;
    /**
     * The bit value 1 marks a model change and the bit value 2 marks listener setup. The -1 set in
     * the constructor means every bit is set until invalidateAll replaces it.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(com.hm.base.R.id.content, 4);
        sViewsWithIds.put(com.hm.base.R.id.line, 5);
    }

    public TitleContentLineBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the two tagged views and the three ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public TitleContentLineBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (TextView) objects[1], (TextView) objects[4], (View) objects[5], (TextView) objects[3], (TextView) objects[2]);
        this.mDirtyFlags = -1L;
        this.cancelButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) objects[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 are the values handleClick receives, so they must match its cases.
        this.mCallback1 = new ViewClickListener(this, 1);
        this.mCallback2 = new ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only bit 2 triggers work. setModel sets bit 1, which schedules a pass that leaves the
        // listeners alone, because they read the model at click time.
        if ((dirtyFlags & 2L) != 0L) {
            this.cancelButton.setOnClickListener(this.mCallback1);
            this.titleText.setOnClickListener(this.mCallback2);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the listener bit, the one executeBindings acts on, then schedules a
            // rebind.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object viewModel) {
        // Only variable id 6 is accepted. Any other id returns false, so the caller knows the
        // value was not taken.
        if (6 == variableId) {
            setModel((UserFragment) viewModel);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable UserFragment viewModel) {
        this.model = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // Both cases call the same onClick with the clicked view. When no model is set, the click
        // is dropped.
        switch (sourceId) {
            case 1:
                UserFragment userFragment = this.model;
                boolean z = userFragment != null;
                if (z) {
                    userFragment.onClick(callbackArg_0);
                    return;
                }
                return;
            case 2:
                UserFragment userFragment2 = this.model;
                boolean z2 = userFragment2 != null;
                if (z2) {
                    userFragment2.onClick(callbackArg_0);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
