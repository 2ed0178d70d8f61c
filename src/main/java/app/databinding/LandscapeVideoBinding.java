/*
 * Data-binding implementation for a landscape live-video control layout, built on
 * LiveVideoLandControlBinding. A static table maps layout ids to slots in a 39-entry array that
 * mapBindings fills from the inflated root. The second constructor casts each slot to its view
 * type and passes them to the superclass, wraps the two included layouts, and keeps one extra
 * LinearLayoutCompat. Presenter, activity, device id and group info arrive through setVariable or
 * the setters and are only stored. Dirty flags are guarded by the instance lock, and
 * executeBindings clears them without writing to any view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrelia.care.viewer.R;
import com.torrelia.grouping.ui.GroupInfo;

public class LandscapeVideoBinding extends LiveVideoLandControlBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll sets it to 0x10.
     */
    public long mDirtyFlags = -1L;
    /**
     * Null when slot 3 was not filled, because IncludedStatusBinding.bind is only called on a
     * present view.
     */
    @Nullable
    public final IncludedStatusBinding includedLayout;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    static {
        sViewsWithIds.put(R.id.land_visual_doorbell_status, 2);
        sViewsWithIds.put(R.id.land_left_rocker_rl, 4);
        sViewsWithIds.put(R.id.land_left_rocker, 5);
        sViewsWithIds.put(R.id.land_left_control_up_pressed_iv, 6);
        sViewsWithIds.put(R.id.land_left_control_left_pressed_iv, 7);
        sViewsWithIds.put(R.id.land_left_control_down_pressed_iv, 8);
        sViewsWithIds.put(R.id.land_left_control_right_pressed_iv, 9);
        sViewsWithIds.put(R.id.land_zoom_layout, 10);
        sViewsWithIds.put(R.id.land_small_zoom, 11);
        sViewsWithIds.put(R.id.land_big_zoom, 12);
        sViewsWithIds.put(R.id.relative_up, 13);
        sViewsWithIds.put(R.id.land_back_ll, 14);
        sViewsWithIds.put(R.id.land_camera_name, 15);
        sViewsWithIds.put(R.id.land_network_speed, 16);
        sViewsWithIds.put(R.id.screen_all_ll, 17);
        sViewsWithIds.put(R.id.screen_iv, 18);
        sViewsWithIds.put(R.id.change_inner_video_mode, 19);
        sViewsWithIds.put(R.id.move_position_3D, 20);
        sViewsWithIds.put(R.id.navigation_3d, 21);
        sViewsWithIds.put(R.id.navigation_3d_view, 22);
        sViewsWithIds.put(R.id.landZoomIcon, 23);
        sViewsWithIds.put(R.id.landSoundIcon, 24);
        sViewsWithIds.put(com.hm.base.R.id.view, 25);
        sViewsWithIds.put(R.id.land_quality_btn_ll, 26);
        sViewsWithIds.put(R.id.land_current_quality_tv, 27);
        sViewsWithIds.put(R.id.landCallTimerTv, 28);
        sViewsWithIds.put(R.id.relative_down, 29);
        sViewsWithIds.put(R.id.land_video_ic_buzzer_layout, 30);
        sViewsWithIds.put(R.id.land_video_ic_buzzer_countdown, 31);
        sViewsWithIds.put(R.id.landscape_cap_img, 32);
        sViewsWithIds.put(R.id.landscape_record_video, 33);
        sViewsWithIds.put(R.id.landscape_mic_image, 34);
        sViewsWithIds.put(R.id.landMicSwitch, 35);
        sViewsWithIds.put(R.id.landCameraSwitch, 36);
        sViewsWithIds.put(R.id.position_3d_prompt_black_layout, 37);
        sViewsWithIds.put(R.id.position_3d_prompt_layout, 38);
    }

    public LandscapeVideoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is the array size. The highest slot read below is 38, so the size must not drop below
        // 39.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    public LandscapeVideoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and must follow the superclass constructor's order. Each cast
        // throws ClassCastException if the view in that slot has another class. Slot 2 is wrapped
        // with PlaybackBarView.bind only when present; otherwise null is passed.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (com.torrelia.hubiotmodule.view.RockerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.ImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , bindings[2] != null ? ui.binding.PlaybackBarView.bind((android.view.View) bindings[2]) : null
            , (android.widget.CheckBox) bindings[23]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.CheckBox) bindings[21]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[37]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.view.View) bindings[25]
            );
        // audioPanel is a superclass field set by the call above. Its tag is cleared here, as is
        // mboundView0's below, and setRootTag then tags the root with this binding.
        this.audioPanel.setTag(null);
        this.includedLayout = bindings[3] != null ? IncludedStatusBinding.bind((android.view.View) bindings[3]) : null;
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so a rebind is requested even though no
        // variable has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set, and no bit of mDirtyFlags is tested anywhere in this
                // class.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids leave every field unchanged and return false. For a known id, the cast
        // throws ClassCastException when the value has another type.
        boolean variableSet = true;
        if (50 == variableId) {
            setPresenter((presenter.DevicePresenter) variable);
        }
        else if (52 == variableId) {
            setActivity((com.torrelia.care.viewer.main.GroupLiveVideoActivity1) variable);
        }
        else if (18 == variableId) {
            setDeviceId((java.lang.String) variable);
        }
        else if (59 == variableId) {
            setGroupInfo((GroupInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable presenter.DevicePresenter Presenter) {
        // Only stores the value: no dirty bit is set and no rebind is requested. The same holds
        // for the other three setters.
        this.mPresenter = Presenter;
    }

    @Override
    public void setActivity(@Nullable com.torrelia.care.viewer.main.GroupLiveVideoActivity1 Activity) {
        this.mActivity = Activity;
    }

    @Override
    public void setGroupInfo(@Nullable GroupInfo GroupInfo) {
        this.mGroupInfo = GroupInfo;
    }

    @Override
    public void setDeviceId(@Nullable java.lang.String DeviceId) {
        this.mDeviceId = DeviceId;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding step; no view is updated from the stored
            // variables.
            mDirtyFlags = 0;
        }
    }
}
