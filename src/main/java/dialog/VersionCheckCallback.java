package dialog;

/** Told the result of a firmware check: whether it ran, the UpdateModeEnum value, and whether the update is forced. */
public abstract class VersionCheckCallback {
    public abstract void onVersionChecked(boolean success, int updateMode, boolean forceUpdate);
}
