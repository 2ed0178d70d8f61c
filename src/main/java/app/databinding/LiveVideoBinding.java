/*
 * Connects one data-binding layout to the view fields of its superclass and keeps its nested
 * bindings in step with it. Two static tables tell ViewDataBinding.mapBindings which of the 70
 * slots hold included layouts and which hold views found by ID. The second constructor casts each
 * slot into the superclass constructor, registers the nested bindings and triggers a first
 * invalidation. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings pass each
 * call on to the nested bindings. onFieldChange records changes from seven observed fields as bits
 * in mDirtyFlags. No variables are bound here, so executeBindings only clears the flags and runs
 * the nested bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ui.binding.PlaybackBarView;

public class LiveVideoBinding extends LiveVideoMainBinding  {

    /**
     * For each parent slot, lists the included layouts beneath it as three arrays matched by
     * position: the include tag name, the slot index the include fills, and its layout resource.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 70 is the total slot count; it must equal the count passed to mapBindings in the first
        // constructor and exceed the highest slot index used, which is 69.
        sIncludes = new ViewDataBinding.IncludedLayouts(70);
        // Slot 0 is the root view; its five includes fill slots 9, 12, 13, 14 and 15, so the first
        // name goes to slot 9 with the first layout, and so on by position.
        sIncludes.setIncludes(0, 
            new String[] {"live_video_middle_ctrl_panel", "live_video_land_control_layout", "infrared_setting", "light_setting", "weak_alarm_main"},
            new int[] {9, 12, 13, 14, 15},
            new int[] {com.torrelia.care.viewer.R.layout.live_video_middle_ctrl_panel, com.torrelia.care.viewer.R.layout.live_video_land_control_layout,
                    com.torrelia.care.viewer.R.layout.infrared_setting, com.torrelia.care.viewer.R.layout.light_setting, com.torrelia.care.viewer.R.layout.weak_alarm_main});
        // Includes can sit under inner slots too: the one under slot 1 fills slot 8, and the two
        // under slot 2 fill slots 10 and 11.
        sIncludes.setIncludes(1, 
            new String[] {"record_or_capture_prompt_live_layout"},
            new int[] {8},
            new int[] {com.torrelia.care.viewer.R.layout.record_or_capture_prompt_live_layout});
        sIncludes.setIncludes(2, 
            new String[] {"live_video_bottom_media_ctrl_panel", "live_video_bottom_ptz_ctrl_panel"},
            new int[] {10, 11},
            new int[] {com.torrelia.care.viewer.R.layout.live_video_bottom_media_ctrl_panel, com.torrelia.care.viewer.R.layout.live_video_bottom_ptz_ctrl_panel});
        // Maps view resource IDs to slot indices so mapBindings puts each view found with that ID
        // at the given index; entries cover 3 to 7 and 16 to 69, leaving 0 to 2 and the include
        // slots 8 to 15 out of this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.vertical_device_status, 3);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.device_traffic_tips, 4);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.land_record_capture_prompt_layout, 5);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.double_call_layout, 6);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.dac_layout, 7);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.video_bg_rl, 16);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.recording_rl, 17);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.recording_red_iv, 18);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.recording_time_tv, 19);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.last_image_iv, 20);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.live_video_len_text, 21);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.quality_btn_ll, 22);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.current_quality_tv, 23);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.sound_progress, 24);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.loading_video_layout, 25);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.loading_progressbar, 26);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.load_video_img_icon, 27);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.center_view, 28);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.awaken_device_tv, 29);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.device_close_rl, 30);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.open_device_tv, 31);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.device_switch, 32);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.decoder_tv, 33);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.connect_fail_view, 34);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.title_rl, 35);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.back_ll, 36);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.back_icon_iv, 37);
        // A few IDs come from other libraries' R classes; the map only needs the numeric ID that
        // the view carries in the inflated tree.
        sViewsWithIds.put(com.hm.base.R.id.setting_rl, 38);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.play_mode_select, 39);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.live_video_setting_iv, 40);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.camera_name, 41);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.double_screen_title_rl, 42);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.double_screen_back_ll, 43);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.double_screen_back_icon_iv, 44);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.double_screen_setting_rl, 45);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.video_paly_mode_iv, 46);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.double_screen_live_video_setting_iv, 47);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.double_screen_camera_name, 48);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.liveAdRv, 49);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.livePackUpIv, 50);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.control_content_layout, 51);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.ptz_ability_layout, 52);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.bottom_view, 53);
        sViewsWithIds.put(com.yalantis.ucrop.R.id.bottom_ll, 54);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.ptz_imgBtn, 55);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.mic_imgBtn, 56);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.play_back_btn, 57);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.dunction_imgBtn, 58);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.dac_imgBtn, 59);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.preset_bit_favorites, 60);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.disable_view, 61);
        sViewsWithIds.put(com.torrelia.pay.R.id.new_light_setting, 62);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.change_video_zoom, 63);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.liveAdPopupCloseIv, 64);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.liveAdPopupCL, 65);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.liveAdPopupIv, 66);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.liveAdPopupTv, 67);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.cameraRoot, 68);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.cameraView, 69);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    // Include layouts
    @Nullable
    public final LiveVideoLandControlBinding landControlBinding;

    /**
     * mapBindings walks the view tree once and returns a 70-element array indexed by the slots in
     * the two static tables; any slot whose view is absent from the tree stays null.
     */
    public LiveVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 70, sIncludes, sViewsWithIds));
    }
    /**
     * Every view the superclass exposes is read from bindings by slot index, so reordering either
     * static table without updating the casts here would hand views to the wrong fields.
     */
    public LiveVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of locally observed fields, matching the seven cases in onFieldChange;
        // slots 3 to 7 are wrapped through static bind helpers and become null when the slot is
        // empty, while include slots are cast straight to their binding types.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.LinearLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (android.view.View) bindings[53]
            , (android.widget.TextView) bindings[41]
            , (com.evlevio.smarthome.viewer.ui.cameraview.record.SubViewMoveLayout) bindings[68]
            , (com.evlevio.smarthome.viewer.ui.cameraview.record.CameraView) bindings[69]
            , (android.view.View) bindings[28]
            , (com.torrelia.care.view.zoom.ChangeVideoZoomView) bindings[63]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.FrameLayout) bindings[51]
            , (android.widget.TextView) bindings[23]
            , (com.torrelia.care.view.LiveVideoBottomTabView) bindings[59]
            , bindings[7] != null ? PlaybackControlsView.bind((android.view.View) bindings[7]) : null
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.appcompat.widget.SwitchCompat) bindings[32]
            , bindings[4] != null ? PtzPanelView.bind((android.view.View) bindings[4]) : null
            , (android.view.View) bindings[61]
            , bindings[6] != null ? AlarmPanelView.bind((android.view.View) bindings[6]) : null
            , (android.widget.ImageView) bindings[44]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.TextView) bindings[48]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[42]
            , (com.torrelia.care.view.LiveVideoBottomTabView) bindings[58]
            , (IrSettingBinding) bindings[13]
            , bindings[5] != null ? MotionPanelView.bind((android.view.View) bindings[5]) : null
            , (android.widget.ImageView) bindings[20]
            , (GroupLiveVideoLightBindingBase) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[65]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.TextView) bindings[67]
            , (androidx.recyclerview.widget.RecyclerView) bindings[49]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (android.widget.ProgressBar) bindings[26]
            , (android.widget.RelativeLayout) bindings[25]
            , (com.torrelia.care.view.LiveVideoBottomTabView) bindings[56]
            , (LiveVideoBottomMediaCtrlPanelBinding) bindings[10]
            , (LiveVideoMiddleCtrlPanelBinding) bindings[9]
            , (com.torrelia.framwork.view.MultiLightTimeView) bindings[62]
            , (android.widget.TextView) bindings[31]
            , (com.torrelia.care.view.LiveVideoBottomTabView) bindings[57]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.FrameLayout) bindings[60]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[52]
            , (com.torrelia.care.view.LiveVideoBottomTabView) bindings[55]
            , (LightSettingBinding) bindings[11]
            , (android.widget.LinearLayout) bindings[22]
            , (RecordCapturePromptBinding) bindings[8]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.ProgressBar) bindings[24]
            , (android.widget.RelativeLayout) bindings[35]
            , bindings[3] != null ? PlaybackBarView.bind((android.view.View) bindings[3]) : null
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.RelativeLayout) bindings[1]
            , (MessageInfoBinding) bindings[15]
            );
        // Registers each nested binding as contained in this one, so their rebind requests are
        // routed through this binding rather than scheduled on their own.
        setContainedBinding(this.doorbellPanel);
        setContainedBinding(this.ledPanel);
        // Slot 12 holds the include for the landscape control layout, filled from the root's
        // include list.
        this.landControlBinding = (LiveVideoLandControlBinding) bindings[12];
        setContainedBinding(this.landControlBinding);
        // Slot 2 is the inner layout that owns two includes; clearing its tag removes the marker
        // used to locate it during mapping.
        this.rootLayout = (android.widget.RelativeLayout) bindings[2];
        this.rootLayout.setTag(null);
        setContainedBinding(this.historyPanel);
        setContainedBinding(this.timelinePanel);
        setContainedBinding(this.settingsPanel);
        setContainedBinding(this.wifiPanel);
        this.nightLayout.setTag(null);
        this.presetLayout.setTag(null);
        setContainedBinding(this.presetPanel);
        // Associates this binding with the root view so the binding can later be found again from
        // that view.
        setRootTag(root);
        // Must run last: invalidateAll calls into every nested binding, so all of them have to be
        // assigned before this line.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 7 (0x80) is set, the bit with no nested layout behind it, which is
                // enough to make the flags non-zero so hasPendingBindings reports work.
                mDirtyFlags = 0x80L;
        }
        wifiPanel.invalidateAll();
        timelinePanel.invalidateAll();
        historyPanel.invalidateAll();
        settingsPanel.invalidateAll();
        landControlBinding.invalidateAll();
        doorbellPanel.invalidateAll();
        ledPanel.invalidateAll();
        presetPanel.invalidateAll();
        requestRebind();
    }

    /**
     * Checks its own flags under the lock first, then asks each nested binding in turn, returning
     * true on the first one with pending work and false only when all are clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (wifiPanel.hasPendingBindings()) {
            return true;
        }
        if (timelinePanel.hasPendingBindings()) {
            return true;
        }
        if (historyPanel.hasPendingBindings()) {
            return true;
        }
        if (settingsPanel.hasPendingBindings()) {
            return true;
        }
        if (landControlBinding.hasPendingBindings()) {
            return true;
        }
        if (doorbellPanel.hasPendingBindings()) {
            return true;
        }
        if (ledPanel.hasPendingBindings()) {
            return true;
        }
        if (presetPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * The layout declares no variables, so any variable ID is accepted and reported as handled
     * without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Passes the same owner, including null, to every nested binding so they observe against one
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        wifiPanel.setLifecycleOwner(lifecycleOwner);
        timelinePanel.setLifecycleOwner(lifecycleOwner);
        historyPanel.setLifecycleOwner(lifecycleOwner);
        settingsPanel.setLifecycleOwner(lifecycleOwner);
        landControlBinding.setLifecycleOwner(lifecycleOwner);
        doorbellPanel.setLifecycleOwner(lifecycleOwner);
        ledPanel.setLifecycleOwner(lifecycleOwner);
        presetPanel.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId picks one of the seven observed fields; a true result tells the data-binding
     * runtime to request a rebind. For example, localFieldId 3 with fieldId 0 ORs in 0x8 and
     * returns true, while the same field with fieldId 5 changes nothing and returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMiddleCtrl((GroupLiveVideoLightBindingBase) object, fieldId);
            case 1 :
                return onChangeRecordPrompt((RecordCapturePromptBinding) object, fieldId);
            case 2 :
                return onChangeBottomMediaCtrl((LiveVideoMiddleCtrlPanelBinding) object, fieldId);
            case 3 :
                return onChangeBottomPtzCtrl((LiveVideoBottomMediaCtrlPanelBinding) object, fieldId);
            case 4 :
                return onChangeWeakAlarm((MessageInfoBinding) object, fieldId);
            case 5 :
                return onChangeLandControl((IrSettingBinding) object, fieldId);
            case 6 :
                return onChangeLightSetting((LightSettingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the ID data binding uses for a change to the whole object; any finer-grained
     * field change is ignored and causes no rebind.
     */
    public final boolean onChangeMiddleCtrl(GroupLiveVideoLightBindingBase MiddleCtrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRecordPrompt(RecordCapturePromptBinding RecordPrompt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBottomMediaCtrl(LiveVideoMiddleCtrlPanelBinding MiddleCtrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBottomPtzCtrl(LiveVideoBottomMediaCtrlPanelBinding BottomPtzCtrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeWeakAlarm(MessageInfoBinding WeakAlarm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLandControl(IrSettingBinding LandControl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets the highest of the seven field bits, 0x40; the eighth bit, 0x80, is used only by
     * invalidateAll.
     */
    public final boolean onChangeLightSetting(LightSettingBinding LightSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are cleared under the lock before the nested bindings run, so a change that
        // arrives during execution sets a fresh bit and is picked up on the next pass rather than
        // lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each nested binding's pending work right now, in a fixed order,
        // instead of waiting for that binding's own scheduled rebind.
        ViewDataBinding.executeBindingsOn(wifiPanel);
        ViewDataBinding.executeBindingsOn(timelinePanel);
        ViewDataBinding.executeBindingsOn(historyPanel);
        ViewDataBinding.executeBindingsOn(settingsPanel);
        ViewDataBinding.executeBindingsOn(landControlBinding);
        ViewDataBinding.executeBindingsOn(doorbellPanel);
        ViewDataBinding.executeBindingsOn(ledPanel);
        ViewDataBinding.executeBindingsOn(presetPanel);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): light_setting
        flag 1 (0x2L): record_or_capture_prompt_live_layout
        flag 2 (0x4L): live_video_middle_ctrl_panel
        flag 3 (0x8L): live_video_bottom_media_ctrl_panel
        flag 4 (0x10L): weak_alarm_main
        flag 5 (0x20L): infrared_setting
        flag 6 (0x40L): live_video_bottom_ptz_ctrl_panel
        flag 7 (0x80L): null
    flag mapping end*/
}
