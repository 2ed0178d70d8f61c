/*
 * Data binding for a media control panel layout that exposes a text and a group item as bindable
 * variables and sends clicks on the root layout to the group item. The constructor maps eleven
 * view slots from the inflated tree, passes them to the superclass, builds the click callback and
 * marks the binding dirty. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings later clears the bits and, on a full rebind only, attaches the listener. A click
 * reads the text and group item current at that moment, so setter calls take effect without any
 * view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ViewClickListener;
import com.torrelia.care.viewer.R;
import com.torrelia.grouping.ui.GroupInfo;

public class CaptureRecordBinding extends LiveVideoBottomMediaCtrlPanelBinding implements ViewClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slot indexes in the bindings array. Slots 0 and 1 are absent, so
        // mapBindings finds those views by their binding tags instead of by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.capture_rl, 2);
        sViewsWithIds.put(R.id.capture_img, 3);
        sViewsWithIds.put(R.id.video_ic_buzzer_layout, 4);
        sViewsWithIds.put(R.id.video_ic_buzzer_iv, 5);
        sViewsWithIds.put(R.id.video_ic_buzzer_tv, 6);
        sViewsWithIds.put(R.id.video_ic_buzzer_group, 7);
        sViewsWithIds.put(R.id.duplexing_device_intercomb_prompt, 8);
        sViewsWithIds.put(R.id.record_video_rl, 9);
        sViewsWithIds.put(R.id.record_video_img, 10);
    }
    @Nullable
    public final View.OnClickListener mCallback1;

    /**
     * Both fields are copied into locals first, so a setter on another thread cannot null
     * groupItem between the check and the call. sourceId is ignored because mCallback1 is the only
     * listener field. Nothing happens while no group item is set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        GroupInfo groupItem = mGroupItem;
        String text = mText;
        boolean groupItemJavaLangObjectNull = false;
        groupItemJavaLangObjectNull = (groupItem) != (null);
        if (groupItemJavaLangObjectNull) {
            groupItem.onClick(callbackArg_0, text);
        }
    }

    public CaptureRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 11 slots, indexes 0 to 10, which matches the highest index put in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public CaptureRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[2]
            , (AppCompatTextView) bindings[8]
            , (ImageView) bindings[1]
            , (ImageView) bindings[10]
            , (RelativeLayout) bindings[9]
            , (Group) bindings[7]
            , (AppCompatImageView) bindings[5]
            , (View) bindings[4]
            , (AppCompatTextView) bindings[6]
            , (LinearLayout) bindings[0]
            );
        // Clears the tags that marked these views for mapBindings; setRootTag then links the root
        // view back to this binding.
        this.rootLayout.setTag(null);
        this.panelRoot.setTag(null);
        setRootTag(root);
        // Built once here and reused on every full rebind; it holds this binding as its handler
        // and the id 1.
        mCallback1 = new ViewClickListener(this, 1);
        // Replaces the all-ones initial mask with 0x4, so the first executeBindings attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 20 and 59 match the ids notified by setText and setGroupItem. Any other id returns false
        // and changes nothing.
        if (20 == variableId) {
            setText((String) variable);
        }
        else if (59 == variableId) {
            setGroupItem((GroupInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setGroupItem(@Nullable GroupInfo GroupItem) {
        this.mGroupItem = GroupItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and reset under the lock, so a setter called during binding leaves
            // its bit for the next pass. Only 0x4 acts: after setText the mask is 0x1, 0x1 & 0x4
            // is 0, and no view changes.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(mCallback1);
        }
    }
    // dirty flags: 0x1L text, 0x2L groupItem, 0x4L rebind all
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
