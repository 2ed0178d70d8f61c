/*
 * Inflates the gateway hub list screen and looks up its child views. bind checks eight child ids
 * in a fixed order and wraps the view found under the title id in its own GatewayIotTitleBinding.
 * Only when every id is found does it build the binding. The first missing id ends the labeled
 * block and leads to a NullPointerException that names that id's resource. The inflate overloads
 * inflate the layout unattached, optionally add it to the parent, and then call bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class GatewayHubiotListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button addedHubiotBtn;

    @NonNull
    public final TextView deviceNum;

    @NonNull
    public final TextView gatewayName;

    @NonNull
    public final GatewayIotTitleBinding gatewayTitle;

    @NonNull
    public final LinearLayout networkWarningLayout;

    @NonNull
    public final TextView networkWarningText;

    @NonNull
    public final TextView onlineDeviceCount;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout rootContainer;

    public GatewayHubiotListBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button addedHubiotBtn, @NonNull TextView deviceNum,
            @NonNull TextView gatewayName, @NonNull GatewayIotTitleBinding gatewayTitle,
            @NonNull LinearLayout networkWarningLayout, @NonNull TextView networkWarningText,
            @NonNull TextView onlineDeviceCount, @NonNull RecyclerView recyclerView,
            @NonNull ConstraintLayout rootContainer) {
        this.rootView = rootView;
        this.addedHubiotBtn = addedHubiotBtn;
        this.deviceNum = deviceNum;
        this.gatewayName = gatewayName;
        this.gatewayTitle = gatewayTitle;
        this.networkWarningLayout = networkWarningLayout;
        this.networkWarningText = networkWarningText;
        this.onlineDeviceCount = onlineDeviceCount;
        this.recyclerView = recyclerView;
        this.rootContainer = rootContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GatewayHubiotListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the returned view is unattached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GatewayHubiotListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that root is the screen's own view. When
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_gateway_hubiot_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GatewayHubiotListBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id that was looked up last.
        int id;
        // The checks run in a fixed order, so when several views are missing the message names the
        // first one. For example, a layout lacking both device_num and recycler_view reports
        // device_num.
        missingId: {
            id = R.id.added_hubiot_btn;
            Button addedHubiotBtn = ViewBindings.findChildViewById(rootView, id);
            if (addedHubiotBtn == null) {
                break missingId;
            }

            id = R.id.device_num;
            TextView deviceNum = ViewBindings.findChildViewById(rootView, id);
            if (deviceNum == null) {
                break missingId;
            }

            id = R.id.gateway_name;
            TextView gatewayName = ViewBindings.findChildViewById(rootView, id);
            if (gatewayName == null) {
                break missingId;
            }

            id = R.id.gateway_title_layout;
            View gatewayTitle = ViewBindings.findChildViewById(rootView, id);
            if (gatewayTitle == null) {
                break missingId;
            }
            // This runs only after the title view is found. Nothing here catches exceptions, so
            // anything thrown by GatewayIotTitleBinding.bind leaves this method as is.
            GatewayIotTitleBinding binding_gatewayTitle = GatewayIotTitleBinding.bind(gatewayTitle);

            id = R.id.network_exception_warning_layout;
            LinearLayout networkWarningLayout = ViewBindings.findChildViewById(rootView, id);
            if (networkWarningLayout == null) {
                break missingId;
            }

            id = R.id.network_exception_warning_text;
            TextView networkWarningText = ViewBindings.findChildViewById(rootView, id);
            if (networkWarningText == null) {
                break missingId;
            }

            id = R.id.online_device_count;
            TextView onlineDeviceCount = ViewBindings.findChildViewById(rootView, id);
            if (onlineDeviceCount == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root element is not a
            // ConstraintLayout; the constructor call below repeats the same cast.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            return new GatewayHubiotListBinding((ConstraintLayout) rootView, addedHubiotBtn,
                    deviceNum, gatewayName, binding_gatewayTitle, networkWarningLayout,
                    networkWarningText, onlineDeviceCount, recyclerView, rootContainer);
        }
        // Reached only through a break. id then holds the last id looked up, which getResourceName
        // turns into a package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
