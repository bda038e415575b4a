package ru.rustore.sdk.billingclient.payment4

/**
 * Разовые события экрана оплаты.
 */
internal sealed class PaymentViewEffect

/** Оплата отправлена: экран показывает ожидание. */
internal object PaymentLoading : PaymentViewEffect()
