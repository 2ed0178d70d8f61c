/*
 * Returns a persistent phone id from the "file_common" preferences. On first use it stores
 * ANDROID_ID, and if that is null or empty it stores a random UUID instead, so later calls return
 * the same value.
 */
package app.appcheck

import android.content.Context
import android.provider.Settings
import com.evlevio.smarthome.viewer.util.EasySP

object PhoneIdUtils {
    fun getPhoneId(context: Context):String?{
        val spUtils = EasySP.init(context, "file_common");
        var phoneId:String = spUtils.getString("phone_id");
        if (phoneId.isNullOrEmpty()) {
            phoneId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID);
            // Stored even when null or empty; the next check then overwrites it with a UUID.
            spUtils.putString("phone_id",phoneId);
        }
        if (phoneId.isNullOrEmpty()) {
            var uuid = AppInfoUtils.generateUuid();
            spUtils.putString("phone_id",uuid);
            phoneId = uuid;
        }
        return phoneId;
    }
}
