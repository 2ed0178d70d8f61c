package dialog;

/**
 * Told the zone a device keeps: the offset in seconds, the device's date and time, the offset as
 * text ("GMT+08:00"), the zone area and the zone name; or why it could not be read.
 */
public interface DeviceZoneCallback {
    void onResult(boolean success, int rawOffset, String date, String time, String timeZoneResult,
                  String dstArea, String dstZone);

    void onError(int errorCode);
}
