/*
 * Memberless final class that implements the Token interface.
 */
package ru.rustore.sdk.billingclient.creator;

import ru.rustore.sdk.billingclient.token.Token;

public final class StoreAdapter implements Token {
}
