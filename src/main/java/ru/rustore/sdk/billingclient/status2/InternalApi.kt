package ru.rustore.sdk.billingclient.status2

import ru.rustore.sdk.billingclient.provider.StringProvider

/**
 * The payment library's internal API.
 */
interface InternalApi

/**
 * Made over the dependencies of the feature config that wiring2.InternalApiFactory resolves.
 */
internal class InternalApiImpl(val dependencies: StringProvider) : InternalApi
