/*
 * Keeps an app-wide stack of activities in one lazily created singleton. addActivity,
 * removeActivity, finishActivity and clearActivities each lock on the AppManager class object. The
 * bottom, top and previous getters read the stack without that lock and return null when it is too
 * short or a read throws. currentActivity is a plain field that none of these methods update.
 */
package com.hm.base

import android.app.Activity
import java.util.Stack

class AppManager private constructor() {

    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so the first getInstance call from any
         * thread creates the single instance.
         */
        private val appManager by lazy { AppManager() }

        @JvmStatic
        fun getInstance() = appManager
    }

    //activity stack
    val activities = Stack<Activity?>()

    //current activity
    var currentActivity: Activity? = null

    //add activity to stack
    fun addActivity(activity: Activity?) {
        synchronized(AppManager::class.java) {
            // The contains check keeps each activity in the stack at most once, and null can be
            // added once as well.
            if (!activities.contains(activity)) {
                activities.add(activity)
            }
        }
    }

    //remove activity from stack
    fun removeActivity(activity: Activity?) {
        synchronized(AppManager::class.java) {
            if (activities.contains(activity)) {
                activities.remove(activity)
            }
        }
    }

    //finish activity by class name
    fun finishActivity(name: String) {
        synchronized(AppManager::class.java) {
            // Searches from the bottom, so the oldest activity whose component class name matches
            // is the one finished; finish() does not remove it from the stack.
            activities.find {
                name == it?.componentName?.className
            }?.finish()
        }
    }

    // remove all activities
    fun clearActivities() {
        synchronized(AppManager::class.java) {
            // Only drops the references; none of the activities are finished.
            activities.removeAllElements()
        }
    }

    /**
     * The first element is the earliest activity added that is still in the stack.
     */
    val bottomActivity: Activity?
        get() {
            return try {
                activities.let {
                    if (it.isEmpty()) null else it
                }?.firstElement()
            } catch (e: Exception) {
                null
            }
        }

    /**
     * The last element is the most recently added activity.
     */
    val topActivity: Activity?
        get() {
            return try {
                activities.let {
                    if (it.isEmpty()) null else it
                }?.lastElement()
            } catch (e: Exception) {
                null
            }
        }
    val previousActivity: Activity?
        get() {
            return try {
                activities.let {
                    // With three activities, size - 2 = 1, so the second-newest is returned; fewer
                    // than two gives null.
                    if (it.size < 2) null else it
                }?.elementAt(activities.size - 2)
            } catch (e: Exception) {
                null
            }
        }

}
