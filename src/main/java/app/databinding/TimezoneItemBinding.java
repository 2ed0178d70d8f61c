/*
 * Binds one time-zone row, a LinearLayout holding two TextViews, so callers can set both texts
 * through fields. inflate builds the row and passes it to bind. bind checks both IDs and throws on
 * the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

/**
 * A view binding object for the layout {@code timezone_item.xml}.
 * <p>
 * Include this in your code using:
 * <pre class="prettyprint"><code>
 *   TimezoneItemBinding timezoneItemBinding = TimezoneItemBinding.inflate(inflater, parent,
 *       attachToParent);
 * </code></pre>
 */
public final class TimezoneItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView timezoneGmt;

  @NonNull
  public final TextView timezoneName;

  /**
   * Stores the views without checking them.
   */
  public TimezoneItemBinding(@NonNull LinearLayout rootView, @NonNull TextView timezoneGmt,
      @NonNull TextView timezoneName) {
    this.rootView = rootView;
    this.timezoneGmt = timezoneGmt;
    this.timezoneName = timezoneName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimezoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimezoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the row itself for bind, while parent still lets the inflater
    // build layout params for it. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.timezone_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimezoneItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.timezone_gmt;
      TextView timezoneGmt = ViewBindings.findChildViewById(rootView, id);
      if (timezoneGmt == null) {
        break missingId;
      }

      id = R.id.timezone_name;
      TextView timezoneName = ViewBindings.findChildViewById(rootView, id);
      if (timezoneName == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new TimezoneItemBinding((LinearLayout) rootView, timezoneGmt, timezoneName);
    }
    // For example, a row lacking timezone_name passes the first lookup and breaks on the second,
    // so the message names timezone_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
