package app.optional

import java.util.Optional

/**
 * Returns a [Sequence] containing the value of the [Optional].
 */
@SinceKotlin("1.8")
fun <T> Optional<out T>.asSequence(): Sequence<T> = if (isPresent) sequenceOf(get()) else emptySequence()

/**
 * Returns the contained value, or the [default] value.
 */
@SinceKotlin("1.8")
fun <T> Optional<out T>.getOrElse(default: T): T = if (isPresent) get() else default

/**
 * Returns the contained value, or invokes the [defaultValue] function and returns it.
 */
@SinceKotlin("1.8")
inline fun <T> Optional<out T>.getOrElseLazy(defaultValue: () -> T): T {
    // defaultValue runs only when empty; being inline, it may return from the caller.
    return if (isPresent) {
        get()
    }
    else {
        defaultValue()
    }
}

/**
 * Returns the contained value, or `null`.
 */
@SinceKotlin("1.8")
fun <T> Optional<T>.orNull(): T? = orElse(null)

/**
 * Returns if isPresent adds the contained value to the provided [destination] collection.
 *
 * @return the [destination] collection.
 */
@SinceKotlin("1.8")
fun <T, C: MutableCollection<in T>> Optional<T>.toCollection(destination: C): C {
    // At most one element is added; a set destination already holding the value is left unchanged.
    if (isPresent) {
        val value = get()
        destination.add(value)
    }

    return destination
}

/**
 * Returns an immutable [List] containing the value contained by this optional
 * or an [emptyList] if no value is present.
 *
 * @see Optional.toCollection
 */
@SinceKotlin("1.8")
fun <T> Optional<out T>.toList(): List<T> = if (isPresent) listOf(get()) else emptyList()

/**
 * Returns an immutable [Set] containing the value contained by this optional
 * or an [emptySet] if no value is present.
 *
 * @see Optional.toCollection
 */
@SinceKotlin("1.8")
fun <T> Optional<out T>.toSet(): Set<T> = if (isPresent) setOf(get()) else emptySet()
