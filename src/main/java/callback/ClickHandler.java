package callback;

import android.view.View;

/**
 * Click listener that a data-binding class sets on its views: it hands each click back to the binding
 * with the source id the binding gave it, so one method serves all of its views.
 */
public final class ClickHandler implements View.OnClickListener {

  /** Receives the clicks of the views whose listener it created. */
  public interface Listener {
    void onClick(int sourceId, View callbackArg_0);
  }

  public interface ClickListener extends Listener {
  }

  /** Bindings name the click method either way; each overrides one, and the other hands on to it. */
  public interface ClickCallback {
    default void onCallbackClick(int sourceId, View callbackArg_0) {
      onClickInternal(sourceId, callbackArg_0);
    }

    default void onClickInternal(int sourceId, View callbackArg_0) {
      onCallbackClick(sourceId, callbackArg_0);
    }
  }

  private final Listener mListener;
  private final ClickCallback mCallback;
  private final int mSourceId;

  public ClickHandler(Listener listener, int sourceId) {
    mListener = listener;
    mCallback = null;
    mSourceId = sourceId;
  }

  public ClickHandler(ClickCallback callback, int sourceId) {
    mListener = null;
    mCallback = callback;
    mSourceId = sourceId;
  }

  @Override
  public void onClick(View callbackArg_0) {
    if (mListener != null) {
      mListener.onClick(mSourceId, callbackArg_0);
    } else {
      mCallback.onCallbackClick(mSourceId, callbackArg_0);
    }
  }
}
