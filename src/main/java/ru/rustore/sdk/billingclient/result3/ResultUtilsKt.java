package ru.rustore.sdk.billingclient.result3;

import java.util.concurrent.CancellationException;

import kotlin.Result;

public abstract class ResultUtilsKt {
    // Rethrows a cancellation held by the result; any other outcome is returned unchanged.
    public static final Object throwIfCancelled(Object result) {
        Throwable thExceptionOrNull = Result.exceptionOrNull_impl(result);
        if (thExceptionOrNull == null || !(thExceptionOrNull instanceof CancellationException)) {
            return result;
        }
        // Cancellation must propagate so it is not swallowed as an ordinary failure.
        throw (CancellationException) thExceptionOrNull;
    }
}
