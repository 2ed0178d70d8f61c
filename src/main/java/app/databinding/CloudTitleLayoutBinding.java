/*
 * Binds a title bar layout under a ConstraintLayout root: a back control, a right-hand tap area
 * with its text and group, a title text and a title image. inflate creates the tree, and bind
 * fetches each child in a fixed order. bind stops at the first missing child and throws a
 * NullPointerException that names it. The resulting object only holds references; it adds no
 * listeners and keeps no other state.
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
import androidx.constraintlayout.widget.Group;

import com.torrelia.pay.R;

public final class CloudTitleLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any widget with this id is accepted without a cast.
   */
  @NonNull
  public final View backBtn;

  /**
   * 右侧区域点击区域View
   */
  @NonNull
  public final View rightBtn;

  /**
   * A ConstraintLayout Group, so changing its visibility affects the views it references in the
   * layout.
   */
  @NonNull
  public final Group rightBtnGroup;

  /**
   * 右侧文本
   */
  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleContent;

  @NonNull
  public final ImageView titleIv;

  public CloudTitleLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View backBtn,
      @NonNull View rightBtn, @NonNull Group rightBtnGroup, @NonNull TextView rightText,
      @NonNull TextView titleContent, @NonNull ImageView titleIv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.rightBtn = rightBtn;
    this.rightBtnGroup = rightBtnGroup;
    this.rightText = rightText;
    this.titleContent = titleContent;
    this.titleIv = titleIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. The child is added afterwards if asked,
    // which needs a non-null parent.
    View root = inflater.inflate(com.torrelia.care.viewer.R.layout.cloud_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudTitleLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      // back_btn, right_btn, right_text and title_content use the imported com.torrelia.pay R, while
      // right_btn_group, title_iv and the layout use the viewer R. Moving an id to the other R
      // changes which constant is looked up.
      id = R.id.back_btn;
      View backBtn = ViewBindings.findChildViewById(rootView, id);
      // Each check breaks out with id still set, so the exception names the first missing view in
      // this order.
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.right_btn;
      View rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.right_btn_group;
      Group rightBtnGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (rightBtnGroup == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.title_content;
      TextView titleContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.title_iv;
      ImageView titleIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout. Any other type gives
      // a ClassCastException instead of the missing-view error.
      return new CloudTitleLayoutBinding((ConstraintLayout) rootView, backBtn, rightBtn,
          rightBtnGroup, rightText, titleContent, titleIv);
    }
    // getResourceName resolves the failed id to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
