/*
 * Orders items by deprecation level; on equal levels a non-hidden item ranks above a hidden one,
 * while the reverse pairing returns 0.
 */
package app.deprecation

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

abstract class DeprecationOrder : Comparable<DeprecationOrder> {
    override fun compareTo(other: DeprecationOrder): Int {
        val compareTo = this.level.compareTo(other.level)
        if (compareTo == 0 && !isHidden && other.isHidden) {
            return 1
        }
        return compareTo
    }

    abstract val level: DeprecationLevelValue

    abstract val isHidden: Boolean
}
