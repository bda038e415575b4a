/*
 * Keeps a cards network client and, on construction, asks the logger resolver for a logger under
 * the CardsInteractorImpl tag.
 */
package ru.rustore.sdk.billingclient.cards

import ru.rustore.sdk.billingclient.logging.LoggerResolver
import ru.rustore.sdk.billingclient.cardsclient.CardsNetworkClient

internal class CardsInteractor(
    private val cardsNetworkClient: CardsNetworkClient,
    loggerFactory: LoggerResolver,
) {
    init {
        loggerFactory.findLogger("CardsInteractorImpl")
    }
}
