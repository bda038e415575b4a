package ru.rustore.sdk.billingclient.cardstatus

/**
 * Какие бонусы доступны при оплате картой: СберСпасибо через SberPay, через СБП или бонусы банка карты.
 */
internal enum class LoyaltyAvailability {
    SBOLPAY,
    SBP,
    NOTAPAY,
}
