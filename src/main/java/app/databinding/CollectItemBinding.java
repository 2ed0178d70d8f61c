/*
 * Holds typed references to the collect_item layout: a ConstraintLayout root with eleven children.
 * Nine of them are TextViews, eight of which form title and description pairs, and two are plain
 * Views. inflate creates the tree and delegates to bind, which resolves the children by id in
 * alphabetical order of their names and passes them all to the constructor. The first absent child
 * ends the lookup and becomes a NullPointerException, so bind never builds a binding with a null
 * field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class CollectItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView collectStatusDesc;

  @NonNull
  public final TextView collectStatusTitle;

  /**
   * Typed as plain View, so bind accepts any view class under this id, and callers get no
   * widget-specific methods from it.
   */
  @NonNull
  public final View infoBottomView;

  @NonNull
  public final TextView infoContentDesc;

  @NonNull
  public final TextView infoContentTitle;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final View infoView;

  @NonNull
  public final TextView intendedUseDesc;

  @NonNull
  public final TextView intendedUseTitle;

  @NonNull
  public final TextView usageScenarioDesc;

  @NonNull
  public final TextView usageScenarioTitle;

  public CollectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView collectStatusDesc, @NonNull TextView collectStatusTitle,
      @NonNull View infoBottomView, @NonNull TextView infoContentDesc,
      @NonNull TextView infoContentTitle, @NonNull TextView infoTitle, @NonNull View infoView,
      @NonNull TextView intendedUseDesc, @NonNull TextView intendedUseTitle,
      @NonNull TextView usageScenarioDesc, @NonNull TextView usageScenarioTitle) {
    this.rootView = rootView;
    this.collectStatusDesc = collectStatusDesc;
    this.collectStatusTitle = collectStatusTitle;
    this.infoBottomView = infoBottomView;
    this.infoContentDesc = infoContentDesc;
    this.infoContentTitle = infoContentTitle;
    this.infoTitle = infoTitle;
    this.infoView = infoView;
    this.intendedUseDesc = intendedUseDesc;
    this.intendedUseTitle = intendedUseTitle;
    this.usageScenarioDesc = usageScenarioDesc;
    this.usageScenarioTitle = usageScenarioTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller attaches the returned root itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value even when a parent is given; with
    // true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.collect_item, parent, false);
    // A null parent on this branch makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.collectStatusDesc;
      // The generic lookup result is cast to TextView on assignment, so a view of another class
      // under this id throws ClassCastException instead of breaking out.
      TextView collectStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (collectStatusDesc == null) {
        break missingId;
      }

      id = R.id.collectStatusTitle;
      TextView collectStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectStatusTitle == null) {
        break missingId;
      }

      id = R.id.infoBottomView;
      View infoBottomView = ViewBindings.findChildViewById(rootView, id);
      if (infoBottomView == null) {
        break missingId;
      }

      id = R.id.infoContentDesc;
      TextView infoContentDesc = ViewBindings.findChildViewById(rootView, id);
      if (infoContentDesc == null) {
        break missingId;
      }

      id = R.id.infoContentTitle;
      TextView infoContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoContentTitle == null) {
        break missingId;
      }

      id = R.id.infoTitle;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.infoView;
      View infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.intendedUseDesc;
      TextView intendedUseDesc = ViewBindings.findChildViewById(rootView, id);
      if (intendedUseDesc == null) {
        break missingId;
      }

      id = R.id.intendedUseTitle;
      TextView intendedUseTitle = ViewBindings.findChildViewById(rootView, id);
      if (intendedUseTitle == null) {
        break missingId;
      }

      id = R.id.usageScenarioDesc;
      TextView usageScenarioDesc = ViewBindings.findChildViewById(rootView, id);
      if (usageScenarioDesc == null) {
        break missingId;
      }

      id = R.id.usageScenarioTitle;
      TextView usageScenarioTitle = ViewBindings.findChildViewById(rootView, id);
      if (usageScenarioTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new CollectItemBinding((ConstraintLayout) rootView, collectStatusDesc,
          collectStatusTitle, infoBottomView, infoContentDesc, infoContentTitle, infoTitle,
          infoView, intendedUseDesc, intendedUseTitle, usageScenarioDesc, usageScenarioTitle);
    }
    // Example: if infoView is the first id not found, the six earlier lookups succeed and id
    // equals R.id.infoView at the break. The message is the fixed prefix followed by that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
