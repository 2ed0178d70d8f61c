/*
 * Concrete binding that copies a DialogConfig onto the dialog's title, content, and two buttons.
 * mapBindings collects the root and five child views into a six-slot array. The constructor
 * assigns those views, creates two click handlers, and calls invalidateAll to schedule the first
 * pass. setViewModel marks bit 0x1 in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears the flags under the object's lock, writes texts, colors, visibility, and
 * backgrounds, and attaches the click listeners only on a full invalidation. Clicks on either
 * button come back through onClick, which forwards them to whatever model is current.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.torrelia.framwork.R;

import callback.ClickHandler;
import binding.BR;
import dialog.DialogConfig;

public class RootDialogBindingImpl extends RootDialogBinding implements ClickHandler.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.line is given slot 5 in the bindings array, so the divider is captured even though
        // no expression writes to it.
        sViewsWithIds.put(R.id.line, 5);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    // click listeners
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback1;

    public RootDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array. Slot 0 is the root and slots 1 to 5 are the title,
        // content, left button, right button, and divider, matching the casts in the next
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public RootDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (View) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        // Clearing the tags on the mapped views and setting the root tag afterwards lets the
        // library recognise this view tree as bound.
        this.leftBtn.setTag(null);
        this.contentText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rightBtn.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 2);
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means refresh everything. It passes both the 0x3 mask that writes view
                // values and the 0x2 test that attaches the click listeners.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other ID returns false, and a non-DialogConfig value
        // for viewModel throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((DialogConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DialogConfig ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks a model change. It lets executeBindings rewrite the view values
            // without re-attaching the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change ever triggers a rebind. Only setViewModel
        // and invalidateAll schedule one.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags inside one lock means a setViewModel that arrives after
        // this point sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DialogConfig viewModel = mViewModel;
        String viewModelLeftText = null;
        int viewModelLeftTextColor = 0;
        String viewModelContent = null;
        int leftBtnVisibility = 0;
        int viewModelRightTextColor = 0;
        int rightBtnVisibility = 0;
        int viewModelLeftBackgroundColor = 0;
        String viewModelRightText = null;
        String viewModelTitle = null;
        int titleTextVisibility = 0;
        int viewModelRightBackgroundColor = 0;

        // The view values are worked out when either bit 0x1 or 0x2 is set. For example,
        // mDirtyFlags 0x1 after setViewModel gives 0x1 & 0x3 = 1, so this block runs.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean viewModelShowRight = false;
            boolean viewModelShowTitle = false;
            boolean viewModelShowLeft = false;

                // With a null model, all strings stay null, colors stay 0, and the three show
                // flags stay false, so every button and the title end up GONE.
                if (viewModel != null) {
                    viewModelLeftText = viewModel.getLeftText();
                    viewModelRightTextColor = viewModel.getRightTextColor();
                    viewModelRightBackgroundColor = viewModel.getRightBackgroundColor();
                    viewModelLeftTextColor = viewModel.getLeftTextColor();
                    viewModelContent = viewModel.getContent();
                    viewModelLeftBackgroundColor = viewModel.getLeftBackgroundColor();
                    viewModelTitle = viewModel.getTitle();
                    viewModelShowRight = viewModel.isShowRight();
                    viewModelRightText = viewModel.getRightText();
                    viewModelShowTitle = viewModel.isShowTitle();
                    viewModelShowLeft = viewModel.isShowLeft();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelShowRight) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelShowTitle) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelShowLeft) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // For example, isShowRight true gives View.VISIBLE and false gives View.GONE, so a
            // hidden button also takes no layout space.
            rightBtnVisibility = ((viewModelShowRight) ? (View.VISIBLE) : (View.GONE));
            titleTextVisibility = ((viewModelShowTitle) ? (View.VISIBLE) : (View.GONE));
            leftBtnVisibility = ((viewModelShowLeft) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.leftBtn, viewModelLeftText);
            this.leftBtn.setTextColor(viewModelLeftTextColor);
            this.leftBtn.setVisibility(leftBtnVisibility);
            // The int color is wrapped into a drawable. The default 0 is fully transparent under
            // Android's ARGB encoding.
            ViewBindingAdapter.setBackground(this.leftBtn, Converters.convertColorToDrawable(viewModelLeftBackgroundColor));
            TextViewBindingAdapter.setText(this.contentText, viewModelContent);
            TextViewBindingAdapter.setText(this.rightBtn, viewModelRightText);
            this.rightBtn.setTextColor(viewModelRightTextColor);
            this.rightBtn.setVisibility(rightBtnVisibility);
            ViewBindingAdapter.setBackground(this.rightBtn, Converters.convertColorToDrawable(viewModelRightBackgroundColor));
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            this.titleText.setVisibility(titleTextVisibility);
        }
        // Listeners are attached only on a full invalidation, such as construction, not on each
        // model change. They read mViewModel when clicked, so a later model still receives the
        // clicks.
        if ((dirtyFlags & 0x2L) != 0) {
            this.leftBtn.setOnClickListener(mCallback1);
            this.rightBtn.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Both cases call the same DialogConfig.onClick and pass the clicked view, so the model
        // must tell the left and right buttons apart by that view.
        switch(sourceId) {
            case 1: {
                boolean viewModelJavaLangObjectNull = false;
                DialogConfig viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);

                // A click while no model is set is dropped.
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                boolean viewModelJavaLangObjectNull = false;
                DialogConfig viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
