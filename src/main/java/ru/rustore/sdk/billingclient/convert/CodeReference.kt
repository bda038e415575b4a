/*
 * Maps an error response to its code by delegating to the property getter.
 */
package ru.rustore.sdk.billingclient.convert

import ru.rustore.sdk.billingclient.model.ErrorResponse

internal object CodeReference : (ErrorResponse) -> Int by ErrorResponse::code
