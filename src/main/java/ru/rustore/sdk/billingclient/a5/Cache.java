/*
 * An interface with no added members; implementers supply StringFormat's string encoding and
 * decoding.
 */
package ru.rustore.sdk.billingclient.a5;

import kotlinx.serialization.StringFormat;

public interface Cache extends StringFormat {
}
