/*
 * Wraps the bitstream-setting layout in one object with a field per view: a LinearLayout root, two
 * RelativeLayout rows and two ToggleButtons. Callers normally go through inflate, which builds the
 * view tree and hands it to bind; bind can also be called on a tree inflated elsewhere. bind
 * resolves every child by ID before the constructor runs. As a result, a binding it returns never
 * holds a null view, and a layout lacking one of the views fails at bind time rather than later.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

/**
 * A view binding object for the layout {@code activity_bitstream_setting.xml}.
 * <p>
 * Include this in your code using:
 * <pre class="prettyprint"><code>
 *   BitstreamSettingBinding bitstreamSettingBinding =
 *       BitstreamSettingBinding.inflate(inflater, parent, attachToParent);
 * </code></pre>
 */
public final class BitstreamSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bitstreamHdLayout;

  @NonNull
  public final RelativeLayout bitstreamVgaLayout;

  @NonNull
  public final ToggleButton hdToggle;

  @NonNull
  public final ToggleButton vgaToggle;

  /**
   * Only stores the references and checks nothing, so a caller that skips bind must pass views
   * taken from the same tree.
   */
  public BitstreamSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bitstreamHdLayout, @NonNull RelativeLayout bitstreamVgaLayout,
      @NonNull ToggleButton hdToggle, @NonNull ToggleButton vgaToggle) {
    this.rootView = rootView;
    this.bitstreamHdLayout = bitstreamHdLayout;
    this.bitstreamVgaLayout = bitstreamVgaLayout;
    this.hdToggle = hdToggle;
    this.vgaToggle = vgaToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BitstreamSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root stays detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BitstreamSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of parent, which is
    // what bind must receive, while parent is still used to build the root's layout params. If
    // attachToParent is true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_bitstream_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BitstreamSettingBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bitstream_hd_layout;
      RelativeLayout bitstreamHdLayout = ViewBindings.findChildViewById(rootView, id);
      if (bitstreamHdLayout == null) {
        break missingId;
      }

      id = R.id.bitstream_vga_layout;
      RelativeLayout bitstreamVgaLayout = ViewBindings.findChildViewById(rootView, id);
      if (bitstreamVgaLayout == null) {
        break missingId;
      }

      id = R.id.hd_toggle;
      ToggleButton hdToggle = ViewBindings.findChildViewById(rootView, id);
      if (hdToggle == null) {
        break missingId;
      }

      id = R.id.vga_toggle;
      ToggleButton vgaToggle = ViewBindings.findChildViewById(rootView, id);
      if (vgaToggle == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a LinearLayout, for example when
      // bind is given a child instead of the layout root.
      return new BitstreamSettingBinding((LinearLayout) rootView, bitstreamHdLayout,
          bitstreamVgaLayout, hdToggle, vgaToggle);
    }
    // Reached only through a break, with id still holding the ID of the failed lookup, so the
    // message names that view in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
