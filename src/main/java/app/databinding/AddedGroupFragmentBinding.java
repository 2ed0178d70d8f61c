/*
 * Holds the views of the added-group screen and two bindable variables: a fragment that handles
 * clicks and a view model that handles scrolling. Included layouts and plain views arrive through
 * the constructor. The four video slots are looked up by id on the root afterwards and wrapped in
 * their own bindings. The getters read the m-prefixed fields, while the setters are abstract, so a
 * concrete subclass decides how a new value is stored and rebound. Every inflate and bind path
 * ends in the data binding library's inflateInternal or bind for the added_group_fragment layout,
 * with a cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.care.viewer.R;
import devicegroup.DeviceGroupFragment;
import devicegroup.DeviceGroupViewModel;

public abstract class AddedGroupFragmentBinding extends binding.PlainDataBinding {

    @NonNull
    public final BindingBase bottomBar;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final AddedGroupImage4LayoutBinding contentInclude;

    @NonNull
    public final DeviceStatusBindingBase header;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AddedGroupImage2Binding titleBarLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View topDivider;

    /**
     * Read back by getClickHandler and null until a handler is assigned; mScrollHandler below
     * works the same way through getScrollHandler.
     */
    @Bindable
    public DeviceGroupFragment mClickHandler;

    @Bindable
    public DeviceGroupViewModel mScrollHandler;

    @Nullable
    public DeviceGroupFragment getClickHandler() {
        return this.mClickHandler;
    }

    public abstract void setClickHandler(@Nullable DeviceGroupFragment deviceGroupFragment);

    @Nullable
    public DeviceGroupViewModel getScrollHandler() {
        return this.mScrollHandler;
    }

    public abstract void setScrollHandler(@Nullable DeviceGroupViewModel deviceGroupViewModel);

    /** The group fragment's names for the two variables: the fragment handles clicks, the view model scrolling. */
    public void setFragment(@Nullable DeviceGroupFragment deviceGroupFragment) {
        // Both this method and setViewModel only forward to the abstract setters, so any storing
        // and rebinding comes from the subclass implementation.
        setClickHandler(deviceGroupFragment);
    }

    public void setViewModel(@Nullable DeviceGroupViewModel deviceGroupViewModel) {
        setScrollHandler(deviceGroupViewModel);
    }

    /** The four video slots of the group grid, included layouts found by id. */
    @NonNull
    public final GroupVideoSlotBinding videoLayout1;

    @NonNull
    public final GroupVideoSlotBinding videoLayout2;

    @NonNull
    public final GroupVideoSlotBinding videoLayout3;

    @NonNull
    public final GroupVideoSlotBinding videoLayout4;

    public AddedGroupFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, DeviceStatusBindingBase header, AddedGroupImage2Binding titleBarLayout, BindingBase bottomBar, AddedGroupImage4LayoutBinding contentInclude, RelativeLayout rootLayout, TextView titleText, View topDivider, View bottomDivider, LinearLayout listContainer, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.titleBarLayout = titleBarLayout;
        this.bottomBar = bottomBar;
        this.contentInclude = contentInclude;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        // The slots are found with findViewById on the root instead of being passed in, so they
        // are wrapped only after the passed views are stored. findViewById returns the first match
        // under _root, so the four ids must differ within the layout to give four separate slots.
        this.videoLayout1 = GroupVideoSlotBinding.bind(_root.findViewById(R.id.video_layout1));
        this.videoLayout2 = GroupVideoSlotBinding.bind(_root.findViewById(R.id.video_layout2));
        this.videoLayout3 = GroupVideoSlotBinding.bind(_root.findViewById(R.id.video_layout3));
        this.videoLayout4 = GroupVideoSlotBinding.bind(_root.findViewById(R.id.video_layout4));
    }

    @NonNull
    public static AddedGroupFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attaching, using the default binding component.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddedGroupFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing the parent lets the layout's root layout parameters be resolved against it, and
        // z says whether the inflated root is attached to viewGroup.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AddedGroupFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // The component object is passed straight through to inflateInternal, and the result is
        // cast to this binding type.
        return (AddedGroupFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.added_group_fragment, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static AddedGroupFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Same as the overload above but fixed to no parent and no attach.
        return (AddedGroupFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.added_group_fragment, null, false, obj);
    }

    public static AddedGroupFragmentBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from added_group_fragment, using the default
        // component.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddedGroupFragmentBinding bindWithComponent(@NonNull View view, @Nullable Object obj) {
        // Fails with ClassCastException if the library returns a binding of another type for this
        // view.
        return (AddedGroupFragmentBinding) ViewDataBinding.bind(obj, view, R.layout.added_group_fragment);
    }
}
