package adddevice;

/**
 * The entries of the add-device menu: the AP-direct connection, scanning a device's QR code and the
 * add-device guide.
 */
public interface AddDeviceCallback {
    void onMineZaSelected();

    void onScanSelected();

    void onAddSelected();
}
