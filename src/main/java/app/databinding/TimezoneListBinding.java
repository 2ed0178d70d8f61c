/*
 * Inflates and binds a RelativeLayout-rooted layout with five required views: a search row holding
 * an EditText and a clear ImageView, a ListView, and a LinearLayout shown for the no-match case.
 * Both inflate overloads end in bind, which resolves the five IDs in order and returns a holder of
 * final references, or throws NullPointerException naming the first ID it could not find. The
 * holder only keeps references, so list adapters and text listeners must be attached by its
 * caller.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torrelia.care.viewer.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimezoneListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView clearInput;

  @NonNull
  public final LinearLayout notSearchTimeZoneLayout;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final EditText timeZoneSearchEt;

  @NonNull
  public final ListView zoneListview;

  /**
   * Stores the views without checking them; bind is the path that verifies every reference is
   * non-null before calling this.
   */
  public TimezoneListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView clearInput,
      @NonNull LinearLayout notSearchTimeZoneLayout, @NonNull RelativeLayout searchLayout,
      @NonNull EditText timeZoneSearchEt, @NonNull ListView zoneListview) {
    this.rootView = rootView;
    this.clearInput = clearInput;
    this.notSearchTimeZoneLayout = notSearchTimeZoneLayout;
    this.searchLayout = searchLayout;
    this.timeZoneSearchEt = timeZoneSearchEt;
    this.zoneListview = zoneListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimezoneListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimezoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params; attaching is done afterwards, so
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.timezonelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimezoneListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // Lookups run in a fixed order, so with both clear_input and zoneListview missing, the
      // message reports clear_input.
      id = R.id.clear_input;
      ImageView clearInput = ViewBindings.findChildViewById(rootView, id);
      if (clearInput == null) {
        break missingId;
      }

      id = R.id.not_search_time_zone_layout;
      LinearLayout notSearchTimeZoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (notSearchTimeZoneLayout == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.time_zone_search_et;
      EditText timeZoneSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneSearchEt == null) {
        break missingId;
      }

      id = R.id.zoneListview;
      ListView zoneListview = ViewBindings.findChildViewById(rootView, id);
      if (zoneListview == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all five lookups succeed; a root of another
      // type throws ClassCastException here rather than the NullPointerException below.
      return new TimezoneListBinding((RelativeLayout) rootView, clearInput, notSearchTimeZoneLayout,
          searchLayout, timeZoneSearchEt, zoneListview);
    }
    // Reached only by a break, so id holds the failing ID, which getResourceName expands to its
    // full package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
