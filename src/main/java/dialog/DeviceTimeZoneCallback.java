package dialog;

/** A DeviceZoneCallback written as a class (Kotlin callers write DeviceTimeZoneCallback()). */
public abstract class DeviceTimeZoneCallback implements DeviceZoneCallback {
}
