/*
 * Wraps a raw token string, which is printed in full as PaylibToken.
 */
package ru.rustore.sdk.billingclient.status

/**
 * Токен Paylib
 */
public data class AuthToken(public val rawToken: String) {

    override fun toString(): String {
        return "PaylibToken(rawToken=$rawToken)"
    }
}
