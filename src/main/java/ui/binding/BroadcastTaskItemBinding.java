/*
 * Holds the four child views of the broadcast_task_item_layout row, a switch and three text views,
 * plus its ConstraintLayout root. inflate inflates detached, adds the root to the parent itself
 * when asked, and then hands off to bind. bind resolves each child by id in a fixed order and
 * fails fast with the resource name of the first one it cannot find.
 */
package ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;


import com.torrelia.hubiotmodule.R;


public final class BroadcastTaskItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat broadcastTaskSwitch;

  @NonNull
  public final AppCompatTextView promptToneStatus;

  @NonNull
  public final AppCompatTextView timer;

  @NonNull
  public final AppCompatTextView weeksTv;

  public BroadcastTaskItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat broadcastTaskSwitch, @NonNull AppCompatTextView promptToneStatus,
      @NonNull AppCompatTextView timer, @NonNull AppCompatTextView weeksTv) {
    this.rootView = rootView;
    this.broadcastTaskSwitch = broadcastTaskSwitch;
    this.promptToneStatus = promptToneStatus;
    this.timer = timer;
    this.weeksTv = weeksTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BroadcastTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BroadcastTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attachToParent is true makes inflate return the new row rather
    // than the parent, so bind receives the row; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.broadcast_task_item_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BroadcastTaskItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // In this labeled block any null lookup breaks out to the error path below, so only a complete
    // set of views reaches the return.
    missingId: {
      id = R.id.broadcast_task_switch;
      SwitchCompat broadcastTaskSwitch = ViewBindings.findChildViewById(rootView, id);
      if (broadcastTaskSwitch == null) {
        break missingId;
      }

      id = R.id.prompt_tone_status;
      AppCompatTextView promptToneStatus = ViewBindings.findChildViewById(rootView, id);
      if (promptToneStatus == null) {
        break missingId;
      }

      id = R.id.timer;
      AppCompatTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.weeks_tv;
      AppCompatTextView weeksTv = ViewBindings.findChildViewById(rootView, id);
      if (weeksTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root class throws
      // ClassCastException.
      return new BroadcastTaskItemBinding((ConstraintLayout) rootView, broadcastTaskSwitch,
          promptToneStatus, timer, weeksTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only timer is absent, id still holds R.id.timer when the block exits, and
    // the message names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
