package de

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** Runs delayed work off the main thread; each worker's tasks run in order and can be disposed. */
class TaskScheduler private constructor() {
    fun getWorker(): Scheduler.Worker = Schedulers.computation().createWorker()

    companion object {
        private val INSTANCE = TaskScheduler()

        @JvmStatic
        fun getInstance(): TaskScheduler = INSTANCE
    }
}
