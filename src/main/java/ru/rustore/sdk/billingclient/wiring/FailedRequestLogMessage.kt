/*
 * Makes the failed request's log line, "request failed: method url: throwable", only when it is
 * invoked.
 */
package ru.rustore.sdk.billingclient.wiring

import ru.rustore.sdk.billingclient.wiring3.FailedRequestEvent

internal class FailedRequestLogMessage(
    private val event: FailedRequestEvent
) : () -> String {
    override fun invoke(): String =
        "request failed: ${event.request.method} ${event.request.url}: ${event.throwable}"
}
