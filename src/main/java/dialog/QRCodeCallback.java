package dialog;

import androidx.annotation.NonNull;

/**
 * Adding a device by a QR code shown on the phone: the code's content to show, then how the add
 * ended.
 */
public interface QRCodeCallback extends AddDeviceListener {
    void onQRCodeSuccess(@NonNull String qrContent);
}
