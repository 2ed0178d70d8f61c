/*
 * Lazily creates one shared ThreadPoolExecutor for callers to submit work to. The single instance
 * is built with double-checked locking.
 */
package com.evlevio.smarthome.viewer.util

import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

open class PAudioThread private constructor() {
    var executorPool: ThreadPoolExecutor

    init {
        // The LinkedBlockingQueue is unbounded, so tasks queue instead of adding threads past the
        // 3 core ones. The 6-thread maximum and its 10-second idle timeout never apply, and
        // AbortPolicy rejects work only after shutdown.
        executorPool = ThreadPoolExecutor(
            3, 6, 10, TimeUnit.SECONDS, LinkedBlockingQueue(),
            Executors.defaultThreadFactory(), ThreadPoolExecutor.AbortPolicy()
        )
        // 创建线程池，优先启用corePoolSize数量的线程，超出放入等待队列。
    }

    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to threads that skip the
         * lock.
         */
        @Volatile
        private var instance: PAudioThread? = null
        fun getInstance(): PAudioThread {
            if (instance == null) {
                synchronized(PAudioThread::class.java) {
                    if (instance == null) {
                        instance = PAudioThread()
                    }
                }
            }
            return instance!!
        }
    }
}
