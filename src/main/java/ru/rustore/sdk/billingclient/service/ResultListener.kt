package ru.rustore.sdk.billingclient.service

import android.os.IInterface

/** The binder the store answers a payment-info request through. */
interface ResultListener : IInterface
