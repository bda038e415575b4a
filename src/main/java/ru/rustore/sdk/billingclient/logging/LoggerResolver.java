package ru.rustore.sdk.billingclient.logging;

import ru.rustore.sdk.billingclient.factory3.ErrorLogger;

/**
 * Looks up an ErrorLogger for a given string tag.
 */
public interface LoggerResolver {
    ErrorLogger findLogger(String tag);
}
