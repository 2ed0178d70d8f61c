package app.packages

import android.bluetooth.BluetoothManager
import android.content.Context

/**
 * Whether the phone's Bluetooth is switched on (false on a phone without Bluetooth).
 */
object BluetoothStateChecker {
    @JvmStatic
    fun isBluetoothEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        return manager?.adapter?.isEnabled == true
    }
}
