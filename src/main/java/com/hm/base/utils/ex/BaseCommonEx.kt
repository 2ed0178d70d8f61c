/*
 * Runs one of two lambdas, depending on whether the value is null.
 */
package com.hm.base.utils.ex

inline fun <T> notNull(t: T?, notNullAction: (T) -> Unit, nullAction: () -> Unit = {}) {
    if (t != null) {
        notNullAction(t)
    } else {
        nullAction()
    }
}
