/*
 * Holds six image buttons and one activity variable for a live-video control layout. A subclass
 * constructor passes in the views. Because setActivity is abstract, each subclass decides how
 * mActivity gets stored, and getActivity returns the field as it stands.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageButton;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;

/** Base of LiveVideoControlsBindingImpl: the views it binds and the variables its screen hands in. */
public abstract class LiveVideoControlsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton captureImgBtn;

  @NonNull
  public final ImageButton fullScreenImgBtn;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final ImageButton lightImgBtn;

  @NonNull
  public final ImageButton recordImgBtn;

  @NonNull
  public final ImageButton soundImgBtn;

  @Nullable
  protected GroupLiveVideoActivity1 mActivity;

  protected LiveVideoControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton captureImgBtn,
      ImageButton fullScreenImgBtn,
      ImageButton actionButton,
      ImageButton lightImgBtn,
      ImageButton recordImgBtn,
      ImageButton soundImgBtn) {
    // _localFieldCount goes to ViewDataBinding, which sizes its tracking of observable local
    // fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.captureImgBtn = captureImgBtn;
    this.fullScreenImgBtn = fullScreenImgBtn;
    this.actionButton = actionButton;
    this.lightImgBtn = lightImgBtn;
    this.recordImgBtn = recordImgBtn;
    this.soundImgBtn = soundImgBtn;
  }

  public abstract void setActivity(@Nullable GroupLiveVideoActivity1 activity);

  @Nullable
  public GroupLiveVideoActivity1 getActivity() {
    // Stays null until a subclass's setActivity stores a value. Callers must handle null.
    return mActivity;
  }

}

