package presenter;

/**
 * Presenter variable of the live-video control layouts; the layouts hold it and call nothing on it.
 */
public class DevicePresenter {
}
