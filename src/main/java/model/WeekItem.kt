package model

/** One day of a repeat choice: its number (1 = Monday), name, bit in the week mask, and whether it is chosen. */
data class WeekItem(
    val id: Int,
    val name: String,
    val bitValue: Int,
    var isSelected: Boolean
)
