package scanner;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.torrelia.care.zxing.view.ViewfinderView;

/**
 * ZXing calls foundPossibleResultPoint during decoding; the viewfinder passed in is kept for this
 * callback's lifetime.
 */
public final class ViewfinderCallback implements ResultPointCallback {

  public final ViewfinderView viewfinder;

  public ViewfinderCallback(ViewfinderView viewfinder) {
    this.viewfinder = viewfinder;
  }

  @Override
  public void foundPossibleResultPoint(ResultPoint point) {
  }

}
