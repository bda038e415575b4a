/*
 * Wraps one ExternalPaymentLoggerFactory, which it exposes through a public read-only property.
 */
package ru.rustore.sdk.billingclient.paymentlogger

import ru.rustore.sdk.billingclient.provider.logger.ExternalPaymentLoggerFactory

class ExternalPaymentLoggerFactoryHolder(
    val externalPaymentLoggerFactory: ExternalPaymentLoggerFactory
)
