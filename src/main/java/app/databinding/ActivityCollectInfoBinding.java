/*
 * Holds the views of activity_collect_info so its screen reads them as fields. Both inflate forms
 * inflate the layout without attaching it, add it to the parent only when asked, and then call
 * bind. bind looks up each child view by its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrelia.care.viewer.R;

/** The views of activity_collect_info: the query-time row and the list of collected items. */
public final class ActivityCollectInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView queryTimeTv;

  @NonNull
  public final ImageView queryTimeIv;

  @NonNull
  public final RecyclerView userInfoCollectRv;

  private ActivityCollectInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView queryTimeTv,
      @NonNull ImageView queryTimeIv, @NonNull RecyclerView userInfoCollectRv) {
    this.rootView = rootView;
    this.queryTimeTv = queryTimeTv;
    this.queryTimeIv = queryTimeIv;
    this.userInfoCollectRv = userInfoCollectRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; it is attached afterwards,
    // and only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_collect_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectInfoBinding bind(@NonNull View rootView) {
    // bind needs a LinearLayout root or the cast throws. findViewById gives null for an id that is
    // not in the layout, and nothing here checks it, so such a field would be null despite its
    // @NonNull mark.
    return new ActivityCollectInfoBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.queryTimeTv), rootView.findViewById(R.id.queryTimeIv),
        rootView.findViewById(R.id.userInfoCollectRv));
  }
}
