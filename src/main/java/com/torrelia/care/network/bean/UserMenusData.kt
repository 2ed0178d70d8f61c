/*
 * Groups the top and "more" menu lists. Two instances are equal when both lists match element by
 * element.
 */
package com.torrelia.care.network.bean

data class UserMenusData(
    var top: MutableList<MenusTopTab> = mutableListOf(),
    var more: MutableList<MenusMoreTab> = mutableListOf()
) {
    // Only exactly this class is equal, subclasses are not
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UserMenusData
        // List equality compares size, order and each MenusTopTab's own equals, so the same tabs
        // in a different order are unequal.
        if (top != other.top) return false
        return more == other.more
    }

    override fun hashCode(): Int {
        var result = top.hashCode()
        result = 31 * result + more.hashCode()
        return result
    }
}
