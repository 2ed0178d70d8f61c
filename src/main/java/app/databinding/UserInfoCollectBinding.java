/*
 * Binds a ConstraintLayout root holding four tip views (two plain Views, an ImageView and a
 * TextView) and a RecyclerView. inflate builds the tree from activity_user_info_collect, and bind
 * looks up each child in a fixed order. bind throws a NullPointerException naming the first
 * missing id.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.care.viewer.R;

public final class UserInfoCollectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * tipBottomView and tipView are typed as plain View, so any widget with those ids satisfies bind
   * without a cast.
   */
  @NonNull
  public final View tipBottomView;

  @NonNull
  public final TextView tipDesc;

  @NonNull
  public final ImageView tipIv;

  @NonNull
  public final View tipView;

  @NonNull
  public final RecyclerView userInfoCollectRv;

  public UserInfoCollectBinding(@NonNull ConstraintLayout rootView, @NonNull View tipBottomView,
      @NonNull TextView tipDesc, @NonNull ImageView tipIv, @NonNull View tipView,
      @NonNull RecyclerView userInfoCollectRv) {
    this.rootView = rootView;
    this.tipBottomView = tipBottomView;
    this.tipDesc = tipDesc;
    this.tipIv = tipIv;
    this.tipView = tipView;
    this.userInfoCollectRv = userInfoCollectRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates activity_user_info_collect, so changes to this screen's views go in that layout.
    // The parent gives layout params only, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_info_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoCollectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      // These resource ids are camelCase, so the field names match them directly. Lookups run
      // tipBottomView, tipDesc, tipIv, tipView, then userInfoCollectRv, and the first one missing
      // is reported.
      id = R.id.tipBottomView;
      View tipBottomView = ViewBindings.findChildViewById(rootView, id);
      if (tipBottomView == null) {
        break missingId;
      }

      id = R.id.tipDesc;
      TextView tipDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipDesc == null) {
        break missingId;
      }

      id = R.id.tipIv;
      ImageView tipIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tipIv == null) {
        break missingId;
      }

      id = R.id.tipView;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.userInfoCollectRv;
      RecyclerView userInfoCollectRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (userInfoCollectRv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type gives ClassCastException after
      // all five children are found.
      return new UserInfoCollectBinding((ConstraintLayout) rootView, tipBottomView, tipDesc, tipIv,
          tipView, userInfoCollectRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
