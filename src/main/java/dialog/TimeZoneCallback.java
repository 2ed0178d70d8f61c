package dialog;

/** A DeviceZoneCallback that takes the result as onTimeZoneInfo (the flag tells the zone was read). */
public interface TimeZoneCallback extends DeviceZoneCallback {
    void onTimeZoneInfo(boolean syncFlag, int timeZoneOffset, String date, String time, String timeZoneResult,
                        String dstArea, String dstZone);

    @Override
    default void onResult(boolean success, int rawOffset, String date, String time, String timeZoneResult,
                          String dstArea, String dstZone) {
        onTimeZoneInfo(success, rawOffset, date, time, timeZoneResult, dstArea, dstZone);
    }
}
