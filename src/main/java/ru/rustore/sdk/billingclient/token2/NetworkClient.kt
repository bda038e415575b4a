package ru.rustore.sdk.billingclient.token2

import java.io.IOException
import kotlinx.coroutines.CancellationException
import ru.rustore.sdk.billingclient.errors.BillingException
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.model.ResponseBase
import ru.rustore.sdk.billingclient.provider.Holder
import ru.rustore.sdk.billingclient.response.HttpResponse
import ru.rustore.sdk.billingclient.response.HttpRequest
import ru.rustore.sdk.billingclient.session2.Session
import ru.rustore.sdk.billingclient.status.Callback
import ru.rustore.sdk.billingclient.tracing.TraceId
import ru.rustore.sdk.billingclient.wiring.FailedRequestLogMessage
import ru.rustore.sdk.billingclient.wiring3.ComponentWrapper
import ru.rustore.sdk.billingclient.wiring3.FailedRequestEvent

/**
 * The HTTP client every API client shares. A request goes to the server's base URL (account,
 * asked again per call kind) plus its path, with a b3 trace header and the pay token in
 * "Authorization". An answer outside 2xx becomes a BillingException carrying the trace id; a 401
 * drops the kept token first, so the next call asks the store again. Business errors travel in
 * the body and are left to the callers' parsers.
 */
internal class NetworkClient(
    private val session: Session,
    private val tokenRepository: TokenRepository,
    private val account: Holder,
    private val sessionValidator: SessionValidator,
    val failedRequestCallback: ComponentWrapper,
    private val sessionHolder: SessionHolder,
    loggerFactory: LoggerResolver,
) {
    private val logger = loggerFactory.findLogger("PaylibNetworkClient")

    /** Makes an empty request builder; re-read on every call. */
    val requestBuilderFactory: PaylibState
        get() = sessionHolder.session

    /** Turns an answer into the result its parser makes. */
    fun interface Type {
        fun parse(response: NetworkClientResponse): ResponseBase
    }

    suspend fun <T> post(path: String, callback: Callback, body: String, parser: (NetworkClientResponse) -> T): T =
        execute(NetworkRequest(PostBodyConfigurer(body), this, path, callback, null, parser))

    /** A POST whose body is callName; actions that take no body pass "". */
    suspend fun <T> fetch(
        path: String,
        responseFor: Callback,
        callName: String,
        parser: (NetworkClientResponse) -> T,
    ): T = execute(NetworkRequest(PostBodyConfigurer(callName), this, path, responseFor, null, parser))

    suspend fun <T> execute(request: NetworkRequest<T>): T {
        val traceId = TraceId.generate()
        val builder = request.configurer(requestBuilderFactory.create())
        account.attach(request.callback)
        builder.url = account.name + request.path
        builder.timeout = request.timeoutSec
        builder.traceId = traceId
        builder.headers["b3"] = traceId.traceId + "-" + traceId.spanId + "-1"
        request.headers?.let { builder.headers.putAll(it) }
        val response = try {
            builder.headers["Authorization"] = tokenRepository.getToken(request.callback).rawToken
            execute(builder)
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            failedRequestCallback.logger.debug(FailedRequestLogMessage(FailedRequestEvent(builder, e)))
            val message = if (sessionValidator.isOnline()) e.message else "Нет подключения к интернету"
            throw BillingException(message, traceId.traceId, e)
        }
        if (response.code == 401) tokenRepository.invalidate(TokenRepository.ErrorCause.AUTHORIZATION_ERROR)
        return request.parser(checked(traceId, response))
    }

    /** Sends what the builder holds, as it is. */
    suspend fun execute(builder: WebRequestBuilder): HttpResponse {
        val request = HttpRequest(
            url = requireNotNull(builder.url),
            method = requireNotNull(builder.method),
            body = builder.body,
            headers = builder.headers,
            timeout = builder.timeout,
        )
        logger.d { "${request.method} ${request.url}" }
        return session.execute(request)
    }

    fun mapResponse(traceId: TraceId, response: HttpResponse, type: Type): ResponseBase =
        type.parse(checked(traceId, response))

    private fun checked(traceId: TraceId, response: HttpResponse): NetworkClientResponse {
        if (response.code !in 200..299) {
            logger.warn { "HTTP ${response.code} ${response.message}" }
            throw BillingException("HTTP ${response.code} ${response.message}", traceId.traceId, null)
        }
        return NetworkClientResponse(NetworkClientRequest(traceId), response.body.orEmpty())
    }
}
