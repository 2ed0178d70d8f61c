/*
 * Concrete data binding for a video-loading overlay: it maps the overlay's views into an array,
 * passes five of them to the base class and keeps the root. No variables are bound, so its dirty
 * flag only tracks whether a rebind is pending. invalidateAll sets the flag and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package ui.binding;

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

import com.torrelia.hubiotmodule.R;

public class VideoLoadingBinding extends VideoLoadingBindingBase   {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 belongs to the root, so five
        // ids need six slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_loading_layout, 1);
        sViewsWithIds.put(R.id.video_play_status_tv, 2);
        sViewsWithIds.put(R.id.video_loading_link_faild, 3);
        sViewsWithIds.put(R.id.video_loading_link_faild_iv, 4);
        sViewsWithIds.put(R.id.video_loading_link_faild_tv, 5);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public VideoLoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the six-slot array from the view tree under root, placing views by
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public VideoLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are taken by slot in the base constructor's order: video_loading_layout from
        // slot 1, video_loading_link_faild from slot 3, its image and text from slots 4 and 5,
        // then video_play_status_tv from slot 2.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks the binding as pending, so the lowest bit is enough.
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
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int index, @Nullable Object variable) {
        // Returns true for any index and value without storing anything.
        return true;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, so hasPendingBindings stays false until
            // invalidateAll runs again.
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
