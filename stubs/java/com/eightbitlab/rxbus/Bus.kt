// Replacement for RxBus (com.eightbitlab:rxbus, not served here): delivers each sent event, on the sender's
// thread, to the RxJava 2 subscribers of its type; subscriptions registered for an owner end with unregister.
package com.eightbitlab.rxbus

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

object Bus {
    private val events = PublishSubject.create<Any>().toSerialized()
    private val subscriptions = HashMap<Any, CompositeDisposable>()

    fun send(event: Any) {
        events.onNext(event)
    }

    inline fun <reified T : Any> observe(): Observable<T> = observe(T::class.java)

    fun <T : Any> observe(eventType: Class<T>): Observable<T> = events.ofType(eventType)

    /** Disposes every subscription registered for [owner]. */
    fun unregister(owner: Any) {
        synchronized(subscriptions) { subscriptions.remove(owner) }?.dispose()
    }

    internal fun register(owner: Any, subscription: Disposable) {
        synchronized(subscriptions) { subscriptions.getOrPut(owner) { CompositeDisposable() } }.add(subscription)
    }
}

/** Keeps this subscription until [Bus.unregister] is called for [owner]. */
fun Disposable.registerInBus(owner: Any) {
    Bus.register(owner, this)
}
