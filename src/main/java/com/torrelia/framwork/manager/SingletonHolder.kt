/*
 * Gives lazy, thread-safe access to one shared SingletonHolder: getInstance reads the volatile
 * field, and only when it is null locks and checks again before creating the instance.
 */
package com.torrelia.framwork.manager

class SingletonHolder {
    companion object {
        @Volatile
        private var instance: SingletonHolder? = null

        @JvmStatic
        fun getInstance(): SingletonHolder {
            if (instance == null) {
                synchronized(SingletonHolder::class.java) {
                    if (instance == null) {
                        instance =
                            SingletonHolder()
                    }
                }
            }
            return instance!!
        }
    }
}
