/*
 * Gives typed access to the indicator, title text and ViewPager2 of more_service_view_layout under
 * a ConstraintLayout root. Both inflate overloads end in bind. bind resolves the three children by
 * id in a fixed order and fails on the first one it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.view.banner.indicator.Vp2IndicatorView;

public final class MoreServiceViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Vp2IndicatorView indicator;

  @NonNull
  public final AppCompatTextView moreService;

  @NonNull
  public final ViewPager2 viewPager2;

  public MoreServiceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Vp2IndicatorView indicator, @NonNull AppCompatTextView moreService,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.moreService = moreService;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreServiceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreServiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater never adds the view itself. It is added below only when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.more_service_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreServiceViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that came back null,
    // and the message reports it.
    int id;
    missingId: {
      id = R.id.indicator;
      Vp2IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.more_service;
      AppCompatTextView moreService = ViewBindings.findChildViewById(rootView, id);
      if (moreService == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only if indicator, more_service and view_pager2 are all found. The root is cast to
      // ConstraintLayout.
      return new MoreServiceViewBinding((ConstraintLayout) rootView, indicator, moreService,
          viewPager2);
    }
    // The numeric id is turned into its resource name so the error shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
