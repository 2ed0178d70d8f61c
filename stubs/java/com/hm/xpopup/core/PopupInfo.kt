// Replacement for XPopup (popup library, not served here): the options a Builder gives a popup.
package com.hm.xpopup.core

import android.view.View

class PopupInfo {
    var isDestroyOnDismiss = false
    var dismissOnBackPressed = true
    var dismissOnTouchOutside = true
    var isCenterHorizontal = false
    var isViewMode = false
    var horizontalMargin = 0
    var offsetY = 0
    var atView: View? = null
}
