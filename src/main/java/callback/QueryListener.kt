package callback

import com.torrelia.pay.modle.GooglePlayInfo

/** Receives the store's products after GooglePayManager's query (null when the store can't be reached). */
interface QueryListener {
    fun onQueryResult(result: MutableList<GooglePlayInfo?>?)
}
