/*
 * Binds the sensor switch setting layout to typed fields for three option rows, each a
 * RelativeLayout holding a ToggleButton. inflate loads the layout and passes its root to bind.
 * bind finds the six children by id or throws naming the first one that is missing. getRoot
 * returns the LinearLayout root.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.torrelia.care.viewer.R;

public final class SensorSwitchSettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RelativeLayout switchNoChangeRl;

    @NonNull
    public final ToggleButton switchNoChangeToggle;

    @NonNull
    public final RelativeLayout switchOffRl;

    @NonNull
    public final ToggleButton switchOffToggle;

    @NonNull
    public final RelativeLayout switchOnRl;

    @NonNull
    public final ToggleButton switchOnToggle;

    /**
     * No checks happen here; bind is the path that ensures every argument is non-null.
     */
    public SensorSwitchSettingBinding(@NonNull LinearLayout rootView,
                                      @NonNull RelativeLayout switchNoChangeRl, @NonNull ToggleButton switchNoChangeToggle,
                                      @NonNull RelativeLayout switchOffRl, @NonNull ToggleButton switchOffToggle,
                                      @NonNull RelativeLayout switchOnRl, @NonNull ToggleButton switchOnToggle) {
        this.rootView = rootView;
        this.switchNoChangeRl = switchNoChangeRl;
        this.switchNoChangeToggle = switchNoChangeToggle;
        this.switchOffRl = switchOffRl;
        this.switchOffToggle = switchOffToggle;
        this.switchOnRl = switchOnRl;
        this.switchOnToggle = switchOnToggle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SensorSwitchSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root is inflated detached and its XML layout params are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SensorSwitchSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with false and attaches manually, so bind always receives the inflated root,
        // never the parent. A null parent with attachToParent true throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.sensor_switch_setting_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SensorSwitchSettingBinding bind(@NonNull View rootView) {
        // Keeps the id of the last lookup so the error message can name the view that was not
        // found.
        int id;
        // The first null lookup breaks out of this block. The order of the checks decides which
        // missing view is reported.
        missingId: {
            id = R.id.switch_no_change_rl;
            RelativeLayout switchNoChangeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (switchNoChangeRl == null) {
                break missingId;
            }

            id = R.id.switch_no_change_toggle;
            // A view found under this id but not a ToggleButton throws ClassCastException instead
            // of the missing-view error.
            ToggleButton switchNoChangeToggle = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
            if (switchNoChangeToggle == null) {
                break missingId;
            }

            id = R.id.switch_off_rl;
            RelativeLayout switchOffRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (switchOffRl == null) {
                break missingId;
            }

            id = R.id.switch_off_toggle;
            ToggleButton switchOffToggle = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
            if (switchOffToggle == null) {
                break missingId;
            }

            id = R.id.switch_on_rl;
            RelativeLayout switchOnRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (switchOnRl == null) {
                break missingId;
            }

            id = R.id.switch_on_toggle;
            ToggleButton switchOnToggle = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
            if (switchOnToggle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new SensorSwitchSettingBinding((LinearLayout) rootView, switchNoChangeRl,
                    switchNoChangeToggle, switchOffRl, switchOffToggle, switchOnRl, switchOnToggle);
        }
        // This point is reached only through a break, and the resource name of the failing id goes
        // into the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
