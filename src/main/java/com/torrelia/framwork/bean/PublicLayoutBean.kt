/*
 * Row model for a list layout. It holds title and cancel flags, the item label, selection state
 * and id, plus trailing text, its color and an underline flag that are set after construction.
 */
package com.torrelia.framwork.bean

data class PublicLayoutBean(
    //是否为标题
    var isTitle: Boolean = false,
    //是否有取消按钮
    var isCancel: Boolean = false,
    //item的标题
    var itemName: String = "",
    //是否是被选中的
    var isSelect: Boolean = false,
    //Item的id
    var itemID: Int = -1
) {
    //item末尾文字的颜色
    var endTextColor: Int = 0
    //item末尾的提示文字内容
    var endText: String = ""

    //是否有下划线
    var isLine: Boolean = true

    /**
     * Compares only the five constructor properties, so items that differ just in endText,
     * endTextColor or isLine are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PublicLayoutBean) return false

        if (isTitle != other.isTitle) return false
        if (isCancel != other.isCancel) return false
        if (itemName != other.itemName) return false
        if (isSelect != other.isSelect) return false
        if (itemID != other.itemID) return false

        return true
    }

    /**
     * Hashes the same five fields that equals compares, so equal items always give the same hash.
     */
    override fun hashCode(): Int {
        var result = isTitle.hashCode()
        result = 31 * result + isCancel.hashCode()
        result = 31 * result + itemName.hashCode()
        result = 31 * result + isSelect.hashCode()
        result = 31 * result + itemID.hashCode()
        return result
    }

}
