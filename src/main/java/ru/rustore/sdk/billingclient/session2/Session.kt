package ru.rustore.sdk.billingclient.session2

import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.provider.Marker
import ru.rustore.sdk.billingclient.response.HttpResponse
import ru.rustore.sdk.billingclient.response.HttpRequest
import ru.rustore.sdk.billingclient.transport.Transport

/** The connection the network client sends through: one transport, with the answers logged. */
internal class Session(
    val featureFlags: Marker,
    private val transport: Transport,
    loggerFactory: LoggerResolver,
    val holder: SessionHolder,
) {
    private val logger = loggerFactory.findLogger("PaylibSession")

    suspend fun execute(request: HttpRequest): HttpResponse =
        transport.execute(request).also { logger.d { "${it.code} ${it.message} <- ${request.url}" } }
}
