package ru.rustore.sdk.billingclient.transport

import ru.rustore.sdk.billingclient.response.HttpResponse
import ru.rustore.sdk.billingclient.response.HttpRequest

/** Sends one request and gives back the status, reason and body of its answer. */
interface Transport {
    suspend fun execute(httpRequest: HttpRequest): HttpResponse
}
