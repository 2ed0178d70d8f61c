/*
 * Plain holder for one add-device row; position defaults to -1.
 */
package com.torrelia.care.modelBean

class SelectAddDeviceBean (
    var addedIcon: Int = 0,
    var addedName: String,
    var content: String,
    var isTitle: Boolean = false,
    var position: Int = -1
)
