package ru.rustore.sdk.billingclient.cardwidget

/**
 * Бонусы при оплате картой: сообщение о них, подпись и видна ли отметка «списать бонусы».
 */
internal data class LoyaltyState(
    val bonusMessageRes: Int? = null,
    val bonusSubText: String? = null,
    val bonusCheckVisible: Boolean = false,
)
