/*
 * Describes the loyalty offer of a card, used as Card.loyalty; every field except serviceCode may
 * be null, including the amount bounds.
 */
package ru.rustore.sdk.billingclient.status

/**
 * Программа лояльности карты
 *
 * @property minAmount минимальная сумма
 * @property maxAmount максимальная сумма
 * @property serviceCode код сервиса
 * @property visualAmount отображаемая сумма
 * @property actionLabel надпись активации
 * @property visualLabel отображаемая надпись
 */
internal data class Loyalty(
    val minAmount: Int?,
    val maxAmount: Int?,
    val serviceCode: String,
    val visualAmount: String?,
    val actionLabel: String?,
    val visualLabel: String?,
) {

    /**
     * Prints serviceCode first, which differs from the declaration
     * order; null fields print as null.
     */
    override fun toString(): String {
        return "Loyalty(serviceCode=$serviceCode, minAmount=$minAmount, maxAmount=$maxAmount, " +
            "visualAmount=$visualAmount, actionLabel=$actionLabel, visualLabel=$visualLabel)"
    }
}
