package callback;

import android.view.View;

/**
 * Click listener that a data-binding class sets on its views: it hands each click back to the binding
 * with the source id the binding gave it.
 */
public final class ViewClickListener implements View.OnClickListener {

  public interface ClickHandler {
    void _internalCallbackOnClick(int sourceId, View callbackArg_0);
  }

  public interface Listener {
    void handleClick(int sourceId, View callbackArg_0);
  }

  private final ClickHandler mHandler;
  private final Listener mListener;
  private final int mSourceId;

  public ViewClickListener(ClickHandler handler, int sourceId) {
    mHandler = handler;
    mListener = null;
    mSourceId = sourceId;
  }

  public ViewClickListener(Listener listener, int sourceId) {
    mHandler = null;
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onClick(View callbackArg_0) {
    if (mHandler != null) {
      mHandler._internalCallbackOnClick(mSourceId, callbackArg_0);
    } else {
      mListener.handleClick(mSourceId, callbackArg_0);
    }
  }
}
