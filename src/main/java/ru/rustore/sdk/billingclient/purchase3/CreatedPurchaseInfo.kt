package ru.rustore.sdk.billingclient.purchase3

/**
 * Информация по созданной покупке.
 * Несёт информацию об уникальном идентификаторе транзакции оплаты [purchaseId],
 * а также идентификаторе счета [invoiceId], по которому была произведена оплата.
 */
public data class CreatedPurchaseInfo(
    val purchaseId: String,
    val invoiceId: String,
)
