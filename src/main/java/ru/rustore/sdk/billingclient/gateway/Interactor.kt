package ru.rustore.sdk.billingclient.gateway

import ru.rustore.sdk.billingclient.a5.Cache
import ru.rustore.sdk.billingclient.transport.Transport

/** The component's transport and JSON format, as the invoice client is given them. */
internal class Interactor(val transport: Transport, val json: Cache)
