// Stands for the payment library's JSON request classes of the invoice API (com.sdkit.paylib, not served by any registry).
// Wire format: JSON keys are the property names; null values are left out.
package com.sdkit.paylib.paylibpayment.impl.domain.network.request.invoices

import kotlinx.serialization.Serializable

/**
 * POST body of pay-invoice: paymentWay is CARD (a saved card, cardId), NEW (a new card: the answer
 * gives the card form's formUrl), SBP, SBOLPAY or TPAY (a bank app that returns to returnDeeplink)
 * or MOBILE (the phone's account; an SMS code follows).
 */
@Serializable
internal data class PayInvoiceRequestJson(
    val paymentWay: String,
    val cardId: String? = null,
    val returnDeeplink: String? = null,
    val phone: String? = null,
)

/** POST body of confirm-SMS: the code the user typed. */
@Serializable
internal data class ConfirmSmsRequestJson(val code: String)
