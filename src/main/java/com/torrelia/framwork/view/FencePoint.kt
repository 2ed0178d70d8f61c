package com.torrelia.framwork.view

/** A corner of a detection area, in pixels of the screen it is drawn on. */
data class FencePoint(var x: Float, var y: Float)
