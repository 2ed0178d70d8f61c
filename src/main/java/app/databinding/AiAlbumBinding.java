/*
 * Binds the AI album screen's layout: a static table gives 28 view ids the slots 1 to 28, and
 * mapBindings fills a 29-slot array with the root in slot 0. The constructor passes slots 1 to 28,
 * each cast to its widget type, to the base class and keeps slot 0 as mboundView0. No variables
 * take part, so the dirty flags only track whether a rebind pass is pending. invalidateAll raises
 * the flag and asks for a rebind, and executeBindings later clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.care.viewer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AiAlbumBinding extends AiAlbumBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Gives each view id its slot in the bindings array, and a slot number here must match the
     * index the constructor reads for that view. For example, ai_album_list_rv goes to slot 27 and
     * is read back as the RecyclerView at bindings[27].
     */
    @Nullable
    public static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();

    static {

        SPARSE_VIEW_IDS.put(R.id.ai_album_device_info_cl, 1);
        SPARSE_VIEW_IDS.put(R.id.album_header_left_cl, 2);
        SPARSE_VIEW_IDS.put(R.id.device_ic_img, 3);
        SPARSE_VIEW_IDS.put(R.id.ai_album_name_cl, 4);
        SPARSE_VIEW_IDS.put(R.id.ai_album_device_name_txt, 5);
        SPARSE_VIEW_IDS.put(R.id.ai_album_service_status_txt, 6);
        SPARSE_VIEW_IDS.put(R.id.ai_album_service_time_txt, 7);
        SPARSE_VIEW_IDS.put(R.id.ai_album_set_img, 8);
        SPARSE_VIEW_IDS.put(R.id.ai_album_list_title_cl, 9);
        SPARSE_VIEW_IDS.put(R.id.ai_album_title_txt, 10);
        SPARSE_VIEW_IDS.put(R.id.ai_album_edit_img, 11);
        SPARSE_VIEW_IDS.put(R.id.ai_album_calendar_img, 12);
        SPARSE_VIEW_IDS.put(R.id.ai_album_tag_rv, 13);
        SPARSE_VIEW_IDS.put(R.id.al_album_dec_cl, 14);
        SPARSE_VIEW_IDS.put(R.id.al_album_dec_img, 15);
        SPARSE_VIEW_IDS.put(R.id.ai_album_dec_txt, 16);
        SPARSE_VIEW_IDS.put(R.id.ai_album_no_data_cl, 17);
        SPARSE_VIEW_IDS.put(R.id.ai_album_no_data_bg_iv, 18);
        SPARSE_VIEW_IDS.put(R.id.ai_album_no_data_tv, 19);
        SPARSE_VIEW_IDS.put(R.id.ai_album_no_open_cl, 20);
        SPARSE_VIEW_IDS.put(R.id.ai_album_no_cl, 21);
        SPARSE_VIEW_IDS.put(R.id.ai_album_pets_bg_iv, 22);
        SPARSE_VIEW_IDS.put(R.id.ai_album_pets_desc_tv, 23);
        SPARSE_VIEW_IDS.put(R.id.ai_album_package_name_tv, 24);
        SPARSE_VIEW_IDS.put(R.id.ai_album_no_open_tv, 25);
        SPARSE_VIEW_IDS.put(R.id.album_smart_refresh_layout, 26);
        SPARSE_VIEW_IDS.put(R.id.ai_album_list_rv, 27);
        SPARSE_VIEW_IDS.put(R.id.refresh_bottom_tv, 28);
    }

    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Starts at -1 with every bit set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll lowers the flags to 0x1.
     */
    public long mDirtyFlags = -1;

    public AiAlbumBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the slot count: slot 0 for the root plus the 28 ids listed in SPARSE_VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, INCLUDES, SPARSE_VIEW_IDS));
    }

    public AiAlbumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, is the count of observed local fields, which fits onFieldChange
        // reacting to none.
        super(
            bindingComponent,
            root,
            0,
            (AppCompatImageView) bindings[12],
            (TextView) bindings[16],
            (ConstraintLayout) bindings[1],
            (TextView) bindings[5],
            (AppCompatImageView) bindings[11],
            (RecyclerView) bindings[27],
            (ConstraintLayout) bindings[9],
            (ConstraintLayout) bindings[4],
            (ConstraintLayout) bindings[21],
            (AppCompatImageView) bindings[18],
            (ConstraintLayout) bindings[17],
            (AppCompatTextView) bindings[19],
            (ConstraintLayout) bindings[20],
            (AppCompatTextView) bindings[25],
            (AppCompatTextView) bindings[24],
            (AppCompatImageView) bindings[22],
            (AppCompatTextView) bindings[23],
            (TextView) bindings[6],
            (TextView) bindings[7],
            (AppCompatImageView) bindings[8],
            (RecyclerView) bindings[13],
            (TextView) bindings[10],
            (ConstraintLayout) bindings[14],
            (AppCompatImageView) bindings[15],
            (ConstraintLayout) bindings[2],
            (SmartRefreshLayout) bindings[26],
            (AppCompatImageView) bindings[3],
            (TextView) bindings[28]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the root's tag after mapping and then recording this binding on the root with
        // setRootTag lets the binding be found later from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every write to mDirtyFlags after construction holds this object's lock, and so does the
        // read in hasPendingBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The rebind is requested outside the lock, and the pass it schedules ends in
        // executeBindings, which resets the flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id without storing the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports every field change as needing no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the pending flag; no view is updated here.
            mDirtyFlags = 0;
        }
    }
}
