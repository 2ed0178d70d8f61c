/*
 * Holds one process-wide ThreadPoolExecutor behind a singleton that is created on first request.
 * Callers reach the shared pool through sharedInstance or getInstance and submit work to executor.
 */
package com.torrelia.carepro.resourcesmodule

import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class TaskExecutor {
    var executor: ThreadPoolExecutor

    companion object {
        /**
         * Volatile lets the unlocked null check see a fully built instance.
         */
        @Volatile
        private var instance: TaskExecutor? = null

        val sharedInstance: TaskExecutor
            get() {
                if (instance == null) {
                    synchronized(TaskExecutor::class.java) {
                        if (instance == null) {
                            instance = TaskExecutor()
                        }
                    }
                }
                return instance!!
            }

        @JvmStatic
        fun getInstance(): TaskExecutor = sharedInstance
    }

    init {
        // The LinkedBlockingQueue has no bound, so once both core threads are busy, new tasks wait
        // in the queue. The pool then does not grow past 2 toward 6, and AbortPolicy rejects tasks
        // only after shutdown.
        executor = ThreadPoolExecutor(
            2,
            6,
            10,
            TimeUnit.SECONDS,
            LinkedBlockingQueue<Runnable>(),
            Executors.defaultThreadFactory(),
            ThreadPoolExecutor.AbortPolicy()
        )
    }
}
