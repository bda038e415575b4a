package ru.rustore.sdk.billingclient.processing

import ru.rustore.sdk.billingclient.app.Logger

/**
 * Обработчик виджета СБП: тот же договор, что у виджетов оплаты через приложение банка.
 */
internal interface SbpWidgetHandler : Logger
