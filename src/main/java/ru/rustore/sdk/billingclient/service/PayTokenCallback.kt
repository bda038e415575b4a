package ru.rustore.sdk.billingclient.service

import android.os.IInterface

/** Where the store's answer to a pay-token request goes: the token, or the failure it maps to. */
class PayTokenCallback(
    val payTokenCallback: (String) -> Unit,
    val errorCallback: (Throwable) -> Unit,
) {
    /** The callback binder the store answers through; it carries the callback. */
    interface PayTokenCallbackHolder : IInterface {
        val callback: PayTokenCallback
    }
}
