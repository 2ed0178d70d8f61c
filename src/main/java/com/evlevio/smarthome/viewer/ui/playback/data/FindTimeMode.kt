/*
 * Declares an annotation with no members; SOURCE retention means it is not kept at runtime.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class FindTimeMode
