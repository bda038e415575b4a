// Stands for the store SDK's reactive library (ru.rustore.sdk.reactive): Single, a deferred source of one value.
package ru.rustore.sdk.reactive.single

/** Nothing runs until subscribe; each subscribe runs the source again on the caller's thread. */
abstract class Single<T> {

    abstract fun subscribe(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit)

    companion object {
        fun <T> from(source: () -> T): Single<T> = object : Single<T>() {
            override fun subscribe(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) {
                val value = try {
                    source()
                } catch (e: Throwable) {
                    onError(e)
                    return
                }
                onSuccess(value)
            }
        }
    }
}

/** A mapper that throws fails the Single. */
fun <T, R> Single<T>.map(mapper: (T) -> R): Single<R> = object : Single<R>() {
    override fun subscribe(onSuccess: (R) -> Unit, onError: (Throwable) -> Unit) {
        this@map.subscribe({ value ->
            val mapped = try {
                mapper(value)
            } catch (e: Throwable) {
                onError(e)
                return@subscribe
            }
            onSuccess(mapped)
        }, onError)
    }
}
