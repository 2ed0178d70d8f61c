package com.torrelia.framwork.bean

/** What a file-name dialog shows: title image, message, the file name to edit, and its two buttons. */
class DialogContentBean {
    var content: String = ""
    var fileName: String = ""
    var titleImageVisible: Boolean = false
    var leftBtnText: String = ""
    var leftBtnTextColor: Int = 0
    var rightBtnText: String = ""
    var rightBtnTextColor: Int = 0
}
