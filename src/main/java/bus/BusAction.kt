package bus

/** A named action on the app's bus with the object it carries. */
data class BusAction(
    val action: String,
    val data: Any?
)
