package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import b.n0_2;
import b.p0_2;
import com.torrelia.pay.R;
import w1.a_2;
import w1.b_2;

/**
 * Binding for cloud_title_layout: a back button, a right-hand click area with its text and group,
 * and a title text and image.
 */
public final class CloudTitleLayoutBinding implements a_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final View backBtn;

  /**
   * 右侧区域点击区域View
   */
  @n0_2
  public final View rightBtn;

  @n0_2
  public final Group rightBtnGroup;

  /**
   * 右侧文本
   */
  @n0_2
  public final TextView rightText;

  @n0_2
  public final TextView titleContent;

  @n0_2
  public final ImageView titleIv;

  public CloudTitleLayoutBinding(@n0_2 ConstraintLayout rootView, @n0_2 View backBtn,
      @n0_2 View rightBtn, @n0_2 Group rightBtnGroup, @n0_2 TextView rightText,
      @n0_2 TextView titleContent, @n0_2 ImageView titleIv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.rightBtn = rightBtn;
    this.rightBtnGroup = rightBtnGroup;
    this.rightText = rightText;
    this.titleContent = titleContent;
    this.titleIv = titleIv;
  }

  @Override
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static CloudTitleLayoutBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static CloudTitleLayoutBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done once, below.
    View root = inflater.inflate(com.torrelia.care.viewer.R.layout.cloud_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static CloudTitleLayoutBinding bind(@n0_2 View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      // back_btn, right_btn, right_text and title_content use the imported com.torrelia.pay R, while
      // right_btn_group, title_iv and the layout use the viewer R. Moving an id to the other R
      // changes which constant is looked up.
      id = R.id.back_btn;
      View backBtn = b_2.a(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.right_btn;
      View rightBtn = b_2.a(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.right_btn_group;
      // A ConstraintLayout Group is a View subclass, so it is found by id like the other views and
      // is just as required.
      Group rightBtnGroup = (Group) b_2.a(rootView, id);
      if (rightBtnGroup == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = (TextView) b_2.a(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.title_content;
      TextView titleContent = (TextView) b_2.a(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.title_iv;
      ImageView titleIv = (ImageView) b_2.a(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      return new CloudTitleLayoutBinding((ConstraintLayout) rootView, backBtn, rightBtn,
          rightBtnGroup, rightText, titleContent, titleIv);
    }
    // Names only the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
