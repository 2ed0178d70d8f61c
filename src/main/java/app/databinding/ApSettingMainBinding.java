/*
 * Binds the ap_setting_main layout, a RelativeLayout root holding a checkbox, a button and a text
 * view, into one object with typed fields. inflate creates the view tree and then defers to bind,
 * which resolves each child by id and builds the binding only when all three are present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.smssdk.R;

public final class ApSettingMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView textView2;

  public ApSettingMainBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox,
      @NonNull Button nextBtn, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.nextBtn = nextBtn;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApSettingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApSettingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; calling with attachToParent true and a null parent
    // fails at addView.
    View root = inflater.inflate(com.torrelia.care.viewer.R.layout.ap_setting_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApSettingMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // Children are resolved in the order checkbox, next_btn, textView2. The checkbox and
      // textView2 ids come from other packages' R classes but are used as plain ints. A child of
      // the wrong widget type throws ClassCastException on assignment instead of breaking out.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = com.hm.base.R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new ApSettingMainBinding((RelativeLayout) rootView, checkbox, nextBtn, textView2);
    }
    // Reached only through a break, with id still holding the child that was not found; a tree
    // lacking both next_btn and textView2 reports next_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
