/*
 * Outcome of an authorization attempt: either nothing, or web authorization details.
 */
package ru.rustore.sdk.billingclient.authorization

sealed interface AuthorizationResult {
    object Empty: AuthorizationResult
    data class Success(val webAuthorizationInfo: WebAuthorizationInfo): AuthorizationResult
}
