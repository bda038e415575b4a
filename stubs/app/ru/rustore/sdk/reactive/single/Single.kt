// Stands for the store SDK's reactive library (ru.rustore.sdk.reactive): Single, a deferred source of one value.
package ru.rustore.sdk.reactive.single

/** Nothing runs until subscribe; each subscribe runs the source again. */
abstract class Single<T> {

    abstract fun subscribe(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit)

    companion object {
        /** source gives its one value, or its failure, through the two callbacks. */
        fun <T> from(source: ((T) -> Unit, (Throwable) -> Unit) -> Unit): Single<T> = object : Single<T>() {
            override fun subscribe(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) {
                try {
                    source(onSuccess, onError)
                } catch (e: Exception) {
                    onError(e)
                }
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
            } catch (e: Exception) {
                onError(e)
                return@subscribe
            }
            onSuccess(mapped)
        }, onError)
    }
}
