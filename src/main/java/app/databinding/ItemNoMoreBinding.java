/*
 * Binds item_no_more_layout, a ConstraintLayout holding a single text view, by inflating it and
 * looking that one child up by id, throwing if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class ItemNoMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView listNoMoreTv;

  public ItemNoMoreBinding(@NonNull ConstraintLayout rootView,
                           @NonNull AppCompatTextView listNoMoreTv) {
    this.rootView = rootView;
    this.listNoMoreTv = listNoMoreTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoMoreBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root gets layout parameters suited to the parent; it is
    // added by hand only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_no_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_no_more_tv;
      // Searched among the root's descendants, not the root itself; with only one lookup, any
      // failure reports list_no_more_tv.
      AppCompatTextView listNoMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (listNoMoreTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemNoMoreBinding((ConstraintLayout) rootView, listNoMoreTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
