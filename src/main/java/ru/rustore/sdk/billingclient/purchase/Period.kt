package ru.rustore.sdk.billingclient.purchase

/** Период подписки: пробный, со скидкой или основной. */
enum class Period { TRIAL, PROMO, MAIN }
