// Replacement for androidx.databinding:databinding-runtime (not served here): the base class of the app's
// data-binding classes. Layout convention (as the data-binding compiler writes it): the root of a binding
// layout carries android:tag="layout/<layout_name>_0", a bound view without an id carries
// android:tag="binding_<index>", and views with ids are found through the class's viewsWithIds table.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
    private static final String BINDING_TAG_PREFIX = "binding_";
    /**
     * Bindings are kept in this map keyed by root view, where androidx stores the binding as a tag
     * on the root view itself, so a view's tags are left unchanged here.
     */
    private static final Map<View, ViewDataBinding> BOUND_ROOTS = new WeakHashMap<>();

    protected final Object mBindingComponent;
    private final View mRoot;
    private final Object[] mObserved;
    private final Object[] mObserverCallbacks;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;

    /**
     * Runs even when the root is detached; androidx waits for the root to be attached to a window
     * before rebinding.
     */
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        executePendingBindings();
    };

    /**
     * The lambda holds this binding strongly, so the owner's lifecycle keeps it alive until the
     * owner is replaced; androidx's start listener holds only a weak reference.
     */
    private final LifecycleEventObserver mStartObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_START) {
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRoot = root;
        mObserved = new Object[localFieldCount];
        mObserverCallbacks = new Object[localFieldCount];
    }

    /** Writes the bound values into the views for the dirty flags that are set. */
    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    public abstract boolean setVariable(int variableId, @Nullable Object value);

    /** Called when observable local field {@code localFieldId} changes; true means a rebind is needed. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    @Override
    public View getRoot() {
        return mRoot;
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /** While the owner is below STARTED, rebinds wait; they run when it starts. */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mStartObserver);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(mStartObserver);
        }
    }

    /** Runs the pending bindings now, on the calling thread. */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** Schedules executePendingBindings on the main thread (once, however often it is asked). */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        LifecycleOwner owner = mLifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // A plain main-thread message; androidx on API 16 and later waits for the next frame
        // through Choreographer instead.
        new Handler(Looper.getMainLooper()).post(mRebindRunnable);
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    protected void setRootTag(View view) {
        synchronized (BOUND_ROOTS) {
            BOUND_ROOTS.put(view, this);
        }
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            setRootTag(view);
        }
    }

    static ViewDataBinding getBinding(View view) {
        synchronized (BOUND_ROOTS) {
            return view == null ? null : BOUND_ROOTS.get(view);
        }
    }

    /** Observes {@code observable} as local field {@code localFieldId}; true when the registration changed. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return register(localFieldId, observable);
    }

    protected boolean updateRegistration(int localFieldId, ObservableList<?> observable) {
        return register(localFieldId, observable);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private boolean register(int localFieldId, Object target) {
        Object old = mObserved[localFieldId];
        if (old == target) {
            return false;
        }
        if (old instanceof Observable) {
            ((Observable) old).removeOnPropertyChangedCallback(
                    (Observable.OnPropertyChangedCallback) mObserverCallbacks[localFieldId]);
        } else if (old instanceof ObservableList) {
            ((ObservableList) old).removeOnListChangedCallback(
                    (ObservableList.OnListChangedCallback) mObserverCallbacks[localFieldId]);
        }
        mObserved[localFieldId] = target;
        mObserverCallbacks[localFieldId] = null;
        if (target instanceof Observable) {
            // This callback and the list callback below hold the binding strongly, so an observed
            // object keeps it alive until it is unregistered; androidx registers weak listeners.
            Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    handleFieldChange(localFieldId, sender, propertyId);
                }
            };
            ((Observable) target).addOnPropertyChangedCallback(callback);
            mObserverCallbacks[localFieldId] = callback;
        } else if (target instanceof ObservableList) {
            ObservableList.OnListChangedCallback callback = new ObservableList.OnListChangedCallback() {
                @Override
                public void onChanged(ObservableList sender) {
                    handleFieldChange(localFieldId, sender, 0);
                }

                @Override
                public void onItemRangeChanged(ObservableList sender, int start, int count) {
                    handleFieldChange(localFieldId, sender, 0);
                }

                @Override
                public void onItemRangeInserted(ObservableList sender, int start, int count) {
                    handleFieldChange(localFieldId, sender, 0);
                }

                @Override
                public void onItemRangeMoved(ObservableList sender, int from, int to, int count) {
                    handleFieldChange(localFieldId, sender, 0);
                }

                @Override
                public void onItemRangeRemoved(ObservableList sender, int start, int count) {
                    handleFieldChange(localFieldId, sender, 0);
                }
            };
            ((ObservableList) target).addOnListChangedCallback(callback);
            mObserverCallbacks[localFieldId] = callback;
        }
        return true;
    }

    private void handleFieldChange(int localFieldId, Object sender, int fieldId) {
        if (mObserved[localFieldId] == sender && onFieldChange(localFieldId, sender, fieldId)) {
            requestRebind();
        }
    }

    public static int getColorFromResource(View view, int resourceId) {
        // Calls Context.getColor, which exists from API 23, with no fallback; androidx uses
        // Resources.getColor below API 23.
        return view.getContext().getColor(resourceId);
    }

    /** Inflates {@code layoutId} and binds it; called from the binding classes' static inflate methods. */
    public static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent, callerClass());
    }

    public static <T extends ViewDataBinding> T bind(@Nullable Object bindingComponent, View root, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, root, layoutId, callerClass());
    }

    /** The binding class whose static method called into this class. */
    private static Class<?> callerClass() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        try {
            // Frame 0 is this method and frame 1 is inflateInternal or bind, so frame 2 is the
            // class that called them.
            return Class.forName(stack[2].getClassName(), false, ViewDataBinding.class.getClassLoader());
        } catch (ClassNotFoundException | ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    /** Finds the views of a binding layout: index 0 is the root, then tagged and id'd views, then includes. */
    public static Object[] mapBindings(@Nullable Object bindingComponent, View root, int numBindings,
            @Nullable IncludedLayouts includes, @Nullable SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings((DataBindingComponent) bindingComponent, root, bindings, includes, viewsWithIds, -1, true);
        return bindings;
    }

    /** {@code includeOwner} is the index of the nearest bound ancestor, whose includes a child may be. */
    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, int includeOwner, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object tag = view.getTag();
        int index = -1;
        if (isRoot) {
            // The root always takes index 0 here; androidx takes the number after the last
            // underscore of a root tagged "layout/…" and leaves an untagged root unbound.
            index = 0;
        } else if (tag instanceof String && ((String) tag).startsWith(BINDING_TAG_PREFIX)) {
            index = Integer.parseInt(((String) tag).substring(BINDING_TAG_PREFIX.length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        if (includes != null && index >= 0 && index < includes.layouts.length && includes.layouts[index] != null) {
            includeOwner = index;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int k = includeOwner < 0 ? -1 : indexOfLayout(includes.layouts[includeOwner], child.getTag());
            if (k >= 0) {
                int slot = includes.indexes[includeOwner][k];
                if (bindings[slot] == null) {
                    bindings[slot] = DataBindingUtil.bind(component, child, includes.layoutIds[includeOwner][k], null);
                }
            } else {
                mapBindings(component, child, bindings, includes, viewsWithIds, includeOwner, false);
            }
        }
    }

    /** Which of {@code layouts} a view tagged "layout/<name>_0" is the root of, or -1. */
    private static int indexOfLayout(String[] layouts, Object tag) {
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
            return -1;
        }
        String name = DataBindingUtil.layoutNameOfTag((String) tag);
        for (int i = 0; i < layouts.length; i++) {
            if (layouts[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /** Which layouts are included under which binding index, and the indexes their bindings take. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
