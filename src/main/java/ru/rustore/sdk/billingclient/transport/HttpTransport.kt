package ru.rustore.sdk.billingclient.transport

/** A Transport made for one RequestConfig. */
interface HttpTransport : Transport
