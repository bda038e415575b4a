package ru.rustore.sdk.billingclient.services

import ru.rustore.sdk.billingclient.bindings.ServiceBindingHolder
import ru.rustore.sdk.billingclient.gmark.GmarktRequestWrapper
import ru.rustore.sdk.billingclient.gmark.LongPollingStateManager
import ru.rustore.sdk.billingclient.payload.PurchaseStatePayload

/** The sheet's purchase-info model: each collection waits once for the purchase's new state. */
internal class GetPurchaseInfoModelImpl(
    binding: ServiceBindingHolder,
    wrapper: GmarktRequestWrapper,
) : LongPollingStateManager<PurchaseStatePayload, PurchaseStatePayload>(binding, wrapper), ServiceClient
