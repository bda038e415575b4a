package ru.rustore.sdk.billingclient.animation

import ru.rustore.sdk.billingclient.errors.ErrorKind

/**
 * Событие виджета сохранённой карты: новая надпись кнопки оплаты.
 */
internal data class PurchaseEvent(val kind: ErrorKind)
