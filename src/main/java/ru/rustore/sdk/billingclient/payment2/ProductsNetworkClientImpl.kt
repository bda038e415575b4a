/*
 * Fetches product details for a list of ids over the network. The path is built from the
 * application id and the ids, and the request is sent through the injected NetworkClient. The
 * response body is decoded from JSON into GetProductsJson and turned into a GetProductsResult,
 * together with a RequestMeta holding the request's traceId.
 */
package ru.rustore.sdk.billingclient.payment2

import com.sdkit.paylib.paylibpayment.impl.domain.network.response.products.GetProductsJson
import kotlinx.serialization.decodeFromString
import ru.rustore.sdk.billingclient.device.DeviceParams
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.transform.Transformer
import ru.rustore.sdk.billingclient.productsresult.GetProductsResult
import ru.rustore.sdk.billingclient.model.RequestMeta
import ru.rustore.sdk.billingclient.a5.Cache
import ru.rustore.sdk.billingclient.status.Callback
import ru.rustore.sdk.billingclient.token2.NetworkClient
import ru.rustore.sdk.billingclient.token2.NetworkClientResponse
import ru.rustore.sdk.billingclient.token2.NetworkRequest
import ru.rustore.sdk.billingclient.token2.NetworkRequestDefaults

internal class ProductsNetworkClientImpl(
    private val productsUrlPathProvider: ProductsUrlPathProvider,
    private val networkClient: NetworkClient,
    private val infoProvider: DeviceParams,
    private val json: Cache,
    loggerFactory: LoggerResolver,
) : Transformer {
    private val logger = loggerFactory.findLogger("ProductsNetworkClientImpl")

    override suspend fun getProducts(
        productIds: List<String>
    ): GetProductsResult {
        // The ids are joined with ", ", so an empty list logs just "ids=". The message lambda is
        // passed to debug instead of a ready-built string.
        logger.debug {
            "getProducts ids=${productIds.joinToString()}"
        }
        // The application id comes from DeviceParams on each call, and the requested ids go
        // unchanged into the path provider.
        val pathUrl = productsUrlPathProvider.buildProductsPath(
            applicationId = infoProvider.applicationId(),
            ids = productIds
        )

        // The decoding lambda runs only on the NetworkClientResponse that execute receives.
        // Whatever execute returns is passed straight back as this method's GetProductsResult.
        return networkClient.execute(
            NetworkRequest(
                NetworkRequestDefaults,
                networkClient,
                pathUrl,
                Callback.PRODUCTS,
                null,
                { response: NetworkClientResponse ->
                    json.decodeFromString<GetProductsJson>(
                        response.jsonString
                    ).a(
                        RequestMeta(
                            response.request.b3.traceId
                        )
                    )
                },
                null
            )
        )
    }
}
