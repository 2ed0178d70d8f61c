/*
 * Opens a URL with ACTION_VIEW when some installed activity can resolve it; otherwise it shows a
 * short "No app available" toast.
 */
package app.appcheck

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.hm.base.BaseApplication

object IntentUtils {
    fun openUrl(activity : Context,clickUrl:String) {
        val uri = Uri.parse(clickUrl)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Resolution uses the application's PackageManager, while the launch uses the caller's
        // context.
        if (intent.resolveActivity(BaseApplication.getInstance().packageManager) != null) {
            activity.startActivity(intent)
        } else {
            Toast.makeText(
                activity,
                "No app available",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
