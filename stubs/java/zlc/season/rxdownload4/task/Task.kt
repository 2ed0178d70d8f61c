// Replacement for RxDownload4 (zlc.season.rxdownload4, not served here): one download, named by its URL.
package zlc.season.rxdownload4.task

data class Task(val url: String)
