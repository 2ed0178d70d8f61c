/*
 * Wraps a settings screen in a data binding whose views are found by id at construction and handed
 * to the base class as typed fields. The one-argument constructor has mapBindings walk the tree
 * into a 58-slot array, using the static id table for slots 2 to 57. The second constructor casts
 * each slot to its view type, wraps the included position layout in its own binding, and clears
 * the tags on the views in slots 0 and 1. Dirty tracking uses a single bit: construction and
 * invalidateAll set it and request a rebind, and executeBindings clears it without writing to any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.PositionSelectLayoutBinding;

import com.torrelia.care.viewer.R;

/**
 * Binds the device settings layout onto the fields of DeviceSettingBindingBase. No variable
 * feeds any view, so executeBindings only clears the dirty flag.
 */
public class DeviceSettingBinding extends DeviceSettingBindingBase {
    /**
     * No included layouts are declared for mapBindings, so the included position layout at slot 2
     * is found by id like any other view and is bound separately in the constructor.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0 and 1 are absent because
        // those views are placed by their layout tags. Each slot here must match the index cast in
        // the constructor: for example, arrow_iv maps to 19, and bindings[19] is passed as the
        // first view argument, cast to ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_position_select_layout, 2);
        sViewsWithIds.put(R.id.device_switch_layout, 3);
        sViewsWithIds.put(R.id.device_switch, 4);
        sViewsWithIds.put(R.id.double_screen_settings, 5);
        sViewsWithIds.put(R.id.double_screen_tips, 6);
        sViewsWithIds.put(R.id.double_screen_switch, 7);
        sViewsWithIds.put(R.id.double_screen_arrow_iv, 8);
        sViewsWithIds.put(R.id.double_screen_mode_tv, 9);
        sViewsWithIds.put(R.id.voice_rl, 10);
        sViewsWithIds.put(R.id.sound_acquisition_tv, 11);
        sViewsWithIds.put(R.id.audio_switch, 12);
        sViewsWithIds.put(R.id.volume_setting_layout, 13);
        sViewsWithIds.put(R.id.gorn_volume_tv, 14);
        sViewsWithIds.put(R.id.device_gorn_volume_tv, 15);
        sViewsWithIds.put(R.id.horn_volume_muted_iv, 16);
        sViewsWithIds.put(R.id.bell_volume_seekbar, 17);
        sViewsWithIds.put(R.id.device_position_rl, 18);
        sViewsWithIds.put(R.id.arrow_iv, 19);
        sViewsWithIds.put(R.id.device_position_tv, 20);
        sViewsWithIds.put(R.id.gun_ball_location_rl, 21);
        sViewsWithIds.put(R.id.gun_ball_location_title, 22);
        sViewsWithIds.put(R.id.gun_ball_location_arrow_iv, 23);
        sViewsWithIds.put(R.id.automatic_screen_layout, 24);
        sViewsWithIds.put(R.id.automatic_screen_title, 25);
        sViewsWithIds.put(R.id.automatic_screen_time, 26);
        sViewsWithIds.put(R.id.automatic_screen_arrow_iv, 27);
        sViewsWithIds.put(R.id.operating_light_layout, 28);
        sViewsWithIds.put(R.id.operating_light_switch, 29);
        sViewsWithIds.put(R.id.line55, 30);
        sViewsWithIds.put(R.id.turnOffDeviceScreenLayout, 31);
        sViewsWithIds.put(R.id.turnOffArrowIv, 32);
        sViewsWithIds.put(R.id.turnOffCurrValueTv, 33);
        sViewsWithIds.put(R.id.turnOffCurrTitle, 34);
        sViewsWithIds.put(R.id.wide_dynamic_layout, 35);
        sViewsWithIds.put(R.id.wide_dynamic_tv, 36);
        sViewsWithIds.put(R.id.filter_humanoid_switch, 37);
        sViewsWithIds.put(R.id.infrared_light_mode_layout, 38);
        sViewsWithIds.put(R.id.infrared_light_mode_arrow, 39);
        sViewsWithIds.put(R.id.infrared_light_status, 40);
        sViewsWithIds.put(R.id.multi_light_rl, 41);
        sViewsWithIds.put(R.id.end_view, 42);
        sViewsWithIds.put(R.id.multi_light_iv, 43);
        sViewsWithIds.put(R.id.multi_light_tv, 44);
        sViewsWithIds.put(R.id.multi_light_title, 45);
        // These two ids come from a different R class than the rest, yet mapBindings still looks
        // them up in this same view tree.
        sViewsWithIds.put(com.torrelia.pay.R.id.line6, 46);
        sViewsWithIds.put(com.torrelia.pay.R.id.setting_time_view, 47);
        sViewsWithIds.put(R.id.one_key_alarm_layout, 48);
        sViewsWithIds.put(R.id.one_key_alarm_arrow, 49);
        sViewsWithIds.put(R.id.power_rate_line, 50);
        sViewsWithIds.put(R.id.flicker_adjustment_layout, 51);
        sViewsWithIds.put(R.id.flicker_adjustment_switch, 52);
        sViewsWithIds.put(R.id.power_rate_layout, 53);
        sViewsWithIds.put(R.id.power_rate_arrow_iv, 54);
        sViewsWithIds.put(R.id.power_rate_value_tv, 55);
        sViewsWithIds.put(R.id.power_rate_title_tv, 56);
        sViewsWithIds.put(R.id.device_position_select_bg, 57);
    }

    // views
    @NonNull
    public final RelativeLayout mboundView1;
    @NonNull
    public final ScrollView mboundView0;

    public DeviceSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 58 covers slots 0 through 57, one past the highest slot in sViewsWithIds;
        // adding a view with a higher slot to the table means raising this size too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }

    public DeviceSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange never fires.
        // The arguments follow the base constructor's parameter order, not slot order, so adding
        // or moving a view means editing both the id table and the matching cast here. A view
        // missing from the layout leaves its slot null, and that null is passed on; the included
        // layout is wrapped only when slot 2 is non-null.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[19]
                , (androidx.appcompat.widget.SwitchCompat) bindings[12]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.RelativeLayout) bindings[24]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
                , (android.widget.SeekBar) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.widget.ImageView) bindings[57]
                , bindings[2] != null ? PositionSelectLayoutBinding.bind((android.view.View) bindings[2]) : null
                , (android.widget.TextView) bindings[20]
                , (androidx.appcompat.widget.SwitchCompat) bindings[4]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.RelativeLayout) bindings[5]
                , (androidx.appcompat.widget.SwitchCompat) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.view.View) bindings[42]
                , (androidx.appcompat.widget.SwitchCompat) bindings[37]
                , (android.widget.RelativeLayout) bindings[51]
                , (androidx.appcompat.widget.SwitchCompat) bindings[52]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.RelativeLayout) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
                , (android.widget.RelativeLayout) bindings[38]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
                , (android.view.View) bindings[30]
                , (android.view.View) bindings[46]
                , (android.widget.ImageView) bindings[43]
                , (android.widget.RelativeLayout) bindings[41]
                , (android.widget.TextView) bindings[45]
                , (android.widget.TextView) bindings[44]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[49]
                , (android.widget.RelativeLayout) bindings[48]
                , (android.widget.RelativeLayout) bindings[28]
                , (androidx.appcompat.widget.SwitchCompat) bindings[29]
                , (android.widget.ImageView) bindings[54]
                , (android.widget.RelativeLayout) bindings[53]
                , (android.view.View) bindings[50]
                , (android.widget.TextView) bindings[56]
                , (android.widget.TextView) bindings[55]
                , (com.torrelia.framwork.view.WhiteLightTimeView) bindings[47]
                , (android.widget.TextView) bindings[11]
                , (android.widget.ImageView) bindings[32]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[33]
                , (android.widget.RelativeLayout) bindings[31]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[35]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
        );
        // Slot 0 is the ScrollView root and slot 1 is a RelativeLayout; both are kept here and
        // their tags are reset to null once mapping is done.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // setRootTag associates this binding with the root view, so looking up the binding from
        // that view later returns this instance.
        setRootTag(root);
        // The dirty-flag field initializer has already run, right after the super call, so this
        // call moves the flag from all ones to 0x1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used. The lock keeps writes from different threads from
            // interleaving, and requestRebind is called after the lock is released.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and stores nothing, so setting any variable has no effect on
        // the views.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields registered, no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so executing bindings only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
