package background

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The scheduler that network requests subscribe on, off the main thread. */
object BackgroundScheduler {
    @JvmStatic
    fun get(): Scheduler = Schedulers.io()
}
