package observable

import kotlin.reflect.KProperty

/** A delegate for a read-write property: `var x by delegate`. */
interface PropertyDelegate<in T, V> {
    operator fun getValue(thisRef: T, property: KProperty<*>): V

    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
