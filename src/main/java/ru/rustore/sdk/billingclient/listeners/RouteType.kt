package ru.rustore.sdk.billingclient.listeners

/**
 * Экран, на который ведёт кнопка действия экрана ошибки; NONE закрывает форму.
 */
enum class RouteType {
    NONE,
    LOADING,
    INVOICE_DETAILS,
    CARDS,
    BANKS,
    PAYMENT,
    DEEPLINK_RESULT,
}
