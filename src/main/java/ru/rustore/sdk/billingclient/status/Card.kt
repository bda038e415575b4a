/*
 * Holds one payment card with its bank, loyalty offer and optional payment way.
 */
package ru.rustore.sdk.billingclient.status

internal data class Card(
    val id: String,
    val info: String,
    val image: String,
    val bankName: String,
    val loyaltyAvailability: Boolean,
    val loyalty: Loyalty?,
    val status: Int
) {

    /**
     * Prints under the name CardWithLoyalty and lists every field.
     */
    override fun toString(): String {
        return "CardWithLoyalty(id=$id, info=$info, image=$image, bankName=$bankName, " +
            "loyaltyAvailability=$loyaltyAvailability, loyalty=$loyalty, status=$status)"
    }
}
