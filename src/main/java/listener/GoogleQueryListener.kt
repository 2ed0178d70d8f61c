/*
 * Drops null entries from the query result and copies the rest into an ArrayList for onResult; a
 * null result stays null.
 */
package listener

import callback.QueryListener
import com.torrelia.pay.modle.GooglePlayInfo

/** PaymentManager's name for GooglePayManager's product query result. */
interface GoogleQueryListener : QueryListener {
    fun onResult(result: java.util.ArrayList<GooglePlayInfo>?)

    override fun onQueryResult(result: MutableList<GooglePlayInfo?>?) = onResult(result?.filterNotNull()?.let { ArrayList(it) })
}
