/*
 * Binds the intelligent cruise screen, whose root is a NestedScrollView holding an event
 * RecyclerView and three CruiseCardView cards for task, time and track. bind looks up the four
 * children by id and throws with the first missing id's name. The scroll view is not looked up,
 * because it is the root itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.cruiseview.CruiseCardView;

/**
 * IntelligentCruise
 *
 */
public final class IntelligentCruiseBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RecyclerView eventList;

  /**
   * Same object as rootView: bind assigns the root to both fields.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CruiseCardView taskView;

  @NonNull
  public final CruiseCardView timeView;

  @NonNull
  public final CruiseCardView trackView;

  public IntelligentCruiseBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView eventList, @NonNull NestedScrollView scrollView,
      @NonNull CruiseCardView taskView, @NonNull CruiseCardView timeView,
      @NonNull CruiseCardView trackView) {
    this.rootView = rootView;
    this.eventList = eventList;
    this.scrollView = scrollView;
    this.taskView = taskView;
    this.timeView = timeView;
    this.trackView = trackView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IntelligentCruiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntelligentCruiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; adding to it happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_intelligent_cruise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntelligentCruiseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      // The event list is checked first, so a layout missing every child reports recycler_event.
      id = R.id.recycler_event;
      RecyclerView eventList = ViewBindings.findChildViewById(rootView, id);
      if (eventList == null) {
        break missingId;
      }

      // No lookup or null check is needed since the root is the scroll view; a root of another
      // type throws ClassCastException here, before the card lookups run.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.task_view;
      CruiseCardView taskView = ViewBindings.findChildViewById(rootView, id);
      if (taskView == null) {
        break missingId;
      }

      id = R.id.time_view;
      CruiseCardView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.track_view;
      CruiseCardView trackView = ViewBindings.findChildViewById(rootView, id);
      if (trackView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as scrollView.
      return new IntelligentCruiseBinding((NestedScrollView) rootView, eventList, scrollView,
          taskView, timeView, trackView);
    }
    // Reached only through a break, with id set to the card or list that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
