/*
 * Lets a plain lambda act as a lifecycle Observer, so two wrappers of the same function count as
 * equal and hash alike.
 */
package com.torrelia.care.viewer.main.cruise

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a lambda as an Observer; equality follows the wrapped function
class FunctionObserver(val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }



    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality also accepts any other Observer implementing FunctionAdapter with the same
     * delegate, not only this class.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
