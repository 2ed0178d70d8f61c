/*
 * Holds one item's id, title, intended use and usage scenario in private fields, readable only
 * through the four get methods.
 */
package com.torrelia.care.viewer.user

data class CollectItemData(
    private val id: Int,
    private val title: String,
    private val intendedUse: String,
    private val usageScenario: String
) {
    fun getIdValue() = id
    fun getTitleText() = title
    fun getIntendedUseText() = intendedUse
    fun getUsageScenarioText() = usageScenario
}
