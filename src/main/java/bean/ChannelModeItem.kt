package bean

/**
 * One choice of the multi-screen layout: how many channels are shown at once, and whether it is
 * the current choice. The channel id of the choice is its channel count.
 */
class ChannelModeItem(val channelCount: Int, var isSelected: Boolean) {
    val channelId: Int
        get() = channelCount
}
