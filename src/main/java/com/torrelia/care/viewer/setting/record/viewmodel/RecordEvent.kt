/*
 * Sealed set of record-settings events; its single case requests finishing a package.
 */
package com.torrelia.care.viewer.setting.record.viewmodel

sealed class RecordEvent {
    data object RequestPackageFinish : RecordEvent()
}
