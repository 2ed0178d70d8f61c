/*
 * Adapts a two-argument lambda that returns an Int into a Comparator.
 */
package com.hm.api.impl

class FunctionComparator<T>(
    private val function: (T, T) -> Int
) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return function.invoke(o1, o2)
    }
}
