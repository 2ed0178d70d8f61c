/*
 * Reports whether the "ad_buy_time" value stored in the "file_common" preferences is less than 300
 * milliseconds older than the current time.
 */
package app.appcheck

import android.content.Context
import com.evlevio.smarthome.viewer.util.EasySP

object AdBuyChecker {
    fun isAdBuyRecent(context: Context): Boolean {
        val spUtils = EasySP.init(context, "file_common");
        val longExtra = spUtils.getLong("ad_buy_time", 0L);
        return System.currentTimeMillis() - longExtra < 300L;
    }
}
