/*
 * Describes one entry of the "more" menu: a picture, a link and a red-point flag. Equality and
 * hashing cover the same four fields, so equal entries always hash alike.
 */
package com.torrelia.care.network.bean

/**
 * 更多
 */
data class MenusMoreTab(
    var name: String = "",
    var black_white_pic: String = "",
    // red_point  是否显示红点 0 不显示、非0 显示
    var red_point: Int = 0,
    var url: String = ""
) {
    /**
     * Any non-zero value shows the dot, so 1, 2 and -1 all return true.
     */
    fun isShowRedPoint(): Boolean {
        return red_point != 0
    }

    // Only exactly this class is equal, subclasses are not
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MenusMoreTab
        if (name != other.name) return false
        if (black_white_pic != other.black_white_pic) return false
        if (red_point != other.red_point) return false
        return url == other.url
    }

    /**
     * Every field is var, so editing an entry inside a hash set changes its hash. With empty
     * strings and red_point 1 the result is 31.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + black_white_pic.hashCode()
        result = 31 * result + red_point
        result = 31 * result + url.hashCode()
        return result
    }
}
