/*
 * Holds remote-controller key event ids as plain Int constants rather than an enum, so no lookup
 * from an id back to its name exists here. The ids run consecutively from 400001 to 400018, and as
 * const val they are inlined wherever they are used.
 */
package com.evlevio.smarthome.viewer.constant

/** Event ids of a remote controller's keys. */
object RemoteCtrlerEvent {
    const val REMOTE_KEY_UP = 400001
    const val REMOTE_KEY_DOWN = 400002
    const val REMOTE_KEY_LEFT = 400003
    const val REMOTE_KEY_RIGHT = 400004
    const val REMOTE_KEY_UP_LEFT = 400005
    const val REMOTE_KEY_UP_RIGHT = 400006
    const val REMOTE_KEY_DOWN_LEFT = 400007
    const val REMOTE_KEY_DOWN_RIGHT = 400008
    const val REMOTE_KEY_MIDDLE = 400009
    const val REMOTE_KEY_ALARM = 400010
    const val REMOTE_KEY_LINKAGE = 400011
    const val REMOTE_KEY_LOCK = 400012
    const val REMOTE_KEY_UNLOCK = 400013
    const val REMOTE_KEY_MONITOR = 400014
    const val REMOTE_KEY_MUTE = 400015
    const val REMOTE_KEY_RECORD = 400016
    const val REMOTE_KEY_SHOOTING = 400017
    const val REMOTE_KEY_VIDEO = 400018
}
