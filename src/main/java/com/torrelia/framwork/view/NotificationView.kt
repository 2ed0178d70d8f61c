package com.torrelia.framwork.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The in-app alarm banner of WindowUtils' alarm window: holds the alarm's icon, texts, picture and close button. */
class NotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
