/*
 * Pushes the given link into the view model's action-link flow from a coroutine.
 */
package ru.rustore.sdk.billingclient.factory

internal suspend fun emitActionLink(viewModel: WebPaymentViewModel, actionLink: String) {
    viewModel.actionLinkFlow.emit(actionLink)
}
