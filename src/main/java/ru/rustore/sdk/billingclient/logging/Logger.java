package ru.rustore.sdk.billingclient.logging;

import kotlin.jvm.functions.Function0;

/**
 * Declares four methods that each take a Throwable and a Kotlin Function0 yielding the message
 * String.
 */
public interface Logger {
    void d(Throwable throwable, Function0<String> message);

    void e(Throwable throwable, Function0<String> message);

    void i(Throwable throwable, Function0<String> message);

    void v(Throwable throwable, Function0<String> message);
}
