package ru.rustore.sdk.billingclient.tracing

import java.util.concurrent.ThreadLocalRandom

/** A B3 trace: 32 lower-case hex digits of trace id and 16 of span id. */
data class TraceId(val traceId: String, val spanId: String) {
    companion object {
        fun generate(): TraceId {
            val random = ThreadLocalRandom.current()
            return TraceId(hex(random.nextLong()) + hex(random.nextLong()), hex(random.nextLong()))
        }

        private fun hex(value: Long) = "%016x".format(value)
    }
}
