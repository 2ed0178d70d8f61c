/*
 * Binds one device-card layout to twenty-one typed child views plus its ConstraintLayout root,
 * covering battery, cloud, message, rule, share, offline, sleep and live-preview views. inflate
 * builds the view tree and always goes through bind, which checks every required child in a fixed
 * order. The first missing id aborts the whole bind with a NullPointerException carrying that id's
 * resource name, so a binding only exists when every field is filled. All fields are final, so a
 * binding is created once per inflated view and only read afterwards.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;
import com.torrelia.framwork.view.BatteryView;

public final class ItemIpcDeviceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView batteryCharingIv;

    @NonNull
    public final BatteryView batteryView;

    @NonNull
    public final ImageView cloudIv;

    @NonNull
    public final TextView cloudTv;

    @NonNull
    public final TextView deviceNameTv;

    @NonNull
    public final ImageView liveIv;

    /**
     * liveMaskView and msgRedPoint are held as plain View, so any view class declared under those
     * ids satisfies them.
     */
    @NonNull
    public final View liveMaskView;

    @NonNull
    public final ImageView msgIv;

    @NonNull
    public final View msgRedPoint;

    @NonNull
    public final TextView msgTv;

    @NonNull
    public final TextView offlineBtn;

    @NonNull
    public final TextView offlineTimeTv;

    @NonNull
    public final TextView offlineTv;

    @NonNull
    public final ImageView playBtn;

    @NonNull
    public final ImageView ruleIv;

    @NonNull
    public final TextView ruleTv;

    @NonNull
    public final ImageView settingIv;

    @NonNull
    public final TextView settingTv;

    @NonNull
    public final TextView shareBtn;

    @NonNull
    public final TextView shareTv;

    @NonNull
    public final ImageView sleepIv;

    /**
     * Stores references only and does no lookups or checks. Callers other than bind must pass the
     * matching views from this layout themselves.
     */
    public ItemIpcDeviceBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView batteryCharingIv, @NonNull BatteryView batteryView, @NonNull ImageView cloudIv, @NonNull TextView cloudTv, @NonNull TextView deviceNameTv, @NonNull ImageView liveIv, @NonNull View liveMaskView, @NonNull ImageView msgIv, @NonNull View msgRedPoint, @NonNull TextView msgTv, @NonNull TextView offlineBtn, @NonNull TextView offlineTimeTv, @NonNull TextView offlineTv, @NonNull ImageView playBtn, @NonNull ImageView ruleIv, @NonNull TextView ruleTv, @NonNull ImageView settingIv, @NonNull TextView settingTv, @NonNull TextView shareBtn, @NonNull TextView shareTv, @NonNull ImageView sleepIv) {
        this.rootLayout = rootLayout;
        this.batteryCharingIv = batteryCharingIv;
        this.batteryView = batteryView;
        this.cloudIv = cloudIv;
        this.cloudTv = cloudTv;
        this.deviceNameTv = deviceNameTv;
        this.liveIv = liveIv;
        this.liveMaskView = liveMaskView;
        this.msgIv = msgIv;
        this.msgRedPoint = msgRedPoint;
        this.msgTv = msgTv;
        this.offlineBtn = offlineBtn;
        this.offlineTimeTv = offlineTimeTv;
        this.offlineTv = offlineTv;
        this.playBtn = playBtn;
        this.ruleIv = ruleIv;
        this.ruleTv = ruleTv;
        this.settingIv = settingIv;
        this.settingTv = settingTv;
        this.shareBtn = shareBtn;
        this.shareTv = shareTv;
        this.sleepIv = sleepIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that bind received, which for inflate is the freshly inflated item
        // root.
        return rootLayout;
    }

    @NonNull
    public static ItemIpcDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIpcDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the inflater only derives layout params from parent. The
        // manual addView below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_ipc_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a bind that throws still leaves the view added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static ItemIpcDeviceBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // Each lookup writes its id first, then breaks out on null. The code after this block runs
        // only on a break, so it always sees the id that failed. Example: if cloudIv is absent,
        // batteryCharingIv and batteryView succeed, id is left at R.id.cloudIv, and the exception
        // names it.
        missingId: {
            id = R.id.batteryCharingIv;
            // findChildViewById is generic, so the assignment casts the result. A view of another
            // class under this id throws ClassCastException rather than the missing-view error.
            ImageView batteryCharingIv = ViewBindings.findChildViewById(rootView, id);
            if (batteryCharingIv == null) {
                break missingId;
            }

            id = R.id.batteryView;
            // BatteryView is a custom class from the framework package, so the layout must declare
            // that class under this id.
            BatteryView batteryView = ViewBindings.findChildViewById(rootView, id);
            if (batteryView == null) {
                break missingId;
            }

            id = R.id.cloudIv;
            ImageView cloudIv = ViewBindings.findChildViewById(rootView, id);
            if (cloudIv == null) {
                break missingId;
            }

            id = R.id.cloudTv;
            TextView cloudTv = ViewBindings.findChildViewById(rootView, id);
            if (cloudTv == null) {
                break missingId;
            }

            id = R.id.deviceNameTv;
            TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
            if (deviceNameTv == null) {
                break missingId;
            }

            id = R.id.liveIv;
            ImageView liveIv = ViewBindings.findChildViewById(rootView, id);
            if (liveIv == null) {
                break missingId;
            }

            id = R.id.liveMaskView;
            View liveMaskView = ViewBindings.findChildViewById(rootView, id);
            if (liveMaskView == null) {
                break missingId;
            }

            id = R.id.msgIv;
            ImageView msgIv = ViewBindings.findChildViewById(rootView, id);
            if (msgIv == null) {
                break missingId;
            }

            id = R.id.msgRedPoint;
            View msgRedPoint = ViewBindings.findChildViewById(rootView, id);
            if (msgRedPoint == null) {
                break missingId;
            }

            id = R.id.msgTv;
            TextView msgTv = ViewBindings.findChildViewById(rootView, id);
            if (msgTv == null) {
                break missingId;
            }

            id = R.id.offlineBtn;
            TextView offlineBtn = ViewBindings.findChildViewById(rootView, id);
            if (offlineBtn == null) {
                break missingId;
            }

            id = R.id.offlineTimeTv;
            TextView offlineTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (offlineTimeTv == null) {
                break missingId;
            }

            id = R.id.offlineTv;
            TextView offlineTv = ViewBindings.findChildViewById(rootView, id);
            if (offlineTv == null) {
                break missingId;
            }

            // This id comes from the base module's R class rather than the app's, so the layout
            // must use that shared id for the play button.
            id = com.hm.base.R.id.playBtn;
            ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
            if (playBtn == null) {
                break missingId;
            }

            id = R.id.ruleIv;
            ImageView ruleIv = ViewBindings.findChildViewById(rootView, id);
            if (ruleIv == null) {
                break missingId;
            }

            id = R.id.ruleTv;
            TextView ruleTv = ViewBindings.findChildViewById(rootView, id);
            if (ruleTv == null) {
                break missingId;
            }

            id = R.id.settingIv;
            ImageView settingIv = ViewBindings.findChildViewById(rootView, id);
            if (settingIv == null) {
                break missingId;
            }

            id = R.id.settingTv;
            TextView settingTv = ViewBindings.findChildViewById(rootView, id);
            if (settingTv == null) {
                break missingId;
            }

            id = R.id.shareBtn;
            TextView shareBtn = ViewBindings.findChildViewById(rootView, id);
            if (shareBtn == null) {
                break missingId;
            }

            id = R.id.shareTv;
            TextView shareTv = ViewBindings.findChildViewById(rootView, id);
            if (shareTv == null) {
                break missingId;
            }

            // sleepIv is the last check. Reordering these blocks changes which id is reported when
            // several are missing.
            id = R.id.sleepIv;
            ImageView sleepIv = ViewBindings.findChildViewById(rootView, id);
            if (sleepIv == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups succeeded. rootView must be a
            // ConstraintLayout or this cast throws ClassCastException.
            return new ItemIpcDeviceBinding((ConstraintLayout) rootView, batteryCharingIv, batteryView,
                    cloudIv, cloudTv, deviceNameTv, liveIv, liveMaskView, msgIv, msgRedPoint,
                    msgTv, offlineBtn, offlineTimeTv, offlineTv, playBtn, ruleIv, ruleTv, settingIv,
                    settingTv, shareBtn, shareTv, sleepIv);
        }
        // getResourceName gives the package-qualified name, so the message shows which module's id
        // was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
