/*
 * Holds an id, title and description in private fields, readable only through the get methods.
 */
package com.torrelia.care.viewer.user

data class UserInfoCollectData(
    private val id: Int,
    private val title: String,
    private val desc: String
) {
    fun getIdValue() = id
    fun getTitleText() = title
    fun getDescText() = desc
}
