/*
 * Numbers the data-binding variable names, one constant each, for setVariable and change
 * notifications; here only activity is handled, by ActivityCameraAlertSettingBinding.
 */
package binding;

/** Ids of the data-binding variables, passed to setVariable and notifyPropertyChanged. */
public final class BR {
  /**
   * By the data-binding convention, id 0 stands for all properties at once, as in
   * notifyPropertyChanged(BR._all).
   */
  public static final int _all = 0;
  public static final int activity = 1;
  public static final int alertEventModel = 2;
  public static final int birdIdentifyItem = 3;
  public static final int clickHandler = 4;
  public static final int context = 5;
  public static final int cruiseModel = 6;
  public static final int dataSource = 7;
  public static final int deviceContext = 8;
  public static final int deviceId = 9;
  public static final int deviceInfo = 10;
  public static final int deviceVideoStatus = 11;
  public static final int fragment = 12;
  public static final int groupItem = 13;
  public static final int groupingPresenter = 14;
  public static final int model = 15;
  public static final int presetFragment = 16;
  public static final int scrollHandler = 17;
  public static final int text = 18;
  public static final int viewModel = 19;

  /**
   * No instances; the class only carries constants.
   */
  private BR() {
  }
}
