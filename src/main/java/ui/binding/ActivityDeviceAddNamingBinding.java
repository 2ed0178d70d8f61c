package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrelia.care.viewer.R;

/** View binding of activity_device_add_naming_layout: the views its screen reads, by id. */
public final class ActivityDeviceAddNamingBinding implements ViewBinding {
  @NonNull
  public final ImageView clearInputNameIv;

  @NonNull
  public final EditText deviceNameInput;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectTimeZoneTv;

  @NonNull
  private final LinearLayout rootView;

  private ActivityDeviceAddNamingBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearInputNameIv, @NonNull EditText deviceNameInput, @NonNull Button nextButton, @NonNull RecyclerView recyclerView, @NonNull TextView selectTimeZoneTv) {
    this.rootView = rootView;
    this.clearInputNameIv = clearInputNameIv;
    this.deviceNameInput = deviceNameInput;
    this.nextButton = nextButton;
    this.recyclerView = recyclerView;
    this.selectTimeZoneTv = selectTimeZoneTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAddNamingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAddNamingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_add_naming_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAddNamingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
    id = R.id.clear_input_name_iv;
    ImageView clearInputNameIv = ViewBindings.findChildViewById(rootView, id);
    if (clearInputNameIv == null) {
      break missingId;
    }

    id = R.id.device_name_input;
    EditText deviceNameInput = ViewBindings.findChildViewById(rootView, id);
    if (deviceNameInput == null) {
      break missingId;
    }

    id = R.id.next_button;
    Button nextButton = ViewBindings.findChildViewById(rootView, id);
    if (nextButton == null) {
      break missingId;
    }

    id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      break missingId;
    }

    id = R.id.select_time_zone_tv;
    TextView selectTimeZoneTv = ViewBindings.findChildViewById(rootView, id);
    if (selectTimeZoneTv == null) {
      break missingId;
    }

      return new ActivityDeviceAddNamingBinding((LinearLayout) rootView, clearInputNameIv, deviceNameInput, nextButton, recyclerView, selectTimeZoneTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
