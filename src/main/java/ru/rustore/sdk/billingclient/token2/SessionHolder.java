/*
 * Interface with one method returning a PaylibState; SessionHolderImpl implements it.
 */
package ru.rustore.sdk.billingclient.token2;

public interface SessionHolder {
    PaylibState getSession();
}
