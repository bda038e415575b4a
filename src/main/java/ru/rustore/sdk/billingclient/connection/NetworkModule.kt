/*
 * Writes a payment's return link and later parses it back into a PaylibCompletion-style result.
 * resolve() appends query parameters to the link it is given and returns the result as a string.
 * findItem() reads paylib_mode to pick the PaymentCompletion kind and rebuilds the sheet state
 * with source(). Both directions share the parameter names in the companion object, and no state
 * is kept between calls.
 */
package ru.rustore.sdk.billingclient.connection

import android.net.Uri
import javax.inject.Provider
import ru.rustore.sdk.billingclient.auth.MessageFormatter
import ru.rustore.sdk.billingclient.auth.ProductLookup
import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.payment3.PaymentCompletion
import ru.rustore.sdk.billingclient.result.BillingException
import ru.rustore.sdk.billingclient.result.BillingOptions
import ru.rustore.sdk.billingclient.result.DeeplinkEventType
import ru.rustore.sdk.billingclient.result.PaymentSourceState
import ru.rustore.sdk.billingclient.result.Result2

/**
 * The return link of a payment made in a bank app, both ways. resolve() adds to the app's return
 * link where the payment went (paylib_mode: sberpay, sbp, tpay) and the sheet's state
 * (paylib_source: full, a, c, b, with its fields); findItem() reads them back together with the
 * outcome the bank app adds (state: a DeeplinkEventType name; success for T-Bank).
 */
internal class NetworkModule(private val loggerProvider: Provider<*>) : MessageFormatter, ProductLookup {

    override fun resolve(value: String, billingOptions: BillingOptions): String {
        // Parameters go after any query the given link already has. For example, mode Ready with a
        // ResolvedDeepLinkA of productId p, invoiceId i and purchaseId u adds
        // paylib_mode=sberpay&paylib_source=a&product_id=p&invoice_id=i&purchase_id=u.
        val link = Uri.parse(value).buildUpon()
        when (val mode = billingOptions.mode) {
            is Result2.Ready -> link.appendQueryParameter(MODE, SBERPAY)
            is Result2.BankResult -> link.appendQueryParameter(MODE, TPAY).appendQueryParameter(SUCCESS, mode.isSuccessful.toString())
            else -> link.appendQueryParameter(MODE, SBP)
        }
        when (val s = billingOptions.payload) {
            is PaymentSourceState.ResolvedDeepLinkFull -> link.put("full", INVOICE to s.invoiceId, PURCHASE to s.purchaseId,
                PRODUCT to s.productId, ORDER to s.orderId, AMOUNT to s.amount?.toString(), DESCRIPTION to s.description)
            is PaymentSourceState.ResolvedDeepLinkA -> link.put("a", PRODUCT to s.productId, INVOICE to s.invoiceId, PURCHASE to s.purchaseId)
            is PaymentSourceState.ResolvedDeepLinkC -> link.put("c", INVOICE to s.invoiceId, PRODUCT to s.productId, PURCHASE to s.purchaseId)
            is PaymentSourceState.ResultCodeB -> link.put("b", RESULT_CODE to s.resultCode)
        }
        return link.build().toString()
    }

    override fun findItem(key: String): PaymentCompletion {
        val link = Uri.parse(key)
        // A link without paylib_mode is rejected before anything else is read.
        val mode = link.getQueryParameter(MODE) ?: throw BillingException("Ссылка не от платёжной формы: $key")
        // source() runs before the mode is checked, so a paylib_source that lacks a required field
        // throws even for a sberpay link, where the sheet state is optional.
        val source = source(link)
        (loggerProvider.get() as LoggerResolver).findLogger("PaylibDeeplinkParser").d { "findItem($mode, $source)" }
        // For tpay the last success parameter wins. If resolve() wrote success=false and the bank
        // app appended success=true, the result is true. A missing value reads as false, since
        // only "true" ignoring case converts to true.
        return when (mode) {
            SBERPAY -> {
                // A missing state gives UNKNOWN_LINK, a state equal to an entry name ignoring case
                // gives that entry, and any other value gives OTHER.
                val state = link.getQueryParameter(STATE)
                    ?.let { name -> DeeplinkEventType.values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: DeeplinkEventType.OTHER }
                    ?: DeeplinkEventType.UNKNOWN_LINK
                if (source == null) PaymentCompletion.SbolPayCompleted(state)
                else PaymentCompletion.SbolPayCompletedWithState(state, source)
            }
            // sbp and tpay links must carry a sheet state; sberpay links need not.
            SBP -> PaymentCompletion.SbpPayCompletedWithState(source ?: throw BillingException("Нет состояния формы: $key"))
            // The bank app's success comes after the one resolve() put in the link.
            TPAY -> PaymentCompletion.TPayCompletedWithState(source ?: throw BillingException("Нет состояния формы: $key"),
                link.getQueryParameters(SUCCESS).lastOrNull().toBoolean())
            else -> throw BillingException("Неизвестный способ оплаты в ссылке: $mode")
        }
    }

    /**
     * Writes the kind first and skips null fields, so optional values such as order_id or amount
     * are simply absent and come back as null from source().
     */
    private fun Uri.Builder.put(kind: String, vararg fields: Pair<String, String?>) {
        appendQueryParameter(SOURCE, kind)
        fields.forEach { (name, v) -> if (v != null) appendQueryParameter(name, v) }
    }

    private fun source(link: Uri): PaymentSourceState? {
        // need() throws BillingException naming the absent parameter. Which parameters are
        // required depends on the kind: invoice, purchase and product, or result_code.
        fun need(name: String) = link.getQueryParameter(name) ?: throw BillingException("В ссылке нет $name")
        // A missing or unknown paylib_source gives null rather than an error, and findItem accepts
        // that only for sberpay. An amount that is not an integer also becomes null.
        return when (link.getQueryParameter(SOURCE)) {
            "full" -> PaymentSourceState.ResolvedDeepLinkFull(need(INVOICE), need(PURCHASE), need(PRODUCT),
                link.getQueryParameter(ORDER), link.getQueryParameter(AMOUNT)?.toIntOrNull(), link.getQueryParameter(DESCRIPTION))
            "a" -> PaymentSourceState.ResolvedDeepLinkA(need(PRODUCT), need(INVOICE), need(PURCHASE))
            "c" -> PaymentSourceState.ResolvedDeepLinkC(need(INVOICE), need(PRODUCT), need(PURCHASE))
            "b" -> PaymentSourceState.ResultCodeB(need(RESULT_CODE))
            else -> null
        }
    }

    /**
     * A link is parsed with the same names it was written with, so a rename must change both
     * directions together.
     */
    private companion object {
        const val MODE = "paylib_mode"
        const val SOURCE = "paylib_source"
        const val STATE = "state"
        const val SUCCESS = "success"
        const val SBERPAY = "sberpay"
        const val SBP = "sbp"
        const val TPAY = "tpay"
        const val INVOICE = "invoice_id"
        const val PURCHASE = "purchase_id"
        const val PRODUCT = "product_id"
        const val ORDER = "order_id"
        const val AMOUNT = "amount"
        const val DESCRIPTION = "description"
        const val RESULT_CODE = "result_code"
    }
}
