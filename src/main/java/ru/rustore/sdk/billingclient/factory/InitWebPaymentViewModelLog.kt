/*
 * Builds, only when invoked, a log message embedding the string form of the web-screen start
 * parameters.
 */
package ru.rustore.sdk.billingclient.factory

import ru.rustore.sdk.billingclient.webscreen.WebScreenStartParams

internal class InitWebPaymentViewModelLog(private val viewModel: WebScreenStartParams) : () -> Any {
    override fun invoke(): Any {
        return "initWebPaymentViewModel: $viewModel"
    }
}
