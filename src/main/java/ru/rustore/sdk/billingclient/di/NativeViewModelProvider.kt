/*
 * Concrete BaseViewModelProvider that adds nothing; it passes the provider map and the logger
 * resolver straight through.
 */
package ru.rustore.sdk.billingclient.di

import javax.inject.Provider
import ru.rustore.sdk.billingclient.logging.LoggerResolver

internal class NativeViewModelProvider(
    withoutArgs: Map<Class<*>, Provider<*>>,
    loggerFactory: LoggerResolver,
) : BaseViewModelProvider(
    withoutArgs = withoutArgs,
    loggerFactory = loggerFactory,
)
