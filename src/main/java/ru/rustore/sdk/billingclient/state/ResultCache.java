/*
 * Mutable holder for one cached RustoreAuthorizationInfo, null until assigned, unsynchronized.
 */
package ru.rustore.sdk.billingclient.state;

import ru.rustore.sdk.billingclient.authorization.RustoreAuthorizationInfo;

public final class ResultCache {
    public RustoreAuthorizationInfo cachedResult;
}
