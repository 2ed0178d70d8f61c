package bean

/**
 * A choice of a count wheel: the number shown with its unit text (a string resource that takes
 * the number), and the multiplier that turns it into the reported value (5 with 60 reports 300).
 */
class CountItem(val value: Int, val tag: Int, val multiple: Int = 1) {
    val multiplier: Int
        get() = multiple
}
