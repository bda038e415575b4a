package ru.rustore.sdk.billingclient.mapping

import ru.rustore.sdk.billingclient.paymentways.PaymentWaysController.PaymentWay

/** Ключ порядка способа оплаты в счёте: сам способ, его место в счёте задаёт порядок виджетов. */
internal object WayOrderMapper : (PaymentWay) -> PaymentWay {
    override fun invoke(way: PaymentWay): PaymentWay = way
}

/** Ключ сортировки виджетов способов оплаты по порядку способов в счёте. */
internal class WayOrderKeyMapper(private val mapper: (PaymentWay) -> PaymentWay) : (PaymentWay) -> PaymentWay {
    override fun invoke(way: PaymentWay): PaymentWay = mapper(way)
}
