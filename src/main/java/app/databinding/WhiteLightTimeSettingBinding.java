/*
 * Concrete data binding for a light time setting layout. It fills the typed fields of
 * NewLightSettingLayoutBinding from a 42-slot array that mapBindings builds using the static id
 * table. Besides the view casts, it accepts one variable, the activity, under variable id 52 and
 * stores it in mActivity. invalidateAll marks bit 0x2 and requests a rebind, and executeBindings
 * clears every flag without touching a view, so the stored activity is never applied to a view
 * here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.pay.R;

public class WhiteLightTimeSettingBinding extends NewLightSettingLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared; every view, including the Groups and CheckBoxes, is
        // located by id alone.
        sIncludes = null;
        // Slots 1 to 41 come from this table; slot 0 is the view placed by its layout tag, which
        // the constructor casts to RelativeLayout. Ids are drawn from two different R classes, and
        // all of them are looked up in the same inflated tree.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView0, 1);
        sViewsWithIds.put(R.id.view5, 2);
        sViewsWithIds.put(R.id.view6, 3);
        sViewsWithIds.put(R.id.light_auto, 4);
        sViewsWithIds.put(R.id.light_ir, 5);
        sViewsWithIds.put(R.id.textView9, 6);
        sViewsWithIds.put(R.id.textView10, 7);
        sViewsWithIds.put(R.id.new_light_auto_iv, 8);
        sViewsWithIds.put(R.id.textView11, 9);
        sViewsWithIds.put(R.id.textView12, 10);
        sViewsWithIds.put(R.id.new_light_ir_iv, 11);
        sViewsWithIds.put(R.id.custom_time_period_layout, 12);
        sViewsWithIds.put(R.id.custom_time_period, 13);
        sViewsWithIds.put(R.id.custom_time_period_content, 14);
        sViewsWithIds.put(R.id.custom_time_period_iv, 15);
        sViewsWithIds.put(R.id.line11, 16);
        sViewsWithIds.put(R.id.white_light_on_time_group, 17);
        sViewsWithIds.put(R.id.line7, 18);
        sViewsWithIds.put(R.id.time_1_group, 19);
        sViewsWithIds.put(R.id.time_slot_1, 20);
        sViewsWithIds.put(R.id.time_slot_1_layout, 21);
        sViewsWithIds.put(R.id.time_slot_1_time, 22);
        sViewsWithIds.put(R.id.time_slot_1_week, 23);
        sViewsWithIds.put(R.id.time_slot_1_checked_layout, 24);
        sViewsWithIds.put(R.id.time_slot_1_checked, 25);
        sViewsWithIds.put(R.id.line8, 26);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.time_2_group, 27);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.time_slot_2, 28);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.time_slot_2_layout, 29);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.time_slot_2_time, 30);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.time_slot_2_week, 31);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.time_slot_2_checked_layout, 32);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.time_slot_2_checked, 33);
        sViewsWithIds.put(R.id.line10, 34);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.added_group, 35);
        sViewsWithIds.put(R.id.added_view, 36);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.added_icon, 37);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.add_text, 38);
        sViewsWithIds.put(R.id.line9, 39);
        sViewsWithIds.put(R.id.new_light_cancel_btn, 40);
        sViewsWithIds.put(R.id.new_light_ok_btn, 41);
    }

    public WhiteLightTimeSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 slots cover indices 0 to 41, one more than the highest slot in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    public WhiteLightTimeSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable local fields. Casts follow the base constructor's parameter
        // order, not slot order: for example, textView0 maps to slot 1, which is passed as the
        // twenty-first view argument. A view absent from the layout leaves its slot null, and that
        // null is passed to the base class.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[38]
            , (androidx.constraintlayout.widget.Group) bindings[35]
            , (android.widget.ImageView) bindings[37]
            , (android.view.View) bindings[36]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[39]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.Button) bindings[40]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.Button) bindings[41]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (androidx.constraintlayout.widget.Group) bindings[27]
            , (android.view.View) bindings[20]
            , (android.widget.CheckBox) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[28]
            , (android.widget.CheckBox) bindings[33]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[17]
            );
        // Clears the tag of rlTitleColor, a field of the base class, once mapping is done.
        this.rlTitleColor.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every flag bit, replacing them with 0x2 and
        // scheduling the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets, and executeBindings clears all bits
                // regardless.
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
        // Only id 52 is routed to setActivity; any other id returns false, telling the caller the
        // variable was not taken. A non-null value of another type passed under id 52 throws
        // ClassCastException at the cast.
        if (52 == variableId) {
            setActivity((com.torrelia.care.viewer.main.GroupLiveVideoActivity1) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.torrelia.care.viewer.main.GroupLiveVideoActivity1 Activity) {
        // Only stores the reference in the base class field: no dirty bit is set and no rebind is
        // requested.
        this.mActivity = Activity;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears all pending bits without writing to any view, since this class binds no
            // expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
