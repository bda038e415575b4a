package com.zenratia.roth

/**
 * Идентификаторы для оплаты (billing).
 */
object BillingConfig {
    /** Схема deep link. */
    const val deeplinkScheme = "roth-learn-billing"

    /** Идентификатор товара. */
    const val productId = ""

    /** App ID из консоли. */
    const val consoleApplicationId = ""
}
