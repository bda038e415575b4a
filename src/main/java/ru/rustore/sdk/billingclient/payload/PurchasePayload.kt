package ru.rustore.sdk.billingclient.payload

/** What a created purchase is paid through: its kind and ids. */
interface PurchasePayload
