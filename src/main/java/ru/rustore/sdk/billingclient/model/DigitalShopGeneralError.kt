/*
 * Holds an error's name, code and description, any of which may be null.
 */
package ru.rustore.sdk.billingclient.model

data class DigitalShopGeneralError(
    val name: String?,
    val code: Int?,
    val description: String?
)
