/*
 * Keeps a layout's views in step with an observable MediaController and routes clicks on three
 * views to a TwoVideoUiHelper. Setting deviceInfo registers it as observed local field 0. Its
 * property changes arrive in onFieldChange, which maps each property id to one dirty bit, and
 * requestRebind later runs executeBindings. That pass reads and clears mDirtyFlags under the
 * object lock and re-reads from deviceInfo only the values whose own bit or a full-rebind bit is
 * set. It then writes just those views. The presenter is read at click time rather than bound, so
 * changing it updates no view.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ViewClickListener;
import com.torrelia.care.viewer.R;
import media.MediaController;
import viewer.helper.TwoVideoUiHelper;

public class OnlineVideoBinding extends BaseOnlineVideoBinding implements ViewClickListener.Listener {
    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the three views that have ids to slots 11 to 13 of the array that mapBindings fills. No
     * setter in executeBindings touches these views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.online_image_bg, 11);
        sViewsWithIds.put(R.id.recording_red_iv, 12);
        sViewsWithIds.put(R.id.video_bg_iv, 13);
    }

    // Bits of the bound values that changed since the last binding pass; 0x1000 rebinds everything
    public long mDirtyFlags = -1L;

    /**
     * The three click listeners carry source ids 2, 3 and 1. They are created once in the
     * constructor and attached to views only during a full-rebind pass.
     */
    @Nullable
    public final View.OnClickListener mCallback2;

    @Nullable
    public final View.OnClickListener mCallback3;

    @Nullable
    public final View.OnClickListener mCallback1;

    public OnlineVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array. The second constructor indexes its slots 0 to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public OnlineVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up is the number of observed local fields. Only field 0, deviceInfo, is
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 1, (LinearLayout) bindings[8], (RelativeLayout) bindings[5], (ImageView) bindings[7], (TextView) bindings[2], (ProgressBar) bindings[4], (ImageView) bindings[11], (RelativeLayout) bindings[6], (LinearLayout) bindings[1], (ImageView) bindings[12], (RelativeLayout) bindings[9], (TextView) bindings[10], (ProgressBar) bindings[3], (ImageView) bindings[13], (RelativeLayout) bindings[0]);
        // Resets the tags on the views placed in the array by mapBindings. Slots 11 to 13, found
        // by id, are left as they are.
        this.actionLayout.setTag(null);
        this.actionContainer.setTag(null);
        this.actionImage.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryProgress.setTag(null);
        this.overlayLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.statusLayout.setTag(null);
        this.secondaryText.setTag(null);
        this.primaryProgress.setTag(null);
        this.rootLayout.setTag(null);
        // Tags the root with this binding so the library can find the binding from the view later.
        setRootTag(root);
        this.mCallback2 = new ViewClickListener(this, 2);
        this.mCallback3 = new ViewClickListener(this, 3);
        this.mCallback1 = new ViewClickListener(this, 1);
        // Sets the full-rebind bit, so the first executeBindings writes every view and attaches
        // the click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit counts here, including 0x2 from setPresenter, even though no view
            // depends on that bit.
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x1000 alone already makes every view test in
            // executeBindings pass.
            this.mDirtyFlags = 4096L;
        }
        requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, View clickedView) {
        // sourceId is the id given to each ViewClickListener: 1 for actionContainer, 2 for
        // actionImage, 3 for actionLayout. Each one forwards the click with the presenter's
        // deviceId and the constant 2. Other ids are ignored, and a null presenter drops the
        // click.
        switch (sourceId) {
            default:
                return;
            case 3: {
                // Copying to a local means a concurrent setPresenter cannot null the field between
                // the check and the call.
                TwoVideoUiHelper presenter = this.mPresenter;
                if (presenter != null)
                    presenter.handleItemClick(clickedView, presenter.deviceId, 2);
                return;
            }
            case 2: {
                TwoVideoUiHelper presenter = this.mPresenter;
                if (presenter != null)
                    presenter.handleItemClick(clickedView, presenter.deviceId, 2);
                return;
            }
            case 1:
                break;
        }
        TwoVideoUiHelper presenter = this.mPresenter;
        if (presenter != null)
            presenter.handleItemClick(clickedView, presenter.deviceId, 2);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A numeric id picks the variable: 50 for deviceInfo, 52 for presenter. Any other id
        // returns false, telling the caller it was not handled. An object of the wrong type throws
        // ClassCastException.
        if (50 == variableId) {
            setDeviceInfo((MediaController) variable);
        } else {
            if (52 != variableId) {
                return false;
            }
            setPresenter((TwoVideoUiHelper) variable);
        }
        return true;
    }

    @Override
    public void setDeviceInfo(@Nullable MediaController deviceInfo) {
        // Moves observation from the previous deviceInfo to the new one as local field 0, so its
        // later property changes reach onFieldChange. Passing null just stops observing.
        updateRegistration(0, deviceInfo);
        this.mDeviceInfo = deviceInfo;
        synchronized (this) {
            // Bit 0x1 is in every view mask, so a new object recomputes every value. It does not
            // reattach the listeners, which need 0x1000.
            this.mDirtyFlags |= 0x1L;
        }
        // Tells anyone observing this binding that variable 50 changed.
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable TwoVideoUiHelper presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            // 0x2 appears in no mask in executeBindings, so the rebind it requests writes no view.
            // Clicks still pick up the new presenter because handleClick reads mPresenter each
            // time.
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 is registered, so changes to any other local field are not handled by this
        // binding.
        if (localFieldId != 0)
            return false;
        return onChangeDeviceInfo((MediaController) object, fieldId);
    }

    public final boolean onChangeDeviceInfo(MediaController deviceInfo, int fieldId) {
        // fieldId 0 marks the whole object as changed and sets 0x1, the same bit that
        // setDeviceInfo sets.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        // Each other property id sets one bit that a single view reads: 11 info layout, 10 primary
        // text, 49 primary progress, 35 secondary progress, 56 action container, 19 overlay, 43
        // action image, 4 action layout, 53 status, 57 secondary text. For example, 10 sets 0x8,
        // only the 0x1009 test sees it, and so only primaryText is rewritten.
        if (fieldId == 11) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        if (fieldId == 10) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        if (fieldId == 49) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        if (fieldId == 35) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        if (fieldId == 56) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        if (fieldId == 19) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
                return true;
            }
        }
        if (fieldId == 43) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
                return true;
            }
        }
        if (fieldId == 4) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
                return true;
            }
        }
        if (fieldId == 53) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
                return true;
            }
        }
        if (fieldId == 57) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
                return true;
            }
        }
        // Unmapped property ids return false, so no rebind is requested.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The bits are taken and cleared in one locked step. Changes arriving during the pass set
        // fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once, so every value in this pass comes from the same object.
        MediaController deviceInfo = this.mDeviceInfo;
        String primaryTextValue = null;
        String secondaryTextValue;
        int overlayVisibility;
        int actionContainerVisibility;
        int infoVisibility;
        int actionImageVisibility;
        int primaryProgressVisibility;
        int actionLayoutVisibility;
        int secondaryProgressVisibility;
        int statusVisibility;
        // 0x1FFD covers bits 0x1 through 0x1000 except 0x2, so a pass caused only by setPresenter
        // goes to the else branch and writes nothing.
        if ((dirtyFlags & 0x1FFDL) != 0L) {
            // Each block tests its own property bit plus 0x1 (new object) and 0x1000 (full
            // rebind). Here the property bit is 0x80 for the overlay.
            if ((dirtyFlags & 0x1081L) != 0L) {
                boolean overlayVisible;
                // A null deviceInfo counts as false, so every optional view ends up hidden and
                // both texts become null.
                if (deviceInfo != null) {
                    overlayVisible = deviceInfo.isOverlayVisible();
                } else {
                    overlayVisible = false;
                }
                if ((dirtyFlags & 0x1081L) != 0L)
                    dirtyFlags |= overlayVisible ? 0x400000L : 0x200000L;
                if (!overlayVisible) {
                    // 8 and 0 are View.GONE and View.VISIBLE, so a hidden view also takes no
                    // layout space.
                    overlayVisibility = 8;
                } else {
                    overlayVisibility = 0;
                }
            } else {
                overlayVisibility = 0;
            }
            if ((dirtyFlags & 0x1041L) != 0L) {
                boolean actionContainerVisible;
                if (deviceInfo != null) {
                    actionContainerVisible = deviceInfo.isActionContainerVisible();
                } else {
                    actionContainerVisible = false;
                }
                if ((dirtyFlags & 0x1041L) != 0L)
                    dirtyFlags |= actionContainerVisible ? 0x1000000L : 0x800000L;
                if (!actionContainerVisible) {
                    actionContainerVisibility = 8;
                } else {
                    actionContainerVisibility = 0;
                }
            } else {
                actionContainerVisibility = 0;
            }
            if ((dirtyFlags & 0x1101L) != 0L) {
                boolean actionImageVisible;
                if (deviceInfo != null) {
                    actionImageVisible = deviceInfo.isActionImageVisible();
                } else {
                    actionImageVisible = false;
                }
                if ((dirtyFlags & 0x1101L) != 0L)
                    dirtyFlags |= actionImageVisible ? 0x100000L : 0x80000L;
                if (!actionImageVisible) {
                    actionImageVisibility = 8;
                } else {
                    actionImageVisibility = 0;
                }
            } else {
                actionImageVisibility = 0;
            }
            // The text stays null when deviceInfo is null or when neither 0x800, 0x1 nor 0x1000 is
            // set.
            if ((dirtyFlags & 0x1801L) != 0L && deviceInfo != null) {
                secondaryTextValue = deviceInfo.getSecondaryText();
            } else {
                secondaryTextValue = null;
            }
            if ((dirtyFlags & 0x1011L) != 0L) {
                boolean primaryProgressVisible;
                if (deviceInfo != null) {
                    primaryProgressVisible = deviceInfo.isPrimaryProgressVisible();
                } else {
                    primaryProgressVisible = false;
                }
                if ((dirtyFlags & 0x1011L) != 0L)
                    dirtyFlags |= primaryProgressVisible ? 0x4000L : 0x2000L;
                if (!primaryProgressVisible) {
                    primaryProgressVisibility = 8;
                } else {
                    primaryProgressVisibility = 0;
                }
            } else {
                primaryProgressVisibility = 0;
            }
            if ((dirtyFlags & 0x1201L) != 0L) {
                boolean actionLayoutVisible;
                if (deviceInfo != null) {
                    actionLayoutVisible = deviceInfo.isActionLayoutVisible();
                } else {
                    actionLayoutVisible = false;
                }
                if ((dirtyFlags & 0x1201L) != 0L)
                    dirtyFlags |= actionLayoutVisible ? 0x4000000L : 0x2000000L;
                if (!actionLayoutVisible) {
                    actionLayoutVisibility = 8;
                } else {
                    actionLayoutVisibility = 0;
                }
            } else {
                actionLayoutVisibility = 0;
            }
            if ((dirtyFlags & 0x1021L) != 0L) {
                boolean secondaryProgressVisible;
                if (deviceInfo != null) {
                    secondaryProgressVisible = deviceInfo.isSecondaryProgressVisible();
                } else {
                    secondaryProgressVisible = false;
                }
                if ((dirtyFlags & 0x1021L) != 0L)
                    dirtyFlags |= secondaryProgressVisible ? 0x10000000L : 0x8000000L;
                if (!secondaryProgressVisible) {
                    secondaryProgressVisibility = 8;
                } else {
                    secondaryProgressVisibility = 0;
                }
            } else {
                secondaryProgressVisibility = 0;
            }
            if ((dirtyFlags & 0x1009L) != 0L && deviceInfo != null) {
                primaryTextValue = deviceInfo.getPrimaryText();
            }
            if ((dirtyFlags & 0x1401L) != 0L) {
                boolean statusVisible;
                if (deviceInfo != null) {
                    statusVisible = deviceInfo.isStatusVisible();
                } else {
                    statusVisible = false;
                }
                if ((dirtyFlags & 0x1401L) != 0L)
                    dirtyFlags |= statusVisible ? 0x40000L : 0x20000L;
                if (!statusVisible) {
                    statusVisibility = 8;
                } else {
                    statusVisibility = 0;
                }
            } else {
                statusVisibility = 0;
            }
            // Same pattern for the info layout, whose property bit is 0x4.
            if ((dirtyFlags & 0x1005L) != 0L) {
                boolean infoVisible;
                if (deviceInfo != null) {
                    infoVisible = deviceInfo.isInfoVisible();
                } else {
                    infoVisible = false;
                }
                if ((dirtyFlags & 0x1005L) != 0L)
                    dirtyFlags |= infoVisible ? 0x10000L : 0x8000L;
                infoVisibility = !infoVisible ? 8 : 0;
            } else {
                infoVisibility = 0;
            }
        } else {
            // Nothing needs recomputing. These defaults are never written, because every view test
            // below also fails on the same bits.
            primaryTextValue = null;
            secondaryTextValue = null;
            actionLayoutVisibility = 0;
            secondaryProgressVisibility = 0;
            overlayVisibility = 0;
            actionContainerVisibility = 0;
            actionImageVisibility = 0;
            infoVisibility = 0;
            statusVisibility = 0;
            primaryProgressVisibility = 0;
        }
        // Each view is written only when its own mask matched, so views whose values did not
        // change are left alone.
        if ((dirtyFlags & 0x1201L) != 0L)
            this.actionLayout.setVisibility(actionLayoutVisibility);
        // Listeners are attached only on a full rebind, which the constructor's invalidateAll
        // guarantees at least once.
        if ((dirtyFlags & 0x1000L) != 0L) {
            this.actionLayout.setOnClickListener(this.mCallback3);
            this.actionContainer.setOnClickListener(this.mCallback1);
            this.actionImage.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 0x1041L) != 0L)
            this.actionContainer.setVisibility(actionContainerVisibility);
        if ((dirtyFlags & 0x1101L) != 0L)
            this.actionImage.setVisibility(actionImageVisibility);
        // Goes through TextViewBindingAdapter, which skips the call when the new text equals the
        // current one.
        if ((dirtyFlags & 0x1009L) != 0L)
            TextViewBindingAdapter.setText(this.primaryText, primaryTextValue);
        if ((dirtyFlags & 0x1021L) != 0L)
            this.secondaryProgress.setVisibility(secondaryProgressVisibility);
        if ((dirtyFlags & 0x1081L) != 0L)
            this.overlayLayout.setVisibility(overlayVisibility);
        if ((dirtyFlags & 0x1005L) != 0L)
            this.infoLayout.setVisibility(infoVisibility);
        if ((dirtyFlags & 0x1401L) != 0L)
            this.statusLayout.setVisibility(statusVisibility);
        if ((dirtyFlags & 0x1801L) != 0L)
            TextViewBindingAdapter.setText(this.secondaryText, secondaryTextValue);
        if ((dirtyFlags & 0x1011L) != 0L)
            this.primaryProgress.setVisibility(primaryProgressVisibility);
    }
}
