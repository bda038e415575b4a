package ru.rustore.sdk.billingclient.subscriptionresult

/**
 * Итог выбора способа оплаты подписки, с которым открывается экран оплаты с баланса телефона.
 */
class SubscriptionResult
