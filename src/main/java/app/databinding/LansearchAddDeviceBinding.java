/*
 * Binds lansearch_add_device, a ConstraintLayout holding twelve required children: three Group
 * helpers, a ListView, a Button, an ImageView and six TextViews. inflate creates the view tree and
 * passes it to bind. bind looks up every child by ID in a fixed order and either returns a binding
 * with all fields set or throws for the first one that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

/**
 * Built only through its constructor or bind. The constructor does no checks, so direct callers
 * must supply non-null views themselves.
 */
public final class LansearchAddDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Group is a ConstraintLayout helper whose visibility is applied to the views it references, so
   * this field and the other two Groups toggle sets of views at once.
   */
  @NonNull
  public final Group addTipsGroup;

  @NonNull
  public final TextView deviceCountText;

  @NonNull
  public final ListView deviceList;

  /**
   * Field names here do not follow the layout IDs: icon is imageView1, titleText is textView1, and
   * subtitleText and hintText are textView2 and textView3.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final Group listGroup;

  @NonNull
  public final TextView noCameraText;

  @NonNull
  public final Group addDeviceGroup;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  /**
   * Takes thirteen views in the same order that bind passes them, and stores each one as is.
   */
  public LansearchAddDeviceBinding(@NonNull ConstraintLayout root,
      @NonNull Group addTipsGroup, @NonNull TextView deviceCountText,
      @NonNull ListView deviceList, @NonNull ImageView icon, @NonNull TextView tipsText,
      @NonNull Group listGroup, @NonNull TextView noCameraText, @NonNull Group addDeviceGroup,
      @NonNull Button searchButton, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView hintText) {
    this.root = root;
    this.addTipsGroup = addTipsGroup;
    this.deviceCountText = deviceCountText;
    this.deviceList = deviceList;
    this.icon = icon;
    this.tipsText = tipsText;
    this.listGroup = listGroup;
    this.noCameraText = noCameraText;
    this.addDeviceGroup = addDeviceGroup;
    this.searchButton = searchButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LansearchAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LansearchAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the root before any parent does. Attaching happens only
    // through the addView below, which fails for a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lansearch_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LansearchAddDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.add_tips_view;
      Group addTipsGroup = ViewBindings.findChildViewById(rootView, id);
      if (addTipsGroup == null) {
        break missingId;
      }

      id = R.id.device_count_tv;
      TextView deviceCountText = ViewBindings.findChildViewById(rootView, id);
      if (deviceCountText == null) {
        break missingId;
      }

      id = R.id.device_listView;
      ListView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lansearch_device_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.listview_group;
      Group listGroup = ViewBindings.findChildViewById(rootView, id);
      if (listGroup == null) {
        break missingId;
      }

      id = R.id.no_camera_found;
      TextView noCameraText = ViewBindings.findChildViewById(rootView, id);
      if (noCameraText == null) {
        break missingId;
      }

      id = R.id.search_add_device_group;
      Group addDeviceGroup = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceGroup == null) {
        break missingId;
      }

      id = R.id.search_device_btn;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // textView2 and textView3 are taken from another package's R class, unlike the other IDs,
      // but the lookup still searches only under rootView.
      id = com.hm.base.R.id.textView2;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = com.hm.base.R.id.textView3;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Every lookup above has returned non-null by here; the cast needs the root to be a
      // ConstraintLayout.
      return new LansearchAddDeviceBinding((ConstraintLayout) rootView, addTipsGroup,
          deviceCountText, deviceList, icon, tipsText, listGroup, noCameraText, addDeviceGroup,
          searchButton, titleText, subtitleText, hintText);
    }
    // id still holds the ID of the failing lookup. For example, a layout missing both
    // search_device_btn and textView1 reports search_device_btn, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
