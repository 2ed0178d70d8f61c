@file:JvmName("ViewExt")

package com.torrelia.care.ext

import android.view.View

/**
 * Style of the live screen's small back buttons: their touch area grows by 10 px on each side, as
 * the immersion screen does for its call buttons.
 */
fun applyStyle(view: View) = view.setTouchRange(10)
