package adapter

/** The whole numbers from minValue to maxValue as rows of a wheel. */
class NumberWheelAdapter(private val minValue: Int, private val maxValue: Int) {
    fun getItemsCount(): Int = maxValue - minValue + 1

    fun getItem(index: Int): Int = minValue + index

    fun indexOf(value: Int): Int = value - minValue
}
