package app.shopping

/**
 * The lamps of a device of the older generation: the same commands as LedTimerManager; only the
 * screens read its light setting differently (DeviceManager instead of the time-slot manager).
 */
class OldLedTimerManager(deviceId: String) : LedTimerManager(deviceId)
