/*
 * Wraps a raw token string in a ProductToken and can be passed wherever a (String) -> ProductToken
 * function is expected.
 */
package ru.rustore.sdk.billingclient.a6

import ru.rustore.sdk.billingclient.authorization.ProductToken

internal object ResponseMapper : (String) -> ProductToken {
    override fun invoke(token: String): ProductToken = ProductToken(token)
}
