/*
 * Maps the invoice's loyalty loading state and the selected card into a LoyaltyState for the card
 * widget. When the state is loaded, CheckLoyaltyAvailabilityUseCase classifies the card, and that
 * classification decides which LoyaltyState fields get set.
 */
package ru.rustore.sdk.billingclient.interactor

import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.cardstatus.CheckLoyaltyAvailabilityUseCase
import ru.rustore.sdk.billingclient.cardstatus.LoyaltyAvailability
import ru.rustore.sdk.billingclient.cardwidget.LoyaltyState
import ru.rustore.sdk.billingclient.status.Card
import ru.rustore.sdk.billingclient.status.Invoice.InvoiceState

internal class LoyaltyInfoMapper(
    private val checkLoyaltyAvailabilityUseCase: CheckLoyaltyAvailabilityUseCase,
) : Launcher {

    /**
     * Only LOADED looks at the card; READY_TO_LOAD gives a default state and NONE an explicit null
     * message.
     */
    override fun create(loyaltyInfoState: InvoiceState, card: Card?, withBonus: Boolean): LoyaltyState =
        when (loyaltyInfoState) {
            InvoiceState.READY_TO_LOAD -> LoyaltyState()
            // A null card skips the use case and lands in the null branch.
            InvoiceState.LOADED -> when (card?.let { checkLoyaltyAvailabilityUseCase.resolve(it) }) {
                LoyaltyAvailability.SBOLPAY -> {
                    // The not-available message is set only when the card status is 2; any other
                    // status leaves bonusMessageRes null.
                    val resUnavailable = R.string.paylib_native_payment_bonuses_spasibo_not_available_sbolpay
                        .takeIf { card?.status == 2 }
                    LoyaltyState(
                        bonusMessageRes = resUnavailable
                    )
                }

                // A missing loyalty action label becomes an empty sub-text; the bonus check follows
                // withBonus.
                LoyaltyAvailability.NOTAPAY -> LoyaltyState(
                    bonusSubText = card?.loyalty?.actionLabel ?: "",
                    bonusCheckVisible = withBonus,
                )

                // Gives the same result as SBOLPAY. For example, a null card gives a null
                // availability, card?.status == 2 is then false, and the result is
                // LoyaltyState(bonusMessageRes = null).
                LoyaltyAvailability.SBP, null -> {
                    val resUnavailable = R.string.paylib_native_payment_bonuses_spasibo_not_available_sbolpay
                        .takeIf { card?.status == 2 }
                    LoyaltyState(
                        bonusMessageRes = resUnavailable
                    )
                }
            }
            InvoiceState.NONE -> LoyaltyState(bonusMessageRes = null)
        }
}
