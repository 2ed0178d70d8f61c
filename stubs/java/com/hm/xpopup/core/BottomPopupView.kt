// Replacement for XPopup (popup library, not served here): a popup that sits at the bottom of the screen.
package com.hm.xpopup.core

import android.content.Context
import android.view.Gravity

abstract class BottomPopupView(context: Context) : BasePopupView(context) {
    override fun getPopupGravity(): Int = Gravity.BOTTOM
}
