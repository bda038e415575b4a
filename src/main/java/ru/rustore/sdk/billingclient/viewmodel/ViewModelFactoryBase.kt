package ru.rustore.sdk.billingclient.viewmodel

import javax.inject.Provider

/**
 * Поставщики моделей экранов по их классам.
 */
internal abstract class ViewModelFactoryBase(
    val creators: Map<Class<*>, @JvmSuppressWildcards Provider<*>>,
)
