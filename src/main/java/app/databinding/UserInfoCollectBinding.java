package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import b.n0_2;
import b.p0_2;
import com.torrelia.care.viewer.R;
import w1.a_2;
import w1.b_2;

/**
 * Holds the views of activity_user_info_collect, looked up once so callers reach them as fields
 * instead of searching the tree again.
 */
public final class UserInfoCollectBinding implements a_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final View tipBottomView;

  @n0_2
  public final TextView tipDesc;

  @n0_2
  public final ImageView tipIv;

  @n0_2
  public final View tipView;

  @n0_2
  public final RecyclerView userInfoCollectRv;

  public UserInfoCollectBinding(@n0_2 ConstraintLayout rootView, @n0_2 View tipBottomView,
      @n0_2 TextView tipDesc, @n0_2 ImageView tipIv, @n0_2 View tipView,
      @n0_2 RecyclerView userInfoCollectRv) {
    this.rootView = rootView;
    this.tipBottomView = tipBottomView;
    this.tipDesc = tipDesc;
    this.tipIv = tipIv;
    this.tipView = tipView;
    this.userInfoCollectRv = userInfoCollectRv;
  }

  @Override
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static UserInfoCollectBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static UserInfoCollectBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so the view is added
    // exactly once. A null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.activity_user_info_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static UserInfoCollectBinding bind(@n0_2 View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // Lookups run in field order. The first null breaks out with id still naming that view, and
    // later views are never tried.
    missingId: {
      id = R.id.tipBottomView;
      View tipBottomView = b_2.a(rootView, id);
      if (tipBottomView == null) {
        break missingId;
      }

      id = R.id.tipDesc;
      TextView tipDesc = (TextView) b_2.a(rootView, id);
      if (tipDesc == null) {
        break missingId;
      }

      id = R.id.tipIv;
      ImageView tipIv = (ImageView) b_2.a(rootView, id);
      if (tipIv == null) {
        break missingId;
      }

      id = R.id.tipView;
      View tipView = b_2.a(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.userInfoCollectRv;
      RecyclerView userInfoCollectRv = (RecyclerView) b_2.a(rootView, id);
      if (userInfoCollectRv == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A layout whose root is not a ConstraintLayout
      // throws ClassCastException here, not the missing-view error.
      return new UserInfoCollectBinding((ConstraintLayout) rootView, tipBottomView, tipDesc, tipIv,
          tipView, userInfoCollectRv);
    }
    // getResourceName gives the form package:id/tipDesc, so the message names the view in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
