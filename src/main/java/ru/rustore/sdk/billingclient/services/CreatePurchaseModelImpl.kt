package ru.rustore.sdk.billingclient.services

import ru.rustore.sdk.billingclient.bindings.ServiceBinding
import ru.rustore.sdk.billingclient.gmark.GmarktRequestWrapper
import ru.rustore.sdk.billingclient.gmark.LongPollingStateManager
import ru.rustore.sdk.billingclient.purchases.PurchaseInfo

/** The sheet's create-purchase model: each collection creates the purchase once. */
internal class CreatePurchaseModelImpl(
    binding: ServiceBinding,
    wrapper: GmarktRequestWrapper,
) : LongPollingStateManager<PurchaseInfo, PurchaseInfo>(binding, wrapper), ServiceContract
