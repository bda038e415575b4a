package ru.rustore.sdk.billingclient.factory3

import ru.rustore.sdk.billingclient.logging.Logger2

/** The logger a LoggerResolver gives for a tag. */
interface ErrorLogger : Logger2
