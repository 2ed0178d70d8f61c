/*
 * Describes one entry of the top menu with a colour picture, a tag picture and a link. Equality
 * and hashing both use all four fields.
 */
package com.torrelia.care.network.bean

data class MenusTopTab (
    var name: String = "",
    var colorful_pic: String = "",
    var tags_pic: String = "",
    var url: String = ""
) {
    // Only exactly this class is equal, subclasses are not
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MenusTopTab
        if (name != other.name) return false
        if (colorful_pic != other.colorful_pic) return false
        if (tags_pic != other.tags_pic) return false
        return url == other.url
    }

    /**
     * With all four strings empty the result is 0. Changing a var field after the object is put in
     * a hash set or map moves it to another bucket.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + colorful_pic.hashCode()
        result = 31 * result + tags_pic.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }
}
