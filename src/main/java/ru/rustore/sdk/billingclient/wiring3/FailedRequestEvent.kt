package ru.rustore.sdk.billingclient.wiring3

import ru.rustore.sdk.billingclient.token2.WebRequestBuilder

/** A request that failed, with the failure. */
internal class FailedRequestEvent(val request: WebRequestBuilder, val throwable: Throwable)
