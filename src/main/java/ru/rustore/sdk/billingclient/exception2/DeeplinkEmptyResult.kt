package ru.rustore.sdk.billingclient.exception2

/**
 * Результата возврата из приложения банка нет: состояние оплаты не даёт ссылки или отменено.
 */
class DeeplinkEmptyResult : Throwable()
