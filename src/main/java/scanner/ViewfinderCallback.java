package scanner;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.journeyapps.barcodescanner.ViewfinderView;

/**
 * ZXing calls foundPossibleResultPoint during decoding; each point is handed to the viewfinder
 * passed in, which marks it.
 */
public final class ViewfinderCallback implements ResultPointCallback {

  public final ViewfinderView viewfinder;

  public ViewfinderCallback(ViewfinderView viewfinder) {
    this.viewfinder = viewfinder;
  }

  @Override
  public void foundPossibleResultPoint(ResultPoint point) {
    viewfinder.addPossibleResultPoint(point);
  }

}
