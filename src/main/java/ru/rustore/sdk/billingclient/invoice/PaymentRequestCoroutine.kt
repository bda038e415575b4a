/*
 * Pays the invoice, handing a successful link to handlePaymentResult and emitting
 * PaymentState.Error into eventFlow on failure.
 */
package ru.rustore.sdk.billingclient.invoice

internal suspend fun SbolPayWidgetHandler.requestPayment() {
    invoicePaymentInteractor.pay()
        .onSuccess { paymentLink ->
            handlePaymentResult(paymentLink)
        }
        .onFailure { error ->
            eventFlow.emit(PaymentState.Error(error))
        }
}
