package ru.rustore.sdk.billingclient.factory

/**
 * Состояние страницы оплаты: ссылка ещё не получена, страница готова к показу или оплата ушла на
 * возврат с сообщением.
 */
sealed class WebPaymentState {
    object LoadingState : WebPaymentState()

    object ReadyState : WebPaymentState()

    data class RedirectState(val message: String) : WebPaymentState()
}
