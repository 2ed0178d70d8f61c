package wb

/** The alarm sound page, told by its sound helper: a new name was confirmed, or a preview finished. */
interface BroadcastSettingListener {
    fun renameConfirm(currName: String?)

    fun videoPlayCompleted()
}
