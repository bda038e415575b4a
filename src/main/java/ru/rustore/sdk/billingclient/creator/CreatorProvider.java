/*
 * Supplies a Creator instance through its single provide method.
 */
package ru.rustore.sdk.billingclient.creator;

public interface CreatorProvider {
    Creator provide();
}
