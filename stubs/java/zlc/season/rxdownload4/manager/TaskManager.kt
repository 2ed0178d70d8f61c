// Replacement for RxDownload4 (zlc.season.rxdownload4, not served here): one manager per URL that starts and
// stops its download and tells its subscribers (on the main thread) each status change.
package zlc.season.rxdownload4.manager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import zlc.season.rxdownload4.download
import zlc.season.rxdownload4.notification.SimpleNotificationCreator
import zlc.season.rxdownload4.recorder.RoomRecorder
import zlc.season.rxdownload4.task.Task

class TaskManager internal constructor(val task: Task) {
    internal var status: Status = Normal()
    private val subscribers = LinkedHashMap<Any, (Status) -> Unit>()
    private var download: Disposable? = null

    internal fun begin() {
        if (download != null) return
        update(Pending())
        download = task.url.download()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { update(Started()) }
            .subscribe({ progress -> update(Downloading().also { it.progress = progress }) },
                { download = null; update(Failed()) },
                { download = null; update(Completed()) })
    }

    internal fun halt() {
        val running = download ?: return
        running.dispose()
        download = null
        update(Paused())
    }

    internal fun addSubscriber(function: (Status) -> Unit): Any {
        val tag = Any()
        synchronized(subscribers) { subscribers[tag] = function }
        return tag
    }

    internal fun removeSubscriber(tag: Any) {
        synchronized(subscribers) { subscribers.remove(tag) }
    }

    private fun update(newStatus: Status) {
        status = newStatus
        synchronized(subscribers) { subscribers.values.toList() }.forEach { it(newStatus) }
    }

    internal companion object {
        val managers = HashMap<String, TaskManager>()
    }
}

/** The manager of this URL's download (the same one for every call). */
fun String.manager(
    notificationCreator: SimpleNotificationCreator = SimpleNotificationCreator(),
    recorder: RoomRecorder = RoomRecorder()
): TaskManager = Task(this).manager(notificationCreator, recorder)

fun Task.manager(
    notificationCreator: SimpleNotificationCreator = SimpleNotificationCreator(),
    recorder: RoomRecorder = RoomRecorder()
): TaskManager = synchronized(TaskManager.managers) { TaskManager.managers.getOrPut(url) { TaskManager(this) } }

fun TaskManager.currentStatus(): Status = status

fun TaskManager.start() = begin()

fun TaskManager.stop() = halt()

/** Calls [function] with every later status; the returned tag ends it through [dispose]. */
fun TaskManager.subscribe(function: (Status) -> Unit): Any = addSubscriber(function)

fun TaskManager.dispose(tag: Any) = removeSubscriber(tag)
