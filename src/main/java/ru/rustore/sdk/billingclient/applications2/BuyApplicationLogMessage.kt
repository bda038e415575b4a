/*
 * Builds the buy-application log line only when invoked, with the payload shown as null.
 */
package ru.rustore.sdk.billingclient.applications2

internal class BuyApplicationLogMessage(
    private val appsCode: String
) : (() -> String) {
    
    override fun invoke(): String = "buyApplication(appsCode=$appsCode, developerPayload=null)"
}
