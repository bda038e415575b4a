package ru.rustore.sdk.billingclient.invoicedetails

/**
 * Сообщение об ошибке открытия ссылки
 */
internal class UriOpenErrorMessage(
    private val uri: String
) : Function0<String> {
    /**
     * The text is built only when invoked, not at construction.
     */
    override fun invoke(): String {
        return "Cannot open uri == $uri"
    }
}
